/*
 * Factory for the menu widgets; its one method builds a toggle switch from a font, the on and off
 * textures and a starting state.
 */
package com.dalrarel.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds the menus' widgets.
 */
public class MenuCreator {

    public static ButtonToggle createCustomToggleButton(BitmapFont bitMapFont, TextureRegion textureOn,
                                                        TextureRegion textureOff, boolean isToggleActive) {
        return new ButtonToggle(bitMapFont, textureOn, textureOff, isToggleActive);
    }
}
