/*
 * Checks the game rules on GameManager directly, with no screen involved. It covers how the grid
 * is built for each size and category, which drags count as finding a word, each mode's clock and
 * how it ends, the saved stats, and that World stops acting its children once the game ends.
 * WordSearch.MODE is static, so newGame sets it before each GameManager is created. Saved stats
 * are read back from preferences, where they are kept Base64-encoded.
 */
package com.welvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Base64Coder;
import com.dalrarel.mtx.game.GameState;
import com.dalrarel.mtx.managers.SettingsManager;
import com.welvotra.managers.CategoryManager;
import com.welvotra.managers.GameManager;
import com.welvotra.world.World;
import org.junit.jupiter.api.Test;

class GameRulesTest extends GdxTest {

    /**
     * The mode stays set after this returns; GdxTest resets it to NORMAL before each test.
     */
    private static GameManager newGame(WordSearch.GAME_MODE mode) {
        WordSearch.MODE = mode;
        return new GameManager();
    }

    /**
     * Preferences keep these stats as Base64 strings, so the stored value is decoded back to text
     * such as "00 : 00 : 05".
     */
    private static String stat(String key) {
        return Base64Coder.decodeString(SettingsManager.getStringPrefValue(key, null));
    }

    @Test
    void everyPlacedWordReadsAlongAStraightLineAndTheOtherCellsAreLetters() {
        // The size index runs over 0, 1 and 2, which the next assertions expect to give grid sides
        // of 6, 8 and 10.
        for (int size = 0; size < 3; size++)
            for (int category = 0; category < CategoryManager.getStringCategories().length; category++) {
                SettingsManager.setIntegerPrefValue("grid", size);
                SettingsManager.setIntegerPrefValue("category", category);
                GameManager gameManager = newGame(WordSearch.GAME_MODE.NORMAL);
                char[][] grid = gameManager.getGrid();
                // For example, size 1 gives 6 + 2 * 1 = 8 cells a side.
                assertEquals(6 + 2 * size, grid.length);
                for (String word : gameManager.getWords()) assertNotNull(locate(grid, word), word);
                // A word longer than the side cannot lie on any straight line of the grid, so a
                // 7-letter word must never be listed for a 6-by-6 game.
                for (String word : CategoryManager.getWords(category))
                    if (word.length() > grid.length) assertFalse(gameManager.getWords().contains(word, false));
                // Placed letters and filler cells alike must be uppercase A to Z.
                for (char[] row : grid) for (char letter : row) assertTrue(letter >= 'A' && letter <= 'Z');
            }
    }

    @Test
    void onlyAStraightDragOverAWordNotFoundYetFindsIt() {
        GameManager gameManager = null;
        String word = null;
        int[] at = null;
        // New games are built until one holds a word on a diagonal; if several qualify, the last
        // one seen is kept.
        while (at == null) {
            // a game with a word on a diagonal, where a bent drag could pass for a straight one
            gameManager = newGame(WordSearch.GAME_MODE.NORMAL);
            for (String candidate : gameManager.getWords()) {
                int[] line = locate(gameManager.getGrid(), candidate);
                // A start and an end that differ in both row and column can only lie on a diagonal
                // here.
                if (line[0] != line[2] && line[1] != line[3]) {
                    word = candidate;
                    at = line;
                }
            }
        }
        // This is the unit step from start to end; for example, start (1,1) and end (4,4) give
        // dRow 1 and dCol 1.
        int dRow = Integer.signum(at[2] - at[0]), dCol = Integer.signum(at[3] - at[1]);
        // Pulling only the end column back one cell gives a bent drag, (1,1) to (4,3) in the
        // example, which must find nothing.
        assertNull(gameManager.findWord(at[0], at[1], at[2], at[3] - dCol));
        // Stepping the end back along the diagonal keeps the line straight, but it covers one
        // letter too few, so it must find nothing.
        assertNull(gameManager.findWord(at[0], at[1], at[2] - dRow, at[3] - dCol));
        // A drag from the last letter to the first still finds the word and returns it.
        assertEquals(word, gameManager.findWord(at[2], at[3], at[0], at[1]));
        // The same word dragged again returns null, and the count and saved total stay at one.
        assertNull(gameManager.findWord(at[0], at[1], at[2], at[3]));
        assertEquals(1, gameManager.getFoundWords().size);
        assertEquals("1", stat("wordfound"));
    }

