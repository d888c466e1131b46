/*
 * Runs the real program headless, built once per test run: a HeadlessApplication whose exit only
 * sets a flag, a GL20 mock and a 480-by-800 Graphics mock, all kept in static fields. Before each
 * test the "wordsearch" preferences are cleared, the shared statics are reset, and a new
 * WordSearch is created and rendered for one frame. frames runs posted runnables before each
 * render, so work posted to Gdx.app happens in frame order. The remaining helpers walk the actor
 * tree by type, send touches to the current screen's stage at an actor's centre, and find a word
 * in a letter grid.
 */
package com.welvotra;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.dalrarel.mtx.scene2d.ui.ButtonLight;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.welvotra.desktop.DesktopActionResolver;
import java.nio.IntBuffer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the real program headless: a GL20 mock that compiles every shader, a 480x800 window, and
 * frames and posted runnables driven from the test thread.
 */
public abstract class GdxTest {

    /**
     * Static, so the application and mocks are shared by every test that runs in the same JVM.
     */
    protected static HeadlessApplication app;
    /**
     * Set by the overridden exit, so a test can check that the program asked to quit without the
     * JVM stopping.
     */
    protected static boolean exited;
    /**
     * Read by the mocked getDeltaTime on every call, so a test can change the frame length in the
     * middle of the test.
     */
    protected static float delta = 0.1f;
    protected WordSearch game;

    @BeforeEach
    void startProgram() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless loop from rendering on its own, so only frames()
            // renders.
            config.updatesPerSecond = -1;
            config.preferencesDirectory = ".prefs-test/";
            // The application's own listener does nothing; the WordSearch under test is created
            // and rendered separately.
            app = new HeadlessApplication(new ApplicationAdapter() {}, config) {
                @Override
                public void exit() {
                    exited = true;
                }
            };
            // One answer handles every GL call, so the program's shader and texture setup can run
            // without a GPU.
            Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
                String name = invocation.getMethod().getName();
                // Status queries write 1 for the compile and link status and 0 for anything else,
                // so shaders and programs appear to build.
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = invocation.getArgument(1);
                    ((IntBuffer) invocation.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                }
                // Every glCreate call returns handle 1 rather than 0, and all other calls return
                // Mockito's defaults.
                return name.startsWith("glCreate") ? 1 : RETURNS_DEFAULTS.answer(invocation);
            });
            Graphics graphics = mock(Graphics.class);
            when(graphics.getWidth()).thenReturn(480);
            when(graphics.getHeight()).thenReturn(800);
            // thenAnswer reads delta when it is called, instead of fixing its value once.
            when(graphics.getDeltaTime()).thenAnswer(invocation -> delta);
            Gdx.graphics = graphics;
        }
        exited = false;
        delta = 0.1f;
        WordSearch.MODE = WordSearch.GAME_MODE.NORMAL;
        // Clearing and flushing the preferences makes settings and stats start empty in every
        // test.
        Gdx.app.getPreferences("wordsearch").clear();
        Gdx.app.getPreferences("wordsearch").flush();
        restart();
    }

    protected void restart() {
        game = new WordSearch(new DesktopActionResolver());
        game.create();
        // One frame shows the program's first screen.
        frames(1);
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            app.executeRunnables();
            game.render();
        }
    }

    protected Stage stage() {
        // Works only while the current screen is an AbstractScreen.
        return ((AbstractScreen) game.getScreen()).getStage();
    }

    /** Every actor of the type below the group, in drawing order. */
    protected static <T extends Actor> Array<T> find(Group group, Class<T> type) {
        // The walk is depth-first, and each child comes before its own children; a matching Group
        // is both added and searched.
        Array<T> found = new Array<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) found.addAll(find((Group) child, type));
        }
        return found;
    }

    /** A press and release at the actor's centre, through the stage as a player's touch. */
    protected void click(Actor actor) {
        drag(actor, actor);
    }

    protected void drag(Actor from, Actor to) {
        // A drag is one touchDown at the first actor, then a single touchDragged and a touchUp at
        // the second, with no points in between.
        Vector2 start = screen(from), end = screen(to);
        stage().touchDown((int) start.x, (int) start.y, 0, 0);
        stage().touchDragged((int) end.x, (int) end.y, 0);
        stage().touchUp((int) end.x, (int) end.y, 0, 0);
    }

    private Vector2 screen(Actor actor) {
        // The actor's centre goes from local to stage coordinates, and then to screen coordinates,
        // which is what Stage touch methods take.
        return stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    /** The menu's ButtonLights in table order: QUICK PLAY, PLAY, BLITZ, TIME ATTACK, then the sound toggle. */
    protected Array<ButtonLight> menuButtons() {
        return find(stage().getRoot(), ButtonLight.class);
    }

    /** Opens a mode's dialog (1 PLAY, 2 BLITZ, 3 TIME ATTACK) and returns it. */
    protected Dialog openDialog(int button) {
        // One frame lets the clicked button open its dialog before the dialog is looked up.
        click(menuButtons().get(button));
        frames(1);
        return find(stage().getRoot(), Dialog.class).first();
    }

    protected TextButton button(Group group, String text) {
        // Returns the first button whose text matches exactly, or null if none does.
        for (TextButton button : find(group, TextButton.class)) if (button.getText().toString().equals(text)) return button;
        return null;
    }

    protected String text(Group group) {
        StringBuilder text = new StringBuilder();
        for (Label label : find(group, Label.class)) text.append(label.getText()).append('\n');
        return text.toString();
    }

    /** Start and end cell {row, col, row, col} of the word along a straight line of the grid, or null. */
    protected static int[] locate(char[][] grid, String word) {
        // Every cell is tried as a start with each of the eight directions. Checking only the end
        // cell's bounds is enough, because the cells between lie on the same straight line. For
        // example, "CAT" starting at (2,1) and running right has last = 2 and ends at (2,3).
        int n = grid.length, last = word.length() - 1;
        for (int row = 0; row < n; row++)
            for (int col = 0; col < n; col++)
                for (int dRow = -1; dRow <= 1; dRow++)
                    for (int dCol = -1; dCol <= 1; dCol++) {
                        int endRow = row + dRow * last, endCol = col + dCol * last, i = 0;
                        // The zero direction is skipped, and so is any line that leaves the grid;
                        // for those, i stays 0.
                        if ((dRow != 0 || dCol != 0) && endRow >= 0 && endRow < n && endCol >= 0 && endCol < n)
                            while (i <= last && grid[row + dRow * i][col + dCol * i] == word.charAt(i)) i++;
                        // The first match wins, in row, column, then direction order; a palindrome
                        // can therefore come back in either direction.
                        if (i > last) return new int[]{row, col, endRow, endCol};
                    }
        return null;
    }
}
