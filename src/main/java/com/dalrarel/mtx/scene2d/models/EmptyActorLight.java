package com.dalrarel.mtx.scene2d.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * An actor that draws a texture region over its bounds, with its origin, scale and rotation.
 */
public class EmptyActorLight extends Actor {

    protected TextureRegion textureRegion;
    protected boolean isTextureRegionActive;

    /**
     * When isScaled is true, both sizes are multiplied by the world size ratio.
     */
    public EmptyActorLight(float width, float height, boolean isScaled) {
        float ratio = isScaled ? AppSettings.getWorldSizeRatio() : 1;
        setSize(width * ratio, height * ratio);
    }

    public void setTextureRegion(TextureRegion textureRegion, boolean isActive) {
        this.textureRegion = textureRegion;
        this.isTextureRegionActive = isActive;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (textureRegion == null || !isTextureRegionActive) return;
        drawRegion(batch, parentAlpha, textureRegion, getX(), getWidth());
    }

    protected void drawRegion(Batch batch, float parentAlpha, TextureRegion region, float x, float width) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, x, getY(), getOriginX(), getOriginY(), width, getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
