/*
 * Runs one word-search game on the stage. A GameManager builds the grid, and a clock label
 * advances the manager every frame. The letter grid turns a drag into a findWord call, and a word
 * list shows the placed words. markWord restyles the found cells and the matching list entry. Once
 * the game ends, render shows a single result dialog; its button, like ESCAPE or BACK, fades back
 * to a new main menu.
 */
package com.welvotra.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.game.GameState;
import com.dalrarel.mtx.scene2d.ui.TableModel;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.dalrarel.mtx.settings.AppSettings;
import com.welvotra.assets.Assets;
import com.welvotra.managers.GameManager;
import com.welvotra.world.World;

/**
 * The game: the world with the clock and the letter grid, and the word list below the grid. A drag
 * over a word finds it; the result dialog leads back to the menu.
 */
public class GameScreen extends AbstractScreen {

    /**
     * It is built as a field, so the grid size, clock and category come from the preferences and
     * MODE as they stand when the screen is constructed.
     */
    private final GameManager gameManager = new GameManager();
    private final Label[][] letters;
    /**
     * Maps each placed word to its label in the list so that markWord can restyle it.
     */
    private final ObjectMap<String, Label> wordLabels = new ObjectMap<>();
    /**
     * Stays null until the game ends; once set, it keeps render from building a second dialog.
     */
    private Dialog resultDialog;

    public GameScreen(AbstractGame game, String screenName) {
        super(game, screenName);
        Stage stage = getStage();
        float ratio = AppSettings.getWorldSizeRatio();
        // Grid and clock are children of the world, so they stop when the game leaves GAME_RUNNING
        World world = new World(gameManager, 0, 0, stage.getWidth(), stage.getHeight());
        stage.addActor(world);

        Label clock = new Label(gameManager.getClock(), Assets.skin) {
            @Override
            public void act(float delta) {
                super.act(delta);
                gameManager.update(delta);
                // Updating the manager from the label's act ties the game clock to stage time, so
                // the clock advances only while this label acts.
                setText(gameManager.getClock());
            }
        };
        clock.setPosition((stage.getWidth() - clock.getPrefWidth()) / 2, stage.getHeight() - 40 * ratio);
        world.addActor(clock);

        char[][] grid = gameManager.getGrid();
        final int size = grid.length;
        // Cells share 440 design units: with a ratio of 1 and an 8x8 grid, each cell is 55 wide.
        final float cell = 440 * ratio / size;
        Group letterGrid = new Group();
        // The grid is centered, and its top sits 60 scaled units below the stage top; 8 cells of
        // 55 give a 440x440 group.
        letterGrid.setBounds((stage.getWidth() - cell * size) / 2, stage.getHeight() - 60 * ratio - cell * size, cell * size, cell * size);
        letters = new Label[size][size];
        for (int row = 0; row < size; row++)
            for (int col = 0; col < size; col++) {
                letters[row][col] = new Label(String.valueOf(grid[row][col]), Assets.skin);
                letters[row][col].setAlignment(Align.center);
                // Row 0 is drawn at the top because scene2d's y grows upward, so row r sits at y =
                // (size - 1 - r) * cell.
                letters[row][col].setBounds(col * cell, (size - 1 - row) * cell, cell, cell);
                letterGrid.addActor(letters[row][col]);
            }
        letterGrid.addListener(new InputListener() {
            private int startRow, startCol;

            private int row(float y) {
                // Inverts the row placement: with cell 55 and 8 rows, y = 100 gives row 8 - 1 - 1
                // = 6. Clamping puts a drag that ends outside the grid on an edge cell.
                return MathUtils.clamp(size - 1 - (int) (y / cell), 0, size - 1);
            }

            private int col(float x) {
                return MathUtils.clamp((int) (x / cell), 0, size - 1);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                startRow = row(y);
                startCol = col(x);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the start and end cells count; findWord checks the line between them.
                markWord(startRow, startCol, row(y), col(x));
            }
        });
        world.addActor(letterGrid);

        TableModel wordList = new TableModel(Assets.img_word_list, 440, 200, true);
        wordList.setPosition((stage.getWidth() - wordList.getWidth()) / 2, letterGrid.getY() - wordList.getHeight() - 20 * ratio);
        for (String word : gameManager.getWords()) {
            Label label = new Label(word, Assets.skin);
            wordLabels.put(word, label);
            wordList.add(label, 140, 30, true);
            // Starts a new row after every third word, giving three columns.
            if (wordLabels.size % 3 == 0) wordList.row();
        }
        world.addActor(wordList);

        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) backToMenu();
                return false;
            }
        });
    }

    /**
     * Marks a word found by the drag in the grid and in the word list.
     */
    private void markWord(int startRow, int startCol, int endRow, int endCol) {
        String word = gameManager.findWord(startRow, startCol, endRow, endCol);
        if (word == null) return;
        Label.LabelStyle found = Assets.skin.get("found", Label.LabelStyle.class);
        int dRow = Integer.signum(endRow - startRow), dCol = Integer.signum(endCol - startCol);
        // Walks from the start cell one step per letter. findWord has already checked that the
        // drag is a straight line of this length, so the same cells are covered whether the word
        // was read forwards or backwards.
        for (int i = 0; i < word.length(); i++) letters[startRow + dRow * i][startCol + dCol * i].setStyle(found);
        wordLabels.get(word).setStyle(found);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Checked after the stage has acted, so a game that ends this frame gets its dialog in the
        // same frame.
        if (resultDialog == null && gameManager.getGameState() != GameState.GAME_RUNNING) {
            resultDialog = new Dialog("", Assets.skin, "dialog") {
                @Override
                protected void result(Object object) {
                    backToMenu();
                }
            };
            // For a countdown, the clock shows the time left, so TIME UP reads 00 : 00 : 00.
            resultDialog.text((gameManager.getGameState() == GameState.GAME_COMPLETED ? "COMPLETED" : "TIME UP")
                    + "\nTIME: " + gameManager.getClock()
                    + "\nWORDS FOUND: " + gameManager.getFoundWords().size + " / " + gameManager.getWords().size);
            resultDialog.button("MENU", true);
            resultDialog.show(getStage());
        }
    }

    private void backToMenu() {
        // The screen is disposed a frame after the switch, and a new menu is built each time.
        getGame().setScreenWithTransition(this, Actions.fadeOut(0.5f), new MainMenuScreen(getGame(), "Main Menu"), Actions.fadeIn(0.5f), true);
    }
}
