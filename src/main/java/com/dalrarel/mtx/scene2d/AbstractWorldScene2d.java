package com.dalrarel.mtx.scene2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * Base class for a game world: a group with its bounds and a background image behind its children.
 */
public abstract class AbstractWorldScene2d extends Group {

    public AbstractWorldScene2d(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    /**
     * Adds the background as an image of the world's size when fillWorld is true, and behind every
     * other child unless onTop is true.
     */
    public void setBackgroundTexture(TextureRegion textureRegion, Scaling scaling, boolean fillWorld, boolean onTop) {
        Image background = new Image(textureRegion);
        background.setScaling(scaling);
        if (fillWorld) background.setSize(getWidth(), getHeight());
        if (onTop) addActor(background);
        else addActorAt(0, background);
    }
}
