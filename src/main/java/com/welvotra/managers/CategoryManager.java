/*
 * Reads the categories file once, on first use, and keeps its lines along with the name before
 * each line's colon. A category's id is its line index.
 */
package com.welvotra.managers;

import com.badlogic.gdx.Gdx;

/**
 * The word categories, read from data/categories.txt: one category a line, "NAME: WORD WORD ...".
 */
public class CategoryManager {

    private static String[] names, lines;

    private static String[] lines() {
        if (lines == null) {
            // Splitting on a newline with the whitespace around it drops blank lines and stray
            // spaces, so "A: X\n\n B: Y" gives two lines.
            lines = Gdx.files.internal("data/categories.txt").readString("UTF-8").trim().split("\\s*\n\\s*");
            names = new String[lines.length];
            for (int i = 0; i < lines.length; i++) names[i] = lines[i].substring(0, lines[i].indexOf(':'));
        }
        return lines;
    }

    public static String[] getStringCategories() {
        lines();
        return names;
    }

    public static String[] getWords(int categoryId) {
        String line = lines()[categoryId];
        return line.substring(line.indexOf(':') + 1).trim().split("\\s+");
    }
}
