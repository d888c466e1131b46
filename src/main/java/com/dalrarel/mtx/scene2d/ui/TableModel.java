package com.dalrarel.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Clase base para las tablas.
 */
public class TableModel extends Table {

    public TextureRegion textureBackground;
    public boolean isBackgroundTextureActive;

    public TableModel(TextureRegion texture, float posX, float posY, float width, float height) {
        super();
        isBackgroundTextureActive = true;
        this.textureBackground = texture;
        setBounds(posX, posY, width, height);
        setPosition(posX, posY);
        setHeight(height);
        setWidth(width);
    }

    public TableModel(TextureRegion texture, float width, float height) {
        super();
        isBackgroundTextureActive = true;
        this.textureBackground = texture;
        setHeight(height);
        setWidth(width);
    }
    public TableModel(TextureRegion texture, float width, float height, boolean activateEscalado) {
        super();
        isBackgroundTextureActive = true;
        this.textureBackground = texture;
        if(activateEscalado){
            // Width is scaled by the world size ratio but height by the world Y-position ratio, so
            // the two can differ.
            setSize(width*AppSettings.getWorldSizeRatio(), height*AppSettings.getWorldPositionYRatio());
        }else{
            setHeight(height);
            setWidth(width);
        }
    }

    public TableModel(TextureRegion texture) {
        super();
        isBackgroundTextureActive = true;
        this.textureBackground = texture;
    }
    /**
     * isBackgroundTextureActive stays false here, so no background is drawn until a texture is set
     * and activated.
     */
    public TableModel(float width, float height) {
        super();
        setHeight(height);
        setWidth(width);
    }
    public TableModel() {
        super();
    }

    public TableModel(Skin skin) {
        super(skin);
    }

    public TextureRegion getTextureBackground() {
        return textureBackground;
    }

    public void setTextureBackground(TextureRegion textureRegionNuevo, boolean activado) {
        this.textureBackground = textureRegionNuevo;
        this.isBackgroundTextureActive = activado;
    }

    public void setBackgroundTextureActive(boolean activado){
        isBackgroundTextureActive = activado;
    }

    /**
     * When isEscalado is true, both sizes use the world size ratio; with a ratio of 1.5, a 100x40
     * actor gets a 150x60 cell. When false, no size is set on the cell.
     */
    public Cell add(Actor objetoAdd, float anchuraOriginal, float alturaOriginal, boolean isEscalado ) {
        if(isEscalado){
            return super.add(objetoAdd)
                    .size(anchuraOriginal*AppSettings.getWorldSizeRatio(), alturaOriginal*AppSettings.getWorldSizeRatio());
        }else{
            return super.add(objetoAdd);
        }

    }

    @Override
    public void draw(Batch batch, float alpha){
        // The background is drawn before super.draw, so the table's children are painted over it. It
        // is skipped when the texture is null or the flag is false.
        if (this.textureBackground != null && isBackgroundTextureActive)
            batch.draw(this.textureBackground, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(),
                    this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(),this.getRotation());
        super.draw(batch, alpha);
    }

}
