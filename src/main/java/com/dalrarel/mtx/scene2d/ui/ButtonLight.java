package com.dalrarel.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrarel.mtx.scene2d.models.EmptyActorLight;

/**
 * A button drawn as one texture region; its actions come from the listeners added to it.
 */
public class ButtonLight extends EmptyActorLight {

    public ButtonLight(float width, float height, TextureRegion textureRegion, boolean isScaled) {
        super(width, height, isScaled);
        setTextureRegion(textureRegion, true);
    }
}
