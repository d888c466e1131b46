/*
 * A short holding screen: it shows the theme background and a centered LOADING label, then, half a
 * second after being shown, builds the game screen and fades over to it. The game screen is built
 * inside the delayed action, so its grid uses the mode and category that were set before this
 * screen appeared.
 */
package com.welvotra.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.welvotra.WordSearch;
import com.welvotra.assets.Assets;

/**
 * Shows a loading label, then fades over to the game in the mode and category the menu set.
 */
public class GameLoadingScreen extends AbstractScreen {

    public GameLoadingScreen(AbstractGame game, String screenName) {
        super(game, screenName);
        Image background = new Image(WordSearch.getTheme(WordSearch.getThemeId()).getBackground());
        background.setFillParent(true);
        getStage().addActor(background);
        Label loading = new Label("LOADING...", Assets.skin);
        loading.setPosition((getStage().getWidth() - loading.getPrefWidth()) / 2, getStage().getHeight() / 2);
        getStage().addActor(loading);
    }

    @Override
    public void show() {
        super.show();
        getStage().addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                GameScreen gameScreen = new GameScreen(getGame(), "Game Screen");
                // Passing true disposes this loading screen one frame after the switch.
                getGame().setScreenWithTransition(GameLoadingScreen.this, Actions.fadeOut(0.5f), gameScreen, Actions.fadeIn(0.5f), true);
            }
        })));
    }
}
