package com.welvotra;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.settings.AppSettings;
import com.welvotra.assets.Assets;
import com.welvotra.screens.MainMenuScreen;

/**
 * The word search game: sets up the settings and assets, then shows the main menu.
 */
public class WordSearch extends AbstractGame {

    public enum GAME_MODE {
        NORMAL, BLITZ, TIME_ATTACK, ONLINE
    }

    /** The mode the next game is played in; the menu sets it before the loading screen. */
    public static GAME_MODE MODE = GAME_MODE.NORMAL;

    public enum Theme {
        LIGHT, DARK;

        public TextureRegion getBackground() {
            return this == LIGHT ? Assets.img_bg_light : Assets.img_bg_dark;
        }
    }

    private static int themeId = 0;

    private final ActionResolver actionResolver;

    public WordSearch(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    public static int getThemeId() {
        return themeId;
    }

    public static void setThemeId(int id) {
        themeId = id;
    }

    public static Theme getTheme(int id) {
        return Theme.values()[id];
    }

    public ActionResolver getActionResolver() {
        return actionResolver;
    }

    @Override
    public void create() {
        AppSettings.setUp();
        Assets.load();
        setScreen(new MainMenuScreen(this, "Main Menu"));
    }
}