    @Test
    void eachModesClockAndItsEnd() {
        // A normal game counts up without wrapping hours: 100000 s is 27 h (97200 s), 46 min (2760
        // s) and 40 s.
        GameManager normal = newGame(WordSearch.GAME_MODE.NORMAL);
        normal.update(100000);
        assertEquals("27 : 46 : 40", normal.getClock());
        assertEquals(GameState.GAME_RUNNING, normal.getGameState());

        // A time-attack game counts down from 180 s: after 179 s one second is left, and one more
        // second ends it at zero.
        GameManager timeAttack = newGame(WordSearch.GAME_MODE.TIME_ATTACK);
        timeAttack.update(179);
        assertEquals("00 : 00 : 01", timeAttack.getClock());
        assertEquals(GameState.GAME_RUNNING, timeAttack.getGameState());
        timeAttack.update(1);
        assertEquals(GameState.GAME_TIME_UP, timeAttack.getGameState());
        assertEquals("00 : 00 : 00", timeAttack.getClock());

        // A blitz game lasts 60 s, and the test uses fractional updates: at 59.5 s it still runs,
        // and at 60 s it has ended.
        GameManager blitz = newGame(WordSearch.GAME_MODE.BLITZ);
        blitz.update(59.5f);
        assertEquals(GameState.GAME_RUNNING, blitz.getGameState());
        blitz.update(0.5f);
        assertEquals(GameState.GAME_TIME_UP, blitz.getGameState());
    }

    /** Plays a game to the end after the given seconds and returns the number of words found. */
    private static int complete(float seconds) {
        GameManager gameManager = newGame(WordSearch.GAME_MODE.NORMAL);
        // The clock is advanced before any word is found, so the game completes at exactly the
        // given time.
        gameManager.update(seconds);
        for (String word : gameManager.getWords()) {
            int[] at = locate(gameManager.getGrid(), word);
            // Each word is dragged from its first letter to its last.
            gameManager.findWord(at[0], at[1], at[2], at[3]);
        }
        assertEquals(GameState.GAME_COMPLETED, gameManager.getGameState());
        return gameManager.getWords().size;
    }

    @Test
    void theBestTimeIsSavedOnlyWhenFasterAndWordsFoundAccumulate() {
        // The stored best time is seeded at 5 s, so the 10 s game must leave it alone and the 2 s
        // game must replace it.
        SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString("00 : 00 : 05"));
        int words = complete(10);
        assertEquals("00 : 00 : 05", stat("besttime"));
        words += complete(2);
        assertEquals("00 : 00 : 02", stat("besttime"));
        // The total found must equal the sum of both games' word counts.
        assertEquals(String.valueOf(words), stat("wordfound"));
    }

    @Test
    void theWorldAdvancesItsChildrenOnlyWhileTheGameRuns() {
        GameManager gameManager = newGame(WordSearch.GAME_MODE.BLITZ);
        World world = new World(gameManager, 0, 0, 480, 800);
        Actor actor = new Actor();
        // The actor moves 10 units over 1 s, so it reaches x = 5 after 0.5 s of acting.
        actor.addAction(Actions.moveBy(10, 0, 1));
        world.addActor(actor);
        world.act(0.5f);
        assertEquals(5, actor.getX(), 0.001f);
        // 60 s ends the blitz game, so the next act must leave the actor where it was.
        gameManager.update(60);
        world.act(0.5f);
        assertEquals(5, actor.getX(), 0.001f);
    }
}
