/*
 * Builds the main menu's widgets on the owning screen's stage and wires their listeners: a logo
 * row at the top, then a centred table with the quick-play and mode buttons, a sound toggle and a
 * statistics drop-down. Play, Blitz and Timed each open a dialog with a topic drop-down.
 * Confirming that dialog stores the category in preferences, sets the static WordSearch.MODE and
 * fades to a GameLoadingScreen. Quick play does the same at once with category 0. State passes
 * through SettingsManager preferences, static fields on WordSearch, the screen's isDialogOpened
 * flag and the shared fonts in Assets, whose scale the dialogs change. Both selection listeners
 * are single instances shared by every select box that uses them; the theme one rebuilds the whole
 * main menu screen when the theme id changes.
 */
package com.welvotra.screen.helpers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;
import com.dalrarel.mtx.managers.SettingsManager;
import com.dalrarel.mtx.scene2d.models.EmptyActorLight;
import com.dalrarel.mtx.scene2d.ui.ButtonLight;
import com.dalrarel.mtx.scene2d.ui.ButtonToggle;
import com.dalrarel.mtx.scene2d.ui.MenuCreator;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.dalrarel.mtx.settings.AppSettings;
import com.dalrarel.mtx.utils.UtilsOrigin;
import com.welvotra.WordSearch;
import com.welvotra.assets.Assets;
import com.welvotra.managers.CategoryManager;
import com.welvotra.managers.EffectManager;
import com.welvotra.screens.GameLoadingScreen;
import com.welvotra.screens.MainMenuScreen;

/**
 * One instance per menu screen. It keeps the screen so that every listener can reach its stage,
 * its game object and its dialog flag.
 */
public class MainMenuScreenButtons {

    /**
     * Owning screen. Listeners go through it for the stage, for audio and screen switching via the
     * game, and for the isDialogOpened flag.
     */
    private MainMenuScreen mainMenuScreen;
    private Table tableMain;
    private Table tableButtons;
    private EmptyActorLight logo;
    private ButtonLight btnOnline, btnPlay, btnBlitz, btnTime, quickPlay;
    /**
     * Package-private, unlike the other widgets. Its toggle state, not the stored preference, is
     * what the touch handler reads to decide which way to switch.
     */
    ButtonToggle btnSound;
    Dialog dialogStat;
    /**
     * Replaced with a new dialog on each Play, Blitz or Timed click, so it always refers to the
     * most recently opened one.
     */
    Dialog dialogNormal;

    /**
     * Created once in the constructor and attached to every select box that needs them, both on
     * the menu and inside each dialog, so a change anywhere runs the same code.
     */
    private ThemeSelectionListener themeSelectionListener;
    private CategorySelectionListener categorySelectionListener;

    /**
     * The listeners must exist before setUp runs, because setUp and the dialogs attach them to
     * select boxes. Swapping these lines would pass null to addListener.
     */
    public MainMenuScreenButtons(MainMenuScreen mainMenuScreen) {
        this.mainMenuScreen = mainMenuScreen;
        categorySelectionListener = new CategorySelectionListener();
        themeSelectionListener = new ThemeSelectionListener();
        setUp();
    }

