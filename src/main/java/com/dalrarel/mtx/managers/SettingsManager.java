/*
 * Reads and writes the game's settings and counters in one named libGDX Preferences store. Each
 * setter writes its value and flushes it right away, so a change is kept even if the program stops
 * soon after. Each getter returns the given default when its key is missing.
 */
package com.dalrarel.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's preferences; every change is flushed at once.
 */
public class SettingsManager {

    private static Preferences prefs() {
        return Gdx.app.getPreferences("wordsearch");
    }

    public static boolean isSoundOn() {
        // Sound counts as on until the player turns it off.
        return prefs().getBoolean("sound", true);
    }

    public static void setSound(boolean on) {
        prefs().putBoolean("sound", on).flush();
    }

    public static void setMusic(boolean on) {
        prefs().putBoolean("music", on).flush();
    }

    public static int getIntegerPrefValue(String key, int defaultValue) {
        return prefs().getInteger(key, defaultValue);
    }

    public static void setIntegerPrefValue(String key, int value) {
        prefs().putInteger(key, value).flush();
    }

    public static String getStringPrefValue(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void setStringPrefValue(String key, String value) {
        prefs().putString(key, value).flush();
    }
}
