/*
 * Tests the main menu screen: its buttons and lights, the sound toggle with its saved setting and
 * click sound, and the stats box decoding saved preferences. It also covers each mode dialog
 * setting WordSearch.MODE and moving on to the loading screen, quick play, and escape. restart
 * rebuilds the game whenever a new menu must read a preference the test has just saved.
 */
package com.welvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.utils.Base64Coder;
import com.dalrarel.mtx.managers.SettingsManager;
import com.dalrarel.mtx.scene2d.models.EmptyActorLight;
import com.dalrarel.mtx.scene2d.ui.ButtonToggle;
import com.welvotra.assets.Assets;
import com.welvotra.screens.GameLoadingScreen;
import com.welvotra.screens.MainMenuScreen;
import org.junit.jupiter.api.Test;

class MainMenuTest extends GdxTest {

    @Test
    void startShowsTheMenu() {
        assertInstanceOf(MainMenuScreen.class, game.getScreen());
        // There are five ButtonLights, in the order given by menuButtons.
        assertEquals(5, menuButtons().size);
        assertEquals(6, find(stage().getRoot(), EmptyActorLight.class).size);
        assertEquals("SOUND ON", find(stage().getRoot(), ButtonToggle.class).first().getText());
    }

    @Test
    void soundToggleFlipsSavesAndClicksOnlyWhileOn() {
        // The click sound is replaced by a mock so its plays can be checked; with sound on, a
        // click must play it at volume 1.
        Assets.bubble_click = mock(Sound.class);
        click(find(stage().getRoot(), ButtonToggle.class).first());
        verify(Assets.bubble_click).play(1.0f);
        assertFalse(SettingsManager.isSoundOn());
        // The sound setting is stored under the "music" key.
        assertFalse(Gdx.app.getPreferences("wordsearch").getBoolean("music", true));

        restart();
        // The new mock is set after restart, so it only sees calls from the rebuilt menu.
        Sound click = Assets.bubble_click = mock(Sound.class);
        ButtonToggle sound = find(stage().getRoot(), ButtonToggle.class).first();
        assertEquals("SOUND OFF", sound.getText());
        assertFalse(sound.isToggleActive());
        click(sound);
        // Turning sound on from off must not play the click.
        verifyNoMoreInteractions(click);
        assertEquals("SOUND ON", sound.getText());
        assertTrue(sound.isToggleActive());
        assertTrue(SettingsManager.isSoundOn());
    }

    @Test
    void statsBoxDecodesThePreferencesOrShowsPlaceholders() {
        SelectBox<?> stats = find(stage().getRoot(), SelectBox.class).first();
        // With no stored stats, the box shows dashes for the time and 0 for the words.
        assertEquals("[GAME STATS, BEST TIME: -- : -- : --, WORDS FOUND: 0]", stats.getItems().toString());
        SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString("00 : 01 : 23"));
        SettingsManager.setStringPrefValue("wordfound", Base64Coder.encodeString("17"));
        // The menu reads the stats when it is built, so the game is rebuilt after the preferences
        // are set.
        restart();
        stats = find(stage().getRoot(), SelectBox.class).first();
        assertEquals("[GAME STATS, BEST TIME: 00 : 01 : 23, WORDS FOUND: 17]", stats.getItems().toString());
    }

    @Test
    void playDialogSavesTheCategoryAndEnterStartsANormalGame() {
        // Setting BLITZ first shows that the PLAY dialog sets the mode back to NORMAL.
        WordSearch.MODE = WordSearch.GAME_MODE.BLITZ;
        Dialog dialog = openDialog(1);
        assertTrue(menuButtons().get(1).hasActions());
        assertTrue(((MainMenuScreen) game.getScreen()).isDialogOpened);
        // Choosing a category in the dialog saves it right away, before PLAY is pressed.
        find(dialog, SelectBox.class).first().setSelectedIndex(2);
        assertEquals(2, SettingsManager.getIntegerPrefValue("category", 0));
        // ENTER acts like the dialog's PLAY button.
        stage().keyDown(Input.Keys.ENTER);
        frames(8);
        assertEquals(WordSearch.GAME_MODE.NORMAL, WordSearch.MODE);
        assertInstanceOf(GameLoadingScreen.class, game.getScreen());
    }

    @Test
    void blitzDialogStartsABlitzGame() {
        click(button(openDialog(2), "PLAY"));
        frames(8);
        assertEquals(WordSearch.GAME_MODE.BLITZ, WordSearch.MODE);
        assertInstanceOf(GameLoadingScreen.class, game.getScreen());
    }

    @Test
    void timeAttackCancelStartsNothingAndPlayStartsATimeAttackGame() {
        MainMenuScreen menu = (MainMenuScreen) game.getScreen();
        // Cancel must close the dialog, keep the same menu screen and leave the mode as it was.
        click(button(openDialog(3), "Cancel"));
        frames(8);
        assertFalse(menu.isDialogOpened);
        assertSame(menu, game.getScreen());
        assertEquals(WordSearch.GAME_MODE.NORMAL, WordSearch.MODE);

        click(button(openDialog(3), "PLAY"));
        frames(8);
        assertEquals(WordSearch.GAME_MODE.TIME_ATTACK, WordSearch.MODE);
        assertInstanceOf(GameLoadingScreen.class, game.getScreen());
    }

    @Test
    void quickPlayResetsTheCategoryAndStartsANormalGame() {
        // The stored category 3 must be overwritten with 0; the -1 default shows that the key was
        // really written.
        SettingsManager.setIntegerPrefValue("category", 3);
        WordSearch.MODE = WordSearch.GAME_MODE.BLITZ;
        click(menuButtons().get(0));
        frames(8);
        assertEquals(0, SettingsManager.getIntegerPrefValue("category", -1));
        assertEquals(WordSearch.GAME_MODE.NORMAL, WordSearch.MODE);
        assertInstanceOf(GameLoadingScreen.class, game.getScreen());
    }

    @Test
    void escapeClosesAnOpenDialogAndOtherwiseLeaves() {
        MainMenuScreen menu = (MainMenuScreen) game.getScreen();
        openDialog(2);
        // The first escape only closes the open dialog, and the second, with no dialog open, asks
        // the program to exit.
        stage().keyDown(Input.Keys.ESCAPE);
        frames(8);
        assertFalse(exited);
        assertFalse(menu.isDialogOpened);
        assertSame(menu, game.getScreen());
        assertEquals(WordSearch.GAME_MODE.NORMAL, WordSearch.MODE);
        stage().keyDown(Input.Keys.ESCAPE);
        assertTrue(exited);
    }
}