    /**
     * Builds everything in a fixed order: tableMain first, then the logo row, then the buttons and
     * boxes, then their listeners. Finally the button table is nested under the logo and tableMain
     * goes onto the stage. Each call creates fresh tables and adds another tableMain to the stage.
     */
    public void setUp() {

        //Table Buttons
        tableMain = new Table();
        // Filling the parent and aligning to the top puts the logo row at the top edge of the
        // stage, with the button table in the row below it.
        tableMain.setFillParent(true);
        tableMain.top();

        tableButtons = new Table();

        //Logo
        setUpLogo();

        //Buttons light
        btnPlay = new ButtonLight( 300,50, Assets.img_btn_play, true);
        btnBlitz = new ButtonLight( 300,50, Assets.img_btn_blitz, true);
        btnTime = new ButtonLight( 300,50, Assets.img_btn_timed, true);
        btnOnline = new ButtonLight(180, 35, Assets.img_btn_online,  true);
        quickPlay = new ButtonLight( 260,45, Assets.img_quick, true);

        //Button Sound
        btnSound = MenuCreator.createCustomToggleButton(Assets.font_arial_narrow, Assets.img_toggle_on, Assets.img_toggle_off,  false);
        // The toggle starts from the stored sound setting, so the switch and its label match the
        // preference when the menu opens. The music setting is not consulted here.
        if (!SettingsManager.isSoundOn()) {
            btnSound.setToggleActive(false);
            btnSound.setText("SOUND OFF",  true);
        }
        else {
            btnSound.setToggleActive(true);
            btnSound.setText("SOUND ON",  true);
        }

        //Button Sound settings
        btnSound.setTextPosXY(15, AppSettings.getWorldSizeRatio() * 21);
        btnSound.getBitMapFont().getData().setScale(AppSettings.getWorldSizeRatio() * 0.45f);
        // ActorGestureListener.touchUp fires when the finger lifts. The click sound plays first,
        // then the preferences and the label change.
        btnSound.addListener(new ActorGestureListener(){
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);

                // setToggleSwitch is called only at the end, so this check sees the state from
                // before the tap. Inactive means sound was off, so sound and music are both turned
                // on and the label reads SOUND ON. The other branch turns both off.
                if (!btnSound.isToggleActive()) {
                    btnSound.setText("SOUND ON",  true);
                    SettingsManager.setSound(true);
                    SettingsManager.setMusic(true);
                }
                else {
                    btnSound.setText("SOUND OFF",  true);
                    SettingsManager.setSound(false);
                    SettingsManager.setMusic(false);
                }
                // Must stay after the branch. Moving it above would invert which setting each tap
                // writes.
                btnSound.setToggleSwitch();
            }
        });


        //Select Box categories
            SelectBox.SelectBoxStyle category = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
            // Each SelectBox gets its own style objects: the closed box background, the scroll
            // pane behind the open list, and the list's selection highlight. All are looked up in
            // the shared skin by drawable name.
            category.fontColor = Color.DARK_GRAY;
            category.background = Assets.skin.getDrawable("list-category");
            category.font = Assets.font_arial_narrow;
            ScrollPane.ScrollPaneStyle categoryScrollPane = new ScrollPane.ScrollPaneStyle();
            categoryScrollPane.background = Assets.skin.getDrawable("bg");
            category.scrollStyle = categoryScrollPane;
            List.ListStyle categoryList = new List.ListStyle();
            categoryList.selection = Assets.skin.getDrawable("select");
            categoryList.font = Assets.font_arial_narrow;
            categoryList.fontColorUnselected = Color.DARK_GRAY;
            category.listStyle = categoryList;

            // The stored index, 0 by default, selects an entry in the array from
            // CategoryManager.getStringCategories. Stored indices and that array's order must
            // therefore stay aligned.
            int categoryId = SettingsManager.getIntegerPrefValue("category", 0);
            SelectBox categoryBox = new SelectBox<String>(category);
            categoryBox.setItems(CategoryManager.getStringCategories());
            categoryBox.setSelectedIndex(categoryId);
            categoryBox.addListener(categorySelectionListener);
            // At most 15 entries show when the list opens; longer lists scroll inside the pane
            // styled above.
            categoryBox.setMaxListCount(15);

        //Select Box Theme - light/dark
        String themeNames[] = new String[]{"LIGHT", "DARK"};
            SelectBox.SelectBoxStyle theme = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
            theme.fontColor = Color.DARK_GRAY;
            theme.background = Assets.skin.getDrawable("list-theme");
            theme.font = Assets.font_arial_narrow;
            ScrollPane.ScrollPaneStyle themeScrollPane = new ScrollPane.ScrollPaneStyle();
            themeScrollPane.background = Assets.skin.getDrawable("bg");
            theme.scrollStyle = themeScrollPane;
            List.ListStyle themeList = new List.ListStyle();
            themeList.selection = Assets.skin.getDrawable("select");
            themeList.font = Assets.font_arial_narrow;
            themeList.fontColorUnselected = Color.DARK_GRAY;
            theme.listStyle = themeList;

            SelectBox themeBox = new SelectBox<String>(theme);
            themeBox.setItems(themeNames);
            // Selected before the listener is attached, so this call's change event does not reach
            // it. The listener only reloads when the id differs anyway.
            themeBox.setSelectedIndex(WordSearch.getThemeId());
            themeBox.addListener(themeSelectionListener);

        //Select Box Statistics
        String[] statsNames = getStats();
            SelectBox.SelectBoxStyle statistics = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
            statistics.fontColor = Color.DARK_GRAY;
            statistics.background = Assets.skin.getDrawable("list-statistic");
            statistics.font = Assets.font_arial_narrow;
            ScrollPane.ScrollPaneStyle scoreScrollPane = new ScrollPane.ScrollPaneStyle();
            scoreScrollPane.background = Assets.skin.getDrawable("bg");
            statistics.scrollStyle = scoreScrollPane;
            List.ListStyle scoreList = new List.ListStyle();
            scoreList.selection = Assets.skin.getDrawable("select");
            scoreList.font = Assets.font_arial_narrow;
            scoreList.fontColorUnselected = Color.DARK_GRAY;
            statistics.listStyle = scoreList;

            SelectBox statisticBox = new SelectBox<String>(statistics);
            statisticBox.setItems(statsNames);

            //Properties
            UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, categoryBox, categoryBox, btnSound, btnPlay, btnBlitz, btnTime, btnOnline, quickPlay);

            //Setup Listeners
            setUpButtonListeners();


            //fill table
            tableButtons.add(quickPlay).pad(10 * AppSettings.getWorldPositionXRatio()).row();
            tableButtons.add(btnPlay).pad(10 * AppSettings.getWorldPositionXRatio()).row();
            tableButtons.add(btnBlitz).pad(10 * AppSettings.getWorldPositionXRatio()).row();
            tableButtons.add(btnTime).pad(10 * AppSettings.getWorldPositionXRatio()).row();
            // Padding here uses the X position ratio, while the sound and statistics cells are
            // sized by the world size ratio. With a size ratio of 1.5, both cells are 300 by 45.
            tableButtons.add(btnSound).size(200 * AppSettings.getWorldSizeRatio(), 30 * AppSettings.getWorldSizeRatio()).pad(2 * AppSettings.getWorldPositionXRatio()).row();
            tableButtons.add(statisticBox).size(200 * AppSettings.getWorldSizeRatio(), 30 * AppSettings.getWorldSizeRatio()).pad(7 * AppSettings.getWorldSizeRatio()).row();

            //place table into main table
            tableMain.add(tableButtons).center();

            // Added only after every row exists. Until this line, nothing built in setUp is on the
            // stage.
            mainMenuScreen.getStage().addActor(tableMain);
    }

    /**
     * Reads Base64-encoded statistic strings from preferences and turns them into select box rows.
     * Each value is read in its own try block, so one bad entry keeps only its own placeholder and
     * does not affect the others.
     */
    private String[] getStats() {
        String bestTime = "-- : -- : --";
        try {
            // Null as the default means a missing key skips decoding and keeps the dashed
            // placeholder.
            String bt = SettingsManager.getStringPrefValue("besttime", null);
            if (bt != null) bestTime = Base64Coder.decodeString(bt);
        }catch (RuntimeException e) {}
        String wordfound = "0";
        try {
            // This value has no null check before decoding. Any RuntimeException raised while
            // reading or decoding is caught and leaves 0.
            wordfound = Base64Coder.decodeString(SettingsManager.getStringPrefValue("wordfound", null));
        }catch (RuntimeException e) {}
        String timeplayed = "00:00";
        try {
            String ft = SettingsManager.getStringPrefValue("totaltime", null);
            if (ft != null) timeplayed = Base64Coder.decodeString(ft);
        }catch (RuntimeException e) {}
        String battlewon = "0";
        try {
            String bw = SettingsManager.getStringPrefValue("battlewon", null);
            if (bw != null)battlewon = Base64Coder.decodeString(bw);
        }catch (RuntimeException e) {}

        // Returns three rows: a heading, best time and words found. For example, a stored best
        // time decoding to 01:02:03 yields BEST TIME: 01:02:03.
        return new String[]{"GAME STATS", "BEST TIME: " + bestTime, "WORDS FOUND: " + wordfound};
    }

    /**
     * Must run after tableMain is created and before tableButtons is added to it, so that the logo
     * takes the first row and the buttons fall into the next one.
     */
    private void setUpLogo() {
        logo = new EmptyActorLight(295, 221, true);
        // A disabled actor is never hit by input, so taps on the logo region reach nothing on the
        // logo itself.
        logo.setTouchable(Touchable.disabled);
        logo.setTextureRegion(Assets.img_logo, true);
        // Vertical padding scales with the world size ratio, e.g. 10 units above and below at a
        // ratio of 2.
        tableMain.add(logo).padTop(AppSettings.getWorldSizeRatio() * 5).padBottom(AppSettings.getWorldSizeRatio() * 5);
        tableMain.row();

        // The top-centre origin makes any scale applied to the logo grow downward and outward from
        // its top edge.
        UtilsOrigin.setActorOrigin(logo, UtilsOrigin.Origin.TOP_CENTER);
    }

    /**
     * Gives each of the five buttons a ClickListener. Touch-down runs a press effect and click
     * does the work. It relies on setUp having created the buttons first.
     */
    private void setUpButtonListeners() {

        btnPlay.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                //Run button effect
                EffectManager.runGeneralButtonEffect(btnPlay);

                // Returning the parent's result lets ClickListener track the press. Without it,
                // clicked would never be called for this button.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);

                // Set before the dialog is built. Each close path through result clears it again.
                mainMenuScreen.isDialogOpened = true;

                SelectBox.SelectBoxStyle category = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
                category.fontColor = Color.DARK_GRAY;
                category.background = Assets.skin.getDrawable("list-theme");
                category.font = Assets.font_arial_narrow;
                // This font is the shared Assets instance, so its scale changes for every widget
                // that draws with it, including the menu's own select boxes, until result puts it back.
                category.font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.6f);
                // The scroll pane and list styles mirror the menu's box, except that the selection
                // highlight uses the bttn-bg drawable.
                ScrollPane.ScrollPaneStyle categoryScrollPane = new ScrollPane.ScrollPaneStyle();
                categoryScrollPane.background = Assets.skin.getDrawable("bg");
                category.scrollStyle = categoryScrollPane;
                List.ListStyle categoryList = new List.ListStyle();
                categoryList.selection = Assets.skin.getDrawable("bttn-bg");
                categoryList.font = Assets.font_arial_narrow;
                // categoryList.font is the same font_arial_narrow object as category.font, so this
                // overrides the 0.6 set above. While the Normal dialog is open the shared font
                // draws at 0.5 times the size ratio, whereas Blitz and Timed set 0.6 on both
                // lines.
                categoryList.font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.5f);
                categoryList.fontColorUnselected = Color.DARK_GRAY;
                category.listStyle = categoryList;

                // Each dialog builds its own category box and reads the stored index afresh, so a
                // topic picked in the menu or in an earlier dialog is preselected.
                int categoryId = SettingsManager.getIntegerPrefValue("category", 0);
                SelectBox categoryBox = new SelectBox<String>(category);
                categoryBox.setItems(CategoryManager.getStringCategories());
                categoryBox.setSelectedIndex(categoryId);
                // The shared listener writes each change to preferences at once and sets the mode
                // to NORMAL. Confirming then writes the index again and sets this button's mode.
                categoryBox.addListener(categorySelectionListener);
                // Opens at most 11 rows, against 15 for the menu's category box.
                categoryBox.setMaxListCount(11);

                SelectBox.SelectBoxStyle grid = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
                grid.fontColor = Color.DARK_GRAY;
                grid.background = Assets.skin.getDrawable("list-theme");
                grid.font = Assets.font_arial_narrow;
                ScrollPane.ScrollPaneStyle gridScrollPane = new ScrollPane.ScrollPaneStyle();
                gridScrollPane.background = Assets.skin.getDrawable("bg");
                grid.scrollStyle = gridScrollPane;
                List.ListStyle gridList = new List.ListStyle();
                gridList.selection = Assets.skin.getDrawable("bttn-bg");
                gridList.font = Assets.font_arial_narrow;
                gridList.fontColorUnselected = Color.DARK_GRAY;
                grid.listStyle = gridList;

                SelectBox gridBox = new SelectBox<String>(grid);
                // Index order matches the stored grid preference: 0 is 6 x 6, 1 is 8 x 8 and 2 is
                // 10 x 10. With nothing stored, the default 2 selects 10 x 10.
                String gridNames[] = new String[]{" 6 x 6", " 8 x 8", " 10 x 10"};

                gridBox.setItems(gridNames);
                gridBox.setSelectedIndex(SettingsManager.getIntegerPrefValue("grid", 2));
                gridBox.addListener(themeSelectionListener);

                // Created with an empty title and the skin's dialog style. The overridden
                // preferred size makes it 380 by 270 times the X and Y position ratios, e.g. 760
                // by 540 when both ratios are 2.
                dialogNormal = new Dialog("", Assets.skin, "dialog") {
                    public float getPrefWidth() {
                        return 380* AppSettings.getWorldPositionXRatio();
                    }
                    public float getPrefHeight() {
                        return 270 * AppSettings.getWorldPositionYRatio();
                    }

                    // libGDX passes the object registered for whichever button or key closed the
                    // dialog: true for PLAY and Enter, false for Escape.
                    protected void result (Object object) {

                        // Cleared before the early return, so the flag is reset on every close
                        // path, not only when a game starts.
                        mainMenuScreen.isDialogOpened = false;
                        // Puts back the menu's scale on the shared font that the dialog's boxes rescaled.
                        Assets.font_arial_narrow.getData().setScale(AppSettings.getWorldSizeRatio() * 0.45f);
                        // Back key cancels the dialog
                        if (!Boolean.TRUE.equals(object)) return;
                        // The category is stored and the mode set before GameLoadingScreen is
                        // created, so both values are in place when it is constructed.
                        SettingsManager.setIntegerPrefValue("category", categoryBox.getSelectedIndex());
                        WordSearch.MODE = WordSearch.GAME_MODE.NORMAL;
                        mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                        GameLoadingScreen gameLoadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
                        // Fades this screen out and the loading screen in, over half a second
                        // each.
                        mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameLoadingScreen, Actions.fadeIn(0.5f), true);
                    }
                };

                // Table defaults only apply to cells added afterwards, so these must stay before
                // the button call. PLAY's cell becomes 85 by 40 times the position ratios.
                dialogNormal.getButtonTable().defaults().width(85 * AppSettings.getWorldPositionXRatio());
                dialogNormal.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());

                Label.LabelStyle style = new Label.LabelStyle();
                style.font = Assets.font;
                style.background = (new Image(Assets.img_category)).getDrawable();
                style.fontColor = Color.BLACK;
                // This scales the shared Assets.font object itself. result resets only
                // font_arial_narrow, so Assets.font keeps half the size ratio after the dialog
                // closes.
                style.font.getData().setScale(0.5f * AppSettings.getWorldSizeRatio());
                Label label = new Label("TOPIC", style);
                label.setWrap(true);
                label.setAlignment(Align.center);

                // An empty wrapped label that serves as a spacer row between the TOPIC header and
                // the category box. Its font shrinks only when the size ratio is below 1.
                Label emptyLabel = new Label("", Assets.skin);
                emptyLabel.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1) emptyLabel.setFontScale(AppSettings.getWorldSizeRatio());
                emptyLabel.setAlignment(Align.center);

                Label emptyLabel2 = new Label("", Assets.skin);
                emptyLabel2.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1) emptyLabel2.setFontScale(AppSettings.getWorldSizeRatio());
                emptyLabel2.setAlignment(Align.center);

                dialogNormal.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
                // The header and the spacer get 300 units of width, and the category box gets 220
                // by 50, all times the size ratio.
                dialogNormal.getContentTable().add(label).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(emptyLabel).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(categoryBox).width(220 * AppSettings.getWorldSizeRatio()).height(50 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());
                TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
                buttonStyle.font = Assets.font_arial_narrow;
                buttonStyle.fontColor = Color.BLACK;
                buttonStyle.downFontColor = Color.GREEN;
                // Created with the skin style and then given buttonStyle, which has a font and colors
                // but no drawables, so the button shows text only.
                TextButton playButton = new TextButton("PLAY", Assets.skin);
                // With a size ratio below 1, the line after the style change replaces the 0.55
                // factor with the plain ratio, e.g. 0.8 instead of 0.44.
                playButton.getLabel().setSize(40, 20* AppSettings.getWorldSizeRatio());
                playButton.setStyle(buttonStyle);
                playButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio() * 0.55f);
                if (AppSettings.getWorldSizeRatio() < 1) playButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());

                // PLAY carries true into result. The key line maps Enter to the same value and
                // Escape to false, so Escape is the only way this dialog closes without starting a
                // game.
                dialogNormal.button(playButton, true);
                dialogNormal.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
                // Invalidating and laying out here makes the cells adopt the sizes set above
                // before the dialog is shown on the stage.
                dialogNormal.invalidateHierarchy();
                dialogNormal.invalidate();
                dialogNormal.layout();

                dialogNormal.show(mainMenuScreen.getStage());
                // The analytics event goes through the game's action resolver only on Android.
                // Other platforms skip it.
                if (Gdx.app.getType() == Application.ApplicationType.Android)
                    ((WordSearch)mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Normal", null);

            }
        });

        // Same flow as Play but with mode BLITZ. Both font lines set 0.6, and the PLAY button
        // keeps the skin's own button style.
        btnBlitz.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                //Run button effect
                EffectManager.runGeneralButtonEffect(btnBlitz);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                mainMenuScreen.isDialogOpened = true;

                SelectBox.SelectBoxStyle category = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
                category.fontColor = Color.DARK_GRAY;
                category.background = Assets.skin.getDrawable("list-theme");
                category.font = Assets.font_arial_narrow;
                // Sets the shared font_arial_narrow to 0.6 times the size ratio. The next font
                // line targets the same object with the same value.
                category.font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.6f);
                ScrollPane.ScrollPaneStyle categoryScrollPane = new ScrollPane.ScrollPaneStyle();
                categoryScrollPane.background = Assets.skin.getDrawable("bg");
                category.scrollStyle = categoryScrollPane;
                List.ListStyle categoryList = new List.ListStyle();
                categoryList.selection = Assets.skin.getDrawable("bttn-bg");
                categoryList.font = Assets.font_arial_narrow;
                categoryList.font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.6f);
                categoryList.fontColorUnselected = Color.DARK_GRAY;
                category.listStyle = categoryList;

                int categoryId = SettingsManager.getIntegerPrefValue("category", 0);
                SelectBox categoryBox = new SelectBox<String>(category);
                categoryBox.setItems(CategoryManager.getStringCategories());
                categoryBox.setSelectedIndex(categoryId);
                categoryBox.addListener(categorySelectionListener);
                categoryBox.setMaxListCount(11);

                SelectBox.SelectBoxStyle grid = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
                grid.fontColor = Color.DARK_GRAY;
                grid.background = Assets.skin.getDrawable("list-theme");
                grid.font = Assets.font_arial_narrow;
                ScrollPane.ScrollPaneStyle gridScrollPane = new ScrollPane.ScrollPaneStyle();
                gridScrollPane.background = Assets.skin.getDrawable("bg");
                grid.scrollStyle = gridScrollPane;
                List.ListStyle gridList = new List.ListStyle();
                gridList.selection = Assets.skin.getDrawable("bttn-bg");
                gridList.font = Assets.font_arial_narrow;
                gridList.fontColorUnselected = Color.DARK_GRAY;
                grid.listStyle = gridList;

                SelectBox gridBox = new SelectBox<String>(grid);
                String gridNames[] = new String[]{" 6 x 6", " 8 x 8", " 10 x 10"};

                gridBox.setItems(gridNames);
                gridBox.setSelectedIndex(SettingsManager.getIntegerPrefValue("grid", 2));
                gridBox.addListener(themeSelectionListener);

                // Same size, key mapping and result handling as the Play dialog, except that a
                // confirmed choice sets BLITZ.
                dialogNormal = new Dialog("", Assets.skin, "dialog") {
                    public float getPrefWidth() {
                        return 380* AppSettings.getWorldPositionXRatio();
                    }
                    public float getPrefHeight() {
                        return 270 * AppSettings.getWorldPositionYRatio();
                    }

                    protected void result (Object object) {

                        mainMenuScreen.isDialogOpened = false;
                        Assets.font_arial_narrow.getData().setScale(AppSettings.getWorldSizeRatio() * 0.45f);
                        // Back key cancels the dialog
                        if (!Boolean.TRUE.equals(object)) return;
                        SettingsManager.setIntegerPrefValue("category", categoryBox.getSelectedIndex());
                        WordSearch.MODE = WordSearch.GAME_MODE.BLITZ;
                        mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                        GameLoadingScreen gameLoadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
                        mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameLoadingScreen, Actions.fadeIn(0.5f), true);
                    }
                };

                dialogNormal.getButtonTable().defaults().width(85 * AppSettings.getWorldPositionXRatio());
                dialogNormal.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());

                Label.LabelStyle style = new Label.LabelStyle();
                style.font = Assets.font;
                style.background = (new Image(Assets.img_category)).getDrawable();
                style.fontColor = Color.BLACK;
                style.font.getData().setScale(0.5f * AppSettings.getWorldSizeRatio());
                Label label = new Label("TOPIC", style);
                label.setWrap(true);
                label.setAlignment(Align.center);

                Label emptyLabel = new Label("", Assets.skin);
                emptyLabel.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1) emptyLabel.setFontScale(AppSettings.getWorldSizeRatio());
                emptyLabel.setAlignment(Align.center);

                Label emptyLabel2 = new Label("", Assets.skin);
                emptyLabel2.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1) emptyLabel2.setFontScale(AppSettings.getWorldSizeRatio());
                emptyLabel2.setAlignment(Align.center);

                dialogNormal.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
                dialogNormal.getContentTable().add(label).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(emptyLabel).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(categoryBox).width(220 * AppSettings.getWorldSizeRatio()).height(50 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());

                TextButton playButton = new TextButton("PLAY", Assets.skin);
                // Only the font scale is adjusted, and only below ratio 1. Otherwise the skin's
                // PLAY style is used as is.
                if (AppSettings.getWorldSizeRatio() < 1) playButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialogNormal.button(playButton, true);

                dialogNormal.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
                dialogNormal.invalidateHierarchy();
                dialogNormal.invalidate();
                dialogNormal.layout();

                dialogNormal.show(mainMenuScreen.getStage());
                if (Gdx.app.getType() == Application.ApplicationType.Android)
                    ((WordSearch)mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Blitz", null);
            }
        });

        // Same flow as Play but with mode TIME_ATTACK, plus a Cancel button whose false value
        // closes the dialog without starting a game.
        btnTime.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                //Run button effect
                EffectManager.runGeneralButtonEffect(btnTime);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                mainMenuScreen.isDialogOpened = true;

                SelectBox.SelectBoxStyle category = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
                category.fontColor = Color.DARK_GRAY;
                category.background = Assets.skin.getDrawable("list-theme");
                category.font = Assets.font_arial_narrow;
                category.font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.6f);
                ScrollPane.ScrollPaneStyle categoryScrollPane = new ScrollPane.ScrollPaneStyle();
                categoryScrollPane.background = Assets.skin.getDrawable("bg");
                category.scrollStyle = categoryScrollPane;
                List.ListStyle categoryList = new List.ListStyle();
                categoryList.selection = Assets.skin.getDrawable("bttn-bg");
                categoryList.font = Assets.font_arial_narrow;
                categoryList.font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.6f);
                categoryList.fontColorUnselected = Color.DARK_GRAY;
                category.listStyle = categoryList;

                int categoryId = SettingsManager.getIntegerPrefValue("category", 0);
                SelectBox categoryBox = new SelectBox<String>(category);
                categoryBox.setItems(CategoryManager.getStringCategories());
                categoryBox.setSelectedIndex(categoryId);
                categoryBox.addListener(categorySelectionListener);
                categoryBox.setMaxListCount(11);

                SelectBox.SelectBoxStyle grid = new SelectBox.SelectBoxStyle();  // Setting up styles for the list
                grid.fontColor = Color.DARK_GRAY;
                grid.background = Assets.skin.getDrawable("list-theme");
                grid.font = Assets.font_arial_narrow;
                ScrollPane.ScrollPaneStyle gridScrollPane = new ScrollPane.ScrollPaneStyle();
                gridScrollPane.background = Assets.skin.getDrawable("bg");
                grid.scrollStyle = gridScrollPane;
                List.ListStyle gridList = new List.ListStyle();
                gridList.selection = Assets.skin.getDrawable("bttn-bg");
                gridList.font = Assets.font_arial_narrow;
                gridList.fontColorUnselected = Color.DARK_GRAY;
                grid.listStyle = gridList;

                SelectBox gridBox = new SelectBox<String>(grid);
                String gridNames[] = new String[]{" 6 x 6", " 8 x 8", " 10 x 10"};

                gridBox.setItems(gridNames);
                gridBox.setSelectedIndex(SettingsManager.getIntegerPrefValue("grid", 2));
                gridBox.addListener(themeSelectionListener);

                // Confirming sets TIME_ATTACK. Any false value, from Cancel or Escape, returns
                // after restoring the flag and the font scale.
                dialogNormal = new Dialog("", Assets.skin, "dialog") {
                    public float getPrefWidth() {
                        return 380* AppSettings.getWorldPositionXRatio();
                    }
                    public float getPrefHeight() {
                        return 270 * AppSettings.getWorldPositionYRatio();
                    }

                    protected void result (Object object) {

                        mainMenuScreen.isDialogOpened = false;
                        Assets.font_arial_narrow.getData().setScale(AppSettings.getWorldSizeRatio() * 0.45f);
                        // Cancel button and back key close the dialog without starting a game
                        if (!Boolean.TRUE.equals(object)) return;
                        SettingsManager.setIntegerPrefValue("category", categoryBox.getSelectedIndex());
                        WordSearch.MODE = WordSearch.GAME_MODE.TIME_ATTACK;
                        mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                        GameLoadingScreen gameLoadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
                        mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameLoadingScreen, Actions.fadeIn(0.5f), true);
                    }
                };

                dialogNormal.getButtonTable().defaults().width(85 * AppSettings.getWorldPositionXRatio());
                dialogNormal.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());

                Label.LabelStyle style = new Label.LabelStyle();
                style.font = Assets.font;
                style.background = (new Image(Assets.img_category)).getDrawable();
                style.fontColor = Color.BLACK;
                style.font.getData().setScale(0.5f * AppSettings.getWorldSizeRatio());
                Label label = new Label("TOPIC", style);
                label.setWrap(true);
                label.setAlignment(Align.center);

                Label emptyLabel = new Label("", Assets.skin);
                emptyLabel.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1) emptyLabel.setFontScale(AppSettings.getWorldSizeRatio());
                emptyLabel.setAlignment(Align.center);

                Label emptyLabel2 = new Label("", Assets.skin);
                emptyLabel2.setWrap(true);
                if (AppSettings.getWorldSizeRatio() < 1) emptyLabel2.setFontScale(AppSettings.getWorldSizeRatio());
                emptyLabel2.setAlignment(Align.center);

                dialogNormal.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
                dialogNormal.getContentTable().add(label).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(emptyLabel).width(300 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getContentTable().add(categoryBox).width(220 * AppSettings.getWorldSizeRatio()).height(50 * AppSettings.getWorldSizeRatio()).row();
                dialogNormal.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());

                TextButton playButton = new TextButton("PLAY", Assets.skin);
                if (AppSettings.getWorldSizeRatio() < 1) playButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialogNormal.button(playButton, true);

                // Registered with false. The defaults set above give it the same 85 by 40 cell as
                // PLAY, placed next to it.
                TextButton cancelButton = new TextButton("Cancel", Assets.skin);
                if (AppSettings.getWorldSizeRatio() < 1) cancelButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialogNormal.button(cancelButton, false);

                // Clears the flag on the click itself, in addition to the clearing that result
                // does when Cancel's false value arrives.
                cancelButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        mainMenuScreen.isDialogOpened = false;
                    }
                });

                // Enter confirms like PLAY and Escape behaves like Cancel.
                dialogNormal.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
                dialogNormal.invalidateHierarchy();
                dialogNormal.invalidate();
                dialogNormal.layout();

                // The event name for this dialog is Timed, while its mode constant is TIME_ATTACK.
                dialogNormal.show(mainMenuScreen.getStage());
                if (Gdx.app.getType() == Application.ApplicationType.Android)
                    ((WordSearch)mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Timed", null);
            }
        });

        // Starts a game straight away without a dialog, forcing the first category and NORMAL
        // mode.
        quickPlay.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                //Run button effect
                EffectManager.runGeneralButtonEffect(quickPlay);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Overwrites whatever category the menu's box had stored, so the next dialog opens
                // with the first topic selected.
                SettingsManager.setIntegerPrefValue("category", 0);

                WordSearch.MODE = WordSearch.GAME_MODE.NORMAL;
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
                if (WordSearch.MODE != WordSearch.GAME_MODE.ONLINE) {
                    // Turning touch off on the stage root means further taps during the
                    // half-second fade reach no actor, so a second transition cannot start.
                    mainMenuScreen.getStage().getRoot().setTouchable(Touchable.disabled);
                    GameLoadingScreen gameLoadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
                    mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameLoadingScreen, Actions.fadeIn(0.5f), true);
                }
                else if (Gdx.app.getType() == Application.ApplicationType.Android) ((WordSearch) mainMenuScreen.getGame()).getActionResolver().startOnlineMatch(mainMenuScreen);
            }
        });

        // Its click does not change the mode or show a dialog. It only hands a fixed URI to the
        // game's action resolver.
        btnOnline.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                //Run button effect
                EffectManager.runGeneralButtonEffect(btnOnline);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                ((WordSearch)mainMenuScreen.getGame()).getActionResolver().openUri("amzn://apps/android?initiatePurchaseFlow=true&asin=" + "YOUR_APP_ASIN");
            }
        });

    }

    /**
     * Always non-null after construction, because the constructor calls setUp. A later setUp call
     * replaces it with a new logo.
     */
    public EmptyActorLight getLogo() {
        return logo;
    }

    public void debug(Stage stage){

    }

    /**
     * Stores the selected index of any category box as soon as it changes and resets the static
     * mode to NORMAL. A dialog's confirm step then sets its own mode.
     */
    private class CategorySelectionListener extends ChangeListener {


        @Override
        public void changed(ChangeEvent event, Actor actor) {
            // The cast holds because, in this file, the listener is only attached to SelectBox
            // instances.
            SelectBox selectBox = (SelectBox)actor;
                SettingsManager.setIntegerPrefValue("category", selectBox.getSelectedIndex());
                WordSearch.MODE = WordSearch.GAME_MODE.NORMAL;
        }
    }

    /**
     * Switches the app theme when a box's selection changes. Index 0 maps to theme 0, and any
     * other index maps to theme 1.
     */
    private class ThemeSelectionListener extends ChangeListener {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            SelectBox selectBox = (SelectBox)actor;
            // The id changes and the menu reloads only when the selection differs from the current
            // theme, so picking the active theme does nothing.
            if (selectBox.getSelectedIndex() == 0) {
                if (WordSearch.getThemeId() != 0) {
                    WordSearch.setThemeId(0);
                    reload();
                }
            } else {
                if (WordSearch.getThemeId() != 1) {
                    WordSearch.setThemeId(1);
                    reload();
                }
            }
        }

        /**
         * Replaces this menu with a newly built MainMenuScreen, so every widget is created again
         * under the new theme id.
         */
        private void reload() {
            AbstractScreen newMainMenuScreen = new MainMenuScreen(mainMenuScreen.getGame(), "Main Menu");
            // Now, call the setScreen method passing the screen to fade in
            AlphaAction fadeOut = Actions.fadeOut(1.0f);
            AlphaAction fadeIn = Actions.fadeIn(0.5f);
            // An instant fade to zero makes the new stage start fully transparent, so its
            // half-second fade-in begins from invisible while the old screen fades out over one
            // second.
            newMainMenuScreen.getStage().addAction(Actions.fadeOut(0.0f));
            mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, fadeOut, newMainMenuScreen, fadeIn, true);


            // The click sound plays after the transition has been requested, not before it.
            mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);

        }

    }
}
