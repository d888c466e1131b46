/*
 * Base screen that owns a scene2d stage. Showing the screen routes input to the stage, each frame
 * clears to black and then acts and draws the stage, and a resize refits the stage's viewport to
 * the new window size. Disposing the screen disposes the stage, so a disposed screen cannot be
 * shown again.
 */
package com.dalrarel.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.game.AbstractGame;

/**
 * Base class for the screens: a stage that takes the input while the screen is shown.
 */
public abstract class AbstractScreen implements Screen {

    private final AbstractGame game;
    private final String screenName;
    private final Stage stage = new Stage();

    public AbstractScreen(AbstractGame game, String screenName) {
        this.game = game;
        this.screenName = screenName;
    }

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void show() {
        Gdx.app.log("Screen", screenName);
        // Each screen takes over input when shown, so the screen shown before it gets no more
        // events.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
