/*
 * Desktop entry point: opens a 480x800 window that matches the design size and runs the game with
 * the desktop's platform services.
 */
package com.welvotra.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welvotra.WordSearch;

/**
 * Starts the game in a 480x800 desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Word Search");
        config.setWindowedMode(480, 800);
        // A fixed window size keeps valid the ratios that AppSettings computes once at start.
        config.setResizable(false);
        new Lwjgl3Application(new WordSearch(new DesktopActionResolver()), config);
    }
}
