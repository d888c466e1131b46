/*
 * Scale factors from the 480x800 design size to the real window, computed by setUp and read
 * statically afterwards; until setUp runs, every ratio is 1.
 */
package com.dalrarel.mtx.settings;

import com.badlogic.gdx.Gdx;

/**
 * Ratios of the window to the 480x800 design size; sizes and positions are multiplied by them.
 */
public class AppSettings {

    public static final float WORLD_WIDTH = 480;
    public static final float WORLD_HEIGHT = 800;

    private static float worldPositionXRatio = 1, worldPositionYRatio = 1, worldSizeRatio = 1;

    public static void setUp() {
        worldPositionXRatio = Gdx.graphics.getWidth() / WORLD_WIDTH;
        worldPositionYRatio = Gdx.graphics.getHeight() / WORLD_HEIGHT;
        // The smaller ratio keeps shapes in proportion: a 960x1000 window gives ratios of 2 and
        // 1.25, so sizes scale by 1.25.
        worldSizeRatio = Math.min(worldPositionXRatio, worldPositionYRatio);
    }

    public static float getWorldPositionXRatio() {
        return worldPositionXRatio;
    }

    public static float getWorldPositionYRatio() {
        return worldPositionYRatio;
    }

    public static float getWorldSizeRatio() {
        return worldSizeRatio;
    }
}
