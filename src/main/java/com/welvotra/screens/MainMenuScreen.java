package com.welvotra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.welvotra.WordSearch;
import com.welvotra.screen.helpers.MainMenuScreenButtons;

/**
 * The main menu: the theme's background under the menu's buttons.
 */
public class MainMenuScreen extends AbstractScreen {

    /** True while one of the menu's dialogs is showing. */
    public boolean isDialogOpened;

    public MainMenuScreen(AbstractGame game, String screenName) {
        super(game, screenName);
        Image background = new Image(WordSearch.getTheme(WordSearch.getThemeId()).getBackground());
        background.setFillParent(true);
        getStage().addActor(background);
        new MainMenuScreenButtons(this);
        getStage().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // An open dialog closes on its own ESCAPE key; the program ends only when none is open.
                if ((keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) && !isDialogOpened) Gdx.app.exit();
                return false;
            }
        });
    }
}
