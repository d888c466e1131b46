package com.dalrarel.mtx.game;

/**
 * The states a game goes through: it runs until every word is found or its clock runs out.
 */
public enum GameState {
    GAME_RUNNING, GAME_COMPLETED, GAME_TIME_UP
}
