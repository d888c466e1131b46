/*
 * Loads every texture, font and sound and the UI skin into static fields in one call, which must
 * run before any screen reads them. Each region is a whole PNG under data/, loaded as its own
 * texture.
 */
package com.welvotra.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The game's art, fonts, skin and sounds, loaded once at start.
 */
public class Assets {

    public static Skin skin;
    public static BitmapFont font, font_arial_narrow;
    public static Sound bubble_click;
    public static TextureRegion img_logo, img_quick, img_btn_play, img_btn_blitz, img_btn_timed, img_btn_online,
            img_toggle_on, img_toggle_off, img_category, img_bg_light, img_bg_dark, img_word_list;

    public static void load() {
        font = new BitmapFont();
        font_arial_narrow = new BitmapFont();
        bubble_click = Gdx.audio.newSound(Gdx.files.internal("data/bubble_click.wav"));
        img_logo = region("logo");
        img_quick = region("btn_quick");
        img_btn_play = region("btn_play");
        img_btn_blitz = region("btn_blitz");
        img_btn_timed = region("btn_timed");
        img_btn_online = region("btn_online");
        img_toggle_on = region("toggle_on");
        img_toggle_off = region("toggle_off");
        img_category = region("category");
        img_bg_light = region("bg_light");
        img_bg_dark = region("bg_dark");
        img_word_list = region("word_list");
        // The "white" region and "default-font" are added before the JSON is loaded, so styles in
        // uiskin.json can refer to them by name; loading the JSON first could leave those names
        // unresolved.
        skin = new Skin();
        skin.add("white", region("white"));
        skin.add("default-font", new BitmapFont());
        skin.load(Gdx.files.internal("data/uiskin.json"));
    }

    private static TextureRegion region(String name) {
        // For example, "logo" loads data/logo.png.
        return new TextureRegion(new Texture(Gdx.files.internal("data/" + name + ".png")));
    }
}
