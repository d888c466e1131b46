package com.dalrarel.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalrarel.mtx.managers.MusicManager;
import com.dalrarel.mtx.screen.AbstractScreen;

/**
 * Base class for the games: holds the music manager and switches screens with stage actions.
 */
public abstract class AbstractGame extends Game {

    private final MusicManager musicManager = new MusicManager();

    public MusicManager getMusicManager() {
        return musicManager;
    }

    /**
     * Runs outAction on the current screen's stage, then shows the next screen and runs inAction on
     * its stage. The current screen is disposed on the next frame when disposeCurrent is true.
     */
    public void setScreenWithTransition(final AbstractScreen current, Action outAction, final AbstractScreen next,
                                        final Action inAction, final boolean disposeCurrent) {
        current.getStage().addAction(Actions.sequence(outAction, Actions.run(new Runnable() {
            @Override
            public void run() {
                setScreen(next);
                next.getStage().addAction(inAction);
                if (disposeCurrent) Gdx.app.postRunnable(current::dispose);
            }
        })));
    }
}
