/*
 * Drives the whole program through its menu and game screen, using touches, keys and frames from
 * GdxTest. play starts a game from a menu button, renders frames until the game screen is up, then
 * reads the world's letter cells into Label and char grids. With those grids, locate can find a
 * word and dragOver can drag across it. The world's children are reached by index: 1 is the clock
 * label, 2 the group of letter cells and 3 the word list table. The tests cover found-word
 * styling, the completed and time-up dialogs, the stats shown back in the menu, escape, and the
 * word list's draw order.
 */
package com.welvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.dalrarel.mtx.managers.SettingsManager;
import com.dalrarel.mtx.scene2d.ui.TableModel;
import com.welvotra.assets.Assets;
import com.welvotra.managers.CategoryManager;
import com.welvotra.screens.GameScreen;
import com.welvotra.screens.MainMenuScreen;
import com.welvotra.world.World;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class GameTest extends GdxTest {

    private World world;
    private Label[][] letters;
    private char[][] grid;

    /** Starts a game from the menu: QUICK PLAY (0), or PLAY in the dialog of PLAY (1), BLITZ (2) or TIME ATTACK (3). */
    private void play(int button) {
        // Quick play is clicked straight from the menu; the other modes open a dialog and click
        // its PLAY button.
        if (button == 0) click(menuButtons().get(0));
        else click(button(openDialog(button), "PLAY"));
        // 25 frames give the program time to reach the game screen, which the next line asserts.
        frames(25);
        assertInstanceOf(GameScreen.class, game.getScreen());
        world = (World) stage().getRoot().getChild(0);
        Array<Actor> cells = ((Group) world.getChild(2)).getChildren();
        // The grid is square, so its side is the square root of the cell count; for example, 100
        // cells give 10.
        int size = (int) Math.sqrt(cells.size);
        letters = new Label[size][size];
        grid = new char[size][size];
        for (int i = 0; i < cells.size; i++) {
            // Cells are stored row by row: with a side of 6, index 13 lands at row 13 / 6 = 2 and
            // column 13 % 6 = 1.
            letters[i / size][i % size] = (Label) cells.get(i);
            grid[i / size][i % size] = letters[i / size][i % size].getText().charAt(0);
        }
    }

    private Array<Label> wordLabels() {
        return find((TableModel) world.getChild(3), Label.class);
    }

    /** Drags from the word's last letter to its first, as a player finds it backwards. */
    private void dragOver(String word) {
        int[] at = locate(grid, word);
        // The drag runs from the end cell back to the start cell, and one frame follows so the
        // stage handles it.
        drag(letters[at[2]][at[3]], letters[at[0]][at[1]]);
        frames(1);
    }

    @Test
    void aModeButtonReachesAGameInTheChosenCategoryAndGridSize() {
        // Grid index 0 should give a 6-by-6 grid, and every listed word must come from category 4.
        SettingsManager.setIntegerPrefValue("grid", 0);
        SettingsManager.setIntegerPrefValue("category", 4);
        play(2);
        assertEquals(6, letters.length);
        // A blitz clock counts down from one minute, so right after loading it should read 00 : 00
        // : 5 and some digit.
        assertTrue(((Label) world.getChild(1)).getText().toString().startsWith("00 : 00 : 5"));
        for (Label word : wordLabels()) {
            assertTrue(Arrays.asList(CategoryManager.getWords(4)).contains(word.getText().toString()));
            assertNotNull(locate(grid, word.getText().toString()));
        }
    }

    @Test
    void draggingOverAWordMarksItInTheGridAndTheList() {
        play(0);
        // After the preferences were cleared, quick play is expected to build a 10-by-10 grid.
        assertEquals(10, letters.length);
        Label word = wordLabels().first();
        dragOver(word.getText().toString());
        // The skin's "found" style must be applied to the list label and to both end cells of the
        // word in the grid.
        Label.LabelStyle found = Assets.skin.get("found", Label.LabelStyle.class);
        assertSame(found, word.getStyle());
        int[] at = locate(grid, word.getText().toString());
        assertSame(found, letters[at[0]][at[1]].getStyle());
        assertSame(found, letters[at[2]][at[3]].getStyle());
        assertEquals("1", Base64Coder.decodeString(SettingsManager.getStringPrefValue("wordfound", null)));
    }

    @Test
    void findingEveryWordCompletesTheGameAndTheMenuShowsTheStats() {
        play(0);
        Array<Label> words = wordLabels();
        // Finding the last word should open the result dialog.
        for (Label word : words) dragOver(word.getText().toString());
        Dialog result = find(stage().getRoot(), Dialog.class).first();
        assertTrue(text(result).contains("COMPLETED"));
        assertTrue(text(result).contains("WORDS FOUND: " + words.size + " / " + words.size));
        String clock = ((Label) world.getChild(1)).getText().toString();
        // Ten more frames must leave the clock text unchanged, because it stops once the game is
        // completed.
        frames(10);
        assertEquals(clock, ((Label) world.getChild(1)).getText().toString());

        click(button(result, "MENU"));
        frames(8);
        assertInstanceOf(MainMenuScreen.class, game.getScreen());
        // The menu's stats box must show the stopped clock as the best time, along with the number
        // of words just found.
        assertEquals("[GAME STATS, BEST TIME: " + clock + ", WORDS FOUND: " + words.size + "]",
                find(stage().getRoot(), SelectBox.class).first().getItems().toString());
    }

    @Test
    void aBlitzGameLeftAloneEndsInTimeUp() {
        play(2);
        // Each frame now adds 5 s. With the small time already spent at 0.1 s a frame, 11 frames
        // stay short of 60 s and the twelfth crosses it.
        delta = 5;
        frames(11);
        assertEquals(0, find(stage().getRoot(), Dialog.class).size);
        frames(1);
        assertTrue(text(find(stage().getRoot(), Dialog.class).first()).contains("TIME UP"));
        // A game that ends in time up must not save a best time.
        assertNull(SettingsManager.getStringPrefValue("besttime", null));
    }

    @Test
    void escapeInAGameReturnsToTheMenu() {
        play(3);
        stage().keyDown(Input.Keys.ESCAPE);
        frames(8);
        assertInstanceOf(MainMenuScreen.class, game.getScreen());
    }

    @Test
    void theWordListDrawsItsBackgroundUnderItsWords() {
        play(0);
        TableModel wordList = (TableModel) world.getChild(3);
        Label word = wordLabels().first();
        assertEquals(140, wordList.getCell(word).getPrefWidth());
        // A mocked batch records the draw calls. InOrder then requires the ten-float region draw
        // of the list's background to come before any vertex draw that uses the label font's
        // texture.
        Batch batch = mock(Batch.class);
        wordList.draw(batch, 1);
        InOrder order = inOrder(batch);
        order.verify(batch).draw(eq(Assets.img_word_list), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        order.verify(batch, atLeastOnce()).draw(eq(word.getStyle().font.getRegion().getTexture()), any(float[].class), anyInt(), anyInt());
    }
}
