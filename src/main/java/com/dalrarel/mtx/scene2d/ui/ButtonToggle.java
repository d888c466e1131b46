/*
 * A two-state switch drawn with one of two textures, plus an optional line of text. Setting the
 * state swaps the drawn texture at once, so the picture always matches isToggleActive. draw places
 * the texture at the right end of the actor's bounds and the text at an offset from its lower-left
 * corner.
 */
package com.dalrarel.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A switch with an on and an off texture, drawn at its right end, and a text at a position of its own.
 */
public class ButtonToggle extends ButtonLight {

    private final TextureRegion textureOn, textureOff;
    private final BitmapFont bitMapFont;
    private boolean isToggleActive;
    private String text = "";
    private boolean isTextActive;
    private float textPosX, textPosY;

    public ButtonToggle(BitmapFont bitMapFont, TextureRegion textureOn, TextureRegion textureOff, boolean isToggleActive) {
        // It is built with a zero size and no scaling, so it draws nothing until a size is set.
        super(0, 0, textureOn, false);
        this.bitMapFont = bitMapFont;
        this.textureOn = textureOn;
        this.textureOff = textureOff;
        setToggleActive(isToggleActive);
    }

    public boolean isToggleActive() {
        return isToggleActive;
    }

    public void setToggleActive(boolean isToggleActive) {
        this.isToggleActive = isToggleActive;
        setTextureRegion(isToggleActive ? textureOn : textureOff, true);
    }

    public void setToggleSwitch() {
        setToggleActive(!isToggleActive);
    }

    public void setText(String text, boolean isTextActive) {
        this.text = text;
        this.isTextActive = isTextActive;
    }

    public String getText() {
        return text;
    }

    public void setTextPosXY(float textPosX, float textPosY) {
        this.textPosX = textPosX;
        this.textPosY = textPosY;
    }

    public BitmapFont getBitMapFont() {
        return bitMapFont;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The switch is drawn as a box twice as wide as the actor is high, aligned to the right
        // edge: a 300x40 actor draws it from x + 220, 80 wide.
        drawRegion(batch, parentAlpha, textureRegion, getX() + getWidth() - 2 * getHeight(), 2 * getHeight());
        if (isTextActive) bitMapFont.draw(batch, text, getX() + textPosX, getY() + textPosY);
    }
}
