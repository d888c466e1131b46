package com.welvotra.managers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.dalrarel.mtx.game.GameState;
import com.dalrarel.mtx.managers.SettingsManager;
import com.welvotra.WordSearch;

/**
 * The rules of one game: the letter grid with the category's words hidden in it, the words found,
 * the clock of the mode and the statistics the menu shows.
 */
public class GameManager {

    /** The grid sizes of the "grid" preference's indexes 0, 1 and 2. */
    private static final int[] GRID_SIZES = {6, 8, 10};
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};

    private final char[][] grid;
    private final Array<String> words = new Array<>(), foundWords = new Array<>();
    /** Seconds a countdown starts from; 0 counts up with no limit. */
    private final int timeLimit;
    private float elapsed;
    private GameState gameState = GameState.GAME_RUNNING;

    public GameManager() {
        int size = GRID_SIZES[SettingsManager.getIntegerPrefValue("grid", 2)];
        timeLimit = WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK ? 180 : WordSearch.MODE == WordSearch.GAME_MODE.BLITZ ? 60 : 0;
        grid = new char[size][size];
        for (String word : CategoryManager.getWords(SettingsManager.getIntegerPrefValue("category", 0)))
            if (word.length() <= size) place(word);
        for (char[] row : grid)
            for (int col = 0; col < size; col++)
                if (row[col] == 0) row[col] = (char) ('A' + MathUtils.random(25));
    }

    /**
     * Tries random cells and directions until the word fits, crossing other words only where the
     * letters agree; a word that finds no place is left out of the game.
     */
    private void place(String word) {
        int size = grid.length, last = word.length() - 1;
        for (int attempt = 0; attempt < 200; attempt++) {
            int[] direction = DIRECTIONS[MathUtils.random(7)];
            int row = MathUtils.random(size - 1), col = MathUtils.random(size - 1);
            int endRow = row + direction[0] * last, endCol = col + direction[1] * last;
            if (endRow < 0 || endRow >= size || endCol < 0 || endCol >= size) continue;
            boolean fits = true;
            for (int i = 0; i <= last && fits; i++) {
                char letter = grid[row + direction[0] * i][col + direction[1] * i];
                fits = letter == 0 || letter == word.charAt(i);
            }
            if (!fits) continue;
            for (int i = 0; i <= last; i++) grid[row + direction[0] * i][col + direction[1] * i] = word.charAt(i);
            words.add(word);
            return;
        }
    }

    /**
     * A drag from one cell to another along a row, column or diagonal that spells a word not found
     * yet, in either direction, finds it. Returns the word, or null when nothing is found.
     */
    public String findWord(int startRow, int startCol, int endRow, int endCol) {
        int dRow = Integer.signum(endRow - startRow), dCol = Integer.signum(endCol - startCol);
        int last = Math.max(Math.abs(endRow - startRow), Math.abs(endCol - startCol));
        if (startRow + dRow * last != endRow || startCol + dCol * last != endCol) return null;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= last; i++) line.append(grid[startRow + dRow * i][startCol + dCol * i]);
        String word = line.toString();
        if (!words.contains(word, false) || foundWords.contains(word, false)) word = line.reverse().toString();
        if (!words.contains(word, false) || foundWords.contains(word, false)) return null;
        foundWords.add(word);
        String count = readStat("wordfound");
        writeStat("wordfound", String.valueOf((count == null ? 0 : Integer.parseInt(count)) + 1));
        if (foundWords.size == words.size) {
            gameState = GameState.GAME_COMPLETED;
            String time = format(elapsed), best = readStat("besttime");
            // "HH : MM : SS" is zero-padded, so the shorter time also comes first as text
            if (best == null || time.compareTo(best) < 0) writeStat("besttime", time);
        }
        return word;
    }

    /**
     * Advances the clock; a countdown that reaches 0 ends the game.
     */
    public void update(float delta) {
        if (gameState != GameState.GAME_RUNNING) return;
        elapsed += delta;
        if (timeLimit > 0 && elapsed >= timeLimit) {
            elapsed = timeLimit;
            gameState = GameState.GAME_TIME_UP;
        }
    }

    /** The time played, or for a countdown the time left, as "HH : MM : SS". */
    public String getClock() {
        return format(timeLimit > 0 ? timeLimit - elapsed : elapsed);
    }

    private static String format(float seconds) {
        int s = (int) seconds;
        return String.format("%02d : %02d : %02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String readStat(String key) {
        String value = SettingsManager.getStringPrefValue(key, null);
        return value == null ? null : Base64Coder.decodeString(value);
    }

    private static void writeStat(String key, String value) {
        SettingsManager.setStringPrefValue(key, Base64Coder.encodeString(value));
    }

    public GameState getGameState() {
        return gameState;
    }

    public char[][] getGrid() {
        return grid;
    }

    public Array<String> getWords() {
        return words;
    }

    public Array<String> getFoundWords() {
        return foundWords;
    }
}
