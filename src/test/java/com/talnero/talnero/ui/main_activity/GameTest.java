/*
 * Plays the main game screen through MainActivity against a local GameServer: the deal, figure
 * drags and scoring, row and combo clears, a figure that does not fit, a new hand, a stored token
 * without a login, and saving and restoring across the activity's end. It also holds static
 * helpers that BoostsTest and GameOverTest share. start builds the activity and waits until it is
 * playable. saveGame writes a stored game into AppPreferences before a start with isNewGame false.
 * drag and tap send synthetic touches through root, as the window would. Board state is read from
 * cell tags, where a positive tag means a filled cell.
 */
package com.talnero.talnero.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableRow;

import com.talnero.talnero.TestApp;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.view.SelectFigureBtn;

import app.cache.AppPreferences;
import app.ui2.ScoreOverlayView;
import app.ui2.ComboScoreView;
import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * 100 ms of simulated main-looper time.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static ActivityController<MainActivity> start(boolean newGame) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isNewGame", newGame)).setup();
        MainActivity a = c.get();
        // Polls until the third slot has a figure and the board knows its cell size, which drag
        // needs to aim at a cell.
        TestApp.waitFor(() -> a.thirdFigure.getFigure() != null && a.dropTable.getSizeOfTheEdge() > 0);
        idle();
        return c;
    }

    static View cell(MainActivity a, int row, int col) {
        // dropTable's children are TableRows, so the row is picked first and then the column.
        return ((TableRow) a.dropTable.getChildAt(row)).getChildAt(col);
    }

    static int tag(MainActivity a, int row, int col) {
        return (Integer) cell(a, row, col).getTag();
    }

    static int score(MainActivity a) {
        return Integer.parseInt(a.points.getText().toString());
    }

    static MotionEvent event(int action, float x, float y) {
        // Down time and event time are 0 and no meta state is set.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** A user's drag: down on the slot, move the figure's top-left corner onto the cell, release. */
    static void drag(MainActivity a, View slot, int row, int col) {
        // The pointer starts at the slot's centre, from its left, top and size.
        float x = slot.getLeft() + slot.getWidth() / 2f, y = slot.getTop() + slot.getHeight() / 2f;
        a.root.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        idle();
        // The dragged copy exists once ACTION_DOWN is handled; the pointer then moves by the gap
        // between the copy's and the cell's window positions, so a cell at (300, 500) and a copy
        // at (280, 1400) shift it by (+20, −900).
        View copy = a.getDragView().getMainView();
        int[] target = new int[2], from = new int[2];
        cell(a, row, col).getLocationInWindow(target);
        copy.getLocationInWindow(from);
        x += target[0] - from[0];
        y += target[1] - from[1];
        a.root.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y));
        idle();
        // A further one-pixel move on both axes, then release at that point.
        a.root.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x + 1, y + 1));
        idle();
        a.root.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x + 1, y + 1));
        idle();
    }

    /** Saves a game as onPause does: the score, the board and three slots, each slot a one-cell easy figure or placed. */
    /** A user's tap on a view of the game screen, through the root as the window hands it on. */
    static void tap(MainActivity a, View view) {
        // Converts the view's centre into root's coordinates; a 300 ms idle follows the down and
        // the up.
        int[] at = new int[2], root = new int[2];
        view.getLocationInWindow(at);
        a.root.getLocationInWindow(root);
        float x = at[0] - root[0] + view.getWidth() / 2f, y = at[1] - root[1] + view.getHeight() / 2f;
        a.root.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        a.root.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static List<Integer> board(MainActivity a) {
        List<Integer> tags = new ArrayList<>();
        // Tags in row-major order, index = row × 9 + column.
        for (int i = 0; i < 81; i++) tags.add(tag(a, i / 9, i % 9));
        return tags;
    }

    static View child(MainActivity a, Class<?> type) {
        // Returns the first direct child of root of that type, or null; the score overlays are
        // looked up this way.
        for (int i = 0; i < a.root.getChildCount(); i++) if (type.isInstance(a.root.getChildAt(i))) return a.root.getChildAt(i);
        return null;
    }

    /**
     * Row 0, columns 0 to 7, then each pair of extra values as (row, column); row0Without8(1, 8,
     * 2, 8) gives 10 cells ending with (1, 8) and (2, 8), and an odd trailing value is dropped by
     * the integer division.
     */
    static int[][] row0Without8(int... more) {
        int[][] cells = new int[8 + more.length / 2][];
        for (int c = 0; c < 8; c++) cells[c] = new int[]{0, c};
        for (int i = 0; i < more.length / 2; i++) cells[8 + i] = new int[]{more[2 * i], more[2 * i + 1]};
        return cells;
    }

    static void saveGame(int score, int[][] filled, boolean... slotVisible) {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        List<Integer> fields = new ArrayList<>();
        // Index 0 is the score; cell (row, col) goes to 1 + row × 9 + col, so (2, 5) lands at 24.
        fields.add(score);
        for (int i = 0; i < 81; i++) fields.add(0);
        for (int[] rc : filled) fields.set(1 + rc[0] * 9 + rc[1], 1);
        prefs.setFields(fields);
        // A visible slot's first value is 0 and a hidden one's is 4; slotVisible must hold at
        // least three values.
        prefs.setFigure1(List.of(slotVisible[0] ? 0 : 4, 1, 0, 0));
        prefs.setFigure2(List.of(slotVisible[1] ? 0 : 4, 1, 0, 0));
        prefs.setFigure3(List.of(slotVisible[2] ? 0 : 4, 1, 0, 0));
    }

    static int boardCells(MainActivity a) {
        int n = 0;
        // Counts positive tags, that is, filled cells.
        for (int i = 0; i < 81; i++) if (tag(a, i / 9, i % 9) > 0) n++;
        return n;
    }

    static int filledCells(SelectFigureBtn slot) {
        int n = 0;
        // Counts the positive-tagged cells across the figure's TableRows.
        for (int i = 0; i < slot.getFigure().getChildCount(); i++) {
            TableRow row = (TableRow) slot.getFigure().getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) if ((Integer) row.getChildAt(j).getTag() > 0) n++;
        }
        return n;
    }

    @Test
    public void newGameDealsThreeFiguresAndADraggedFigureStaysAndScoresItsCells() {
        MainActivity a = start(true).get();
        for (SelectFigureBtn slot : new SelectFigureBtn[]{a.firstFigure, a.secondFigure, a.thirdFigure}) {
            assertEquals(View.VISIBLE, slot.getFigureVisibility());
        }
        int cells = filledCells(a.firstFigure);
        // Each placed cell scores one point, so the score equals the figure's cell count; the slot
        // empties and no drag view is left.
        drag(a, a.firstFigure, 0, 0);
        assertEquals(cells, score(a));
        assertEquals(View.INVISIBLE, a.firstFigure.getFigureVisibility());
        assertEquals(cells, boardCells(a));
        assertEquals(null, a.getDragView());
    }

    @Test
    public void aStoredTokenWithoutALoginSignsInUnderANewLogin() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Only a token is stored; after start the server's single user supplies both the login and
        // the token now kept in prefs.
        LoginItem tokenOnly = new LoginItem();
        tokenOnly.setToken("old");
        prefs.setLoginInfo(tokenOnly);
        start(true);
        TestApp.waitForAnswers();
        GameServer.User user = server.users().get(0);
        assertEquals(user.login, prefs.getLoginInfo().getLogin());
        assertEquals(user.token, prefs.getLoginInfo().getToken());
    }

    @Test
    public void completingARowClearsItAndScores18WithAPlusOverlay() {
        // The one-cell figure fills (0, 8) and completes row 0: one point for the placement plus
        // 18 for the row gives 19, and the overlay shows +18.
        saveGame(0, row0Without8(), true, true, true);
        MainActivity a = start(false).get();
        drag(a, a.firstFigure, 0, 8);
        assertEquals(1 + 18, score(a));
        assertEquals(0, boardCells(a));
        ScoreOverlayView overlay = (ScoreOverlayView) child(a, ScoreOverlayView.class);
        assertEquals("+18", overlay.getPointsText().getText().toString());
    }

    @Test
    public void aRowAndAColumnTogetherClearAsACombo() {
        // The 16 saved cells plus the figure at (0, 8) complete row 0 and column 8 together, 17
        // cells; 1 + 17 × 4 = 69 points and the combo overlay shows +68.
        saveGame(0, row0Without8(1, 8, 2, 8, 3, 8, 4, 8, 5, 8, 6, 8, 7, 8, 8, 8), true, true, true);
        MainActivity a = start(false).get();
        drag(a, a.firstFigure, 0, 8);
        assertEquals(1 + 17 * 4, score(a));
        assertEquals(0, boardCells(a));
        assertEquals("+68", ((ComboScoreView) child(a, ComboScoreView.class)).getPointsText().getText().toString());
    }

    @Test
    public void aFigureThatDoesNotFitGoesBack() {
        // Dropping onto the filled (3, 3) fails, so the score stays 0, the board keeps its one
        // cell and the slot stays visible.
        saveGame(0, new int[][]{{3, 3}}, true, true, true);
        MainActivity a = start(false).get();
        drag(a, a.firstFigure, 3, 3);
        assertEquals(0, score(a));
        assertEquals(1, boardCells(a));
        assertEquals(View.VISIBLE, a.firstFigure.getFigureVisibility());
    }

    @Test
    public void placingTheLastFigureOfTheHandDealsANewHand() {
        // Only slot 1 holds a figure, so placing it empties the hand and a new one is dealt: all
        // three slots are visible and slot 1 holds a different figure view.
        saveGame(0, new int[0][], true, false, false);
        MainActivity a = start(false).get();
        View old = a.firstFigure.getFigure();
        drag(a, a.firstFigure, 4, 4);
        assertEquals(1, score(a));
        for (SelectFigureBtn slot : new SelectFigureBtn[]{a.firstFigure, a.secondFigure, a.thirdFigure}) {
            assertEquals(View.VISIBLE, slot.getFigureVisibility());
        }
        assertNotSame(old, a.firstFigure.getFigure());
    }

    @Test
    public void leavingAndContinuingRestoresBoardScoreAndHand() {
        ActivityController<MainActivity> c = start(true);
        MainActivity a = c.get();
        drag(a, a.firstFigure, 0, 0);
        List<Integer> board = board(a), second = a.secondFigure.getState();
        int score = score(a);
        // Ending the activity saves the game; starting with isNewGame false restores the score,
        // the board, the empty first slot and the second slot's state.
        c.pause().stop().destroy();
        MainActivity b = start(false).get();
        assertEquals(score, score(b));
        assertEquals(board, board(b));
        assertEquals(View.INVISIBLE, b.firstFigure.getFigureVisibility());
        assertEquals(second, b.secondFigure.getState());
    }
}
