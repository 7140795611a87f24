/*
 * Drives the tutorial activity under Robolectric through its numbered stages by sending synthetic
 * touches and idling the main looper, then checks the stage number, the five boost counts and the
 * board's cell tags. Every test begins from open(), which builds the activity and lets the first
 * hint appear. The helpers turn window positions into offsets inside root, because drags are
 * dispatched to root. The main test walks the stages in order, with each later stage granting
 * exactly one boost of the kind it teaches, and ends at the dialog whose button starts a new game.
 */
package com.talnero.talnero.ui.learning_to_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableRow;

import com.talnero.talnero.R;
import com.talnero.talnero.TestApp;
import com.talnero.talnero.ui.main_activity.MainActivity;

import app.hint.FigureHintView;
import app.hint.BombHintView;
import app.hint.DragAnimationListener;
import app.hint.HintDragListener;
import app.tutorial.LearningTextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LearningToPlayActivityTest {
    /**
     * Replaced by every call to open(), including the one made partway through
     * backImageAndBackTextStartTheGame.
     */
    private LearningToPlayActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LearningToPlayActivity.class).setup().get();
        // Lets posted start-up work and the first hint's setup run, so assertStep can expect a
        // non-null currentHint.
        later(500);
    }

    /**
     * Advances the simulated main-looper clock by ms, running every task and animation frame due
     * in that span without real waiting.
     */
    private void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Subtracting the two window locations gives the view's offset inside root, which is the space
     * that touches sent to root use; a view at (120, 900) in a root at (0, 60) yields (120, 840).
     */
    private int[] inRoot(View v) {
        int[] at = new int[2], root = new int[2];
        v.getLocationInWindow(at);
        activity.root.getLocationInWindow(root);
        return new int[]{at[0] - root[0], at[1] - root[1]};
    }

    /**
     * Down time and event time are both the current uptime; idle() then runs whatever handling the
     * event posted.
     */
    private void touch(View target, int action, float x, float y) {
        target.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The touch lands at (1, 1) in the view's own coordinates, sent to the view itself rather than
     * through root, and the two seconds let the stage change finish.
     */
    private void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        touch(v, MotionEvent.ACTION_UP, 1, 1);
        later(2000);
    }

    private View cell(int row, int col) {
        return ((TableRow) activity.tableLayout.getChildAt(row)).getChildAt(col);
    }

    /**
     * A positive tag means a filled cell; the hint's ghost figure writes negative tags, which this
     * treats as not filled.
     */
    private boolean filled(int row, int col) {
        return (Integer) cell(row, col).getTag() > 0;
    }

    /** Drags from the view until the dragged copy's top-left lies on the cell, then lets go. */
    private void drag(View from, int row, int col) {
        // Starts at the source's centre and moves one pixel first, so the drag controller's main
        // view already exists when it is read.
        int[] at = inRoot(from);
        float x = at[0] + from.getWidth() / 2f, y = at[1] + from.getHeight() / 2f;
        touch(activity.root, MotionEvent.ACTION_DOWN, x, y);
        touch(activity.root, MotionEvent.ACTION_MOVE, ++x, ++y);
        View moving = activity.dragController.getMainView();
        int[] to = inRoot(cell(row, col));
        // Shifts the pointer by the gap between the copy's top-left and the cell's offset in root,
        // so the copy's corner comes to rest on the cell.
        x += to[0] - moving.getLeft();
        y += to[1] - moving.getTop();
        touch(activity.root, MotionEvent.ACTION_MOVE, x, y);
        // A last one-pixel move downward, then release at that same point.
        touch(activity.root, MotionEvent.ACTION_MOVE, x, ++y);
        touch(activity.root, MotionEvent.ACTION_UP, x, y);
        later(2000);
    }

    /**
     * The counts are in the order joker, shake, bomb, turn, refresh.
     */
    private void assertStep(int stage, int joker, int shake, int bomb, int turn, int refresh) {
        assertEquals(stage, activity.stage);
        assertNotNull(activity.currentHint);
        assertEquals(joker, activity.jokerBoost.getCountBoosts());
        assertEquals(shake, activity.shakeBoost.getCountBoosts());
        assertEquals(bomb, activity.bombBoost.getCountBoosts());
        assertEquals(turn, activity.turnBoost.getCountBoosts());
        assertEquals(refresh, activity.refreshBoost.getCountBoosts());
    }

    /**
     * The next intent the activity started must target MainActivity with isNewGame true, and the
     * tutorial must be finishing.
     */
    private void assertStartsNewGame() {
        Intent intent = TestApp.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isNewGame", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachStepDoneAsHintedLeadsToTheNextAndTheDialogStartsTheGame() {
        // Stages 1 to 3 are figure drops onto prepared boards; the bomb at stage 4 lands on (4, 4)
        // and empties row 4 and column 4, so (4, 0) and (0, 4) clear while (0, 0) stays filled;
        // stages 5 to 8 are single taps on shake, joker, turn and refresh.
        assertStep(1, 0, 0, 0, 0, 0);
        assertTrue(filled(3, 4) && !filled(4, 4));
        drag(activity.secondFigure, 4, 4);
        assertStep(2, 0, 0, 0, 0, 0);
        assertTrue(filled(3, 3) && filled(5, 5) && !filled(4, 4) && !filled(0, 4));
        drag(activity.secondFigure, 3, 4);
        assertStep(3, 0, 0, 0, 0, 0);
        assertTrue(filled(4, 2) && !filled(4, 3) && !filled(3, 4) && !filled(4, 4));
        drag(activity.secondFigure, 3, 3);
        assertStep(4, 0, 0, 1, 0, 0);
        drag(activity.bombBoost, 4, 4);
        assertTrue(!filled(4, 0) && !filled(0, 4) && filled(0, 0));
        assertStep(5, 0, 1, 0, 0, 0);
        tap(activity.shakeBoost);
        assertStep(6, 1, 0, 0, 0, 0);
        tap(activity.jokerBoost);
        assertStep(7, 0, 0, 0, 1, 0);
        tap(activity.turnBoost);
        assertStep(8, 0, 0, 0, 0, 1);
        tap(activity.refreshBoost);
        assertEquals(0, activity.refreshBoost.getCountBoosts());

        // The dialog is found under the tag equal to its class's canonical name.
        LearningTextDialog dialog = (LearningTextDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LearningTextDialog.class.getCanonicalName());
        assertEquals(activity.getString(R.string.learningText9), dialog.title.getText().toString());
        assertEquals(activity.getString(R.string.startGame), dialog.okButton.getText().getText().toString());
        tap(dialog.okButton);
        assertStartsNewGame();
    }

    @Test
    public void aDropThatClearsNothingRebuildsTheStepAndBackStartsTheGame() {
        // A drop on (0, 0) clears nothing, so the stage stays 1 and the board is rebuilt, with
        // neither (0, 0) nor (4, 4) left filled.
        drag(activity.secondFigure, 0, 0);
        assertStep(1, 0, 0, 0, 0, 0);
        assertTrue(!filled(0, 0) && !filled(4, 4));
        // Both the down and the up events of the back key are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStartsNewGame();
    }

    private java.util.List<Integer> filledCells() {
        java.util.List<Integer> cells = new java.util.ArrayList<>();
        // Cells are numbered row-major from 0 to 80, so index 40 is row 4, column 4.
        for (int i = 0; i < 81; i++) if (filled(i / 9, i % 9)) cells.add(i);
        return cells;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi") // a phone-sized screen, where the hint ends over the step's cell
    public void aFigureLetGoBelowTheBoardWhileTheHintShowsLeavesTheStepAndTheBoardAsTheyWere() {
        java.util.List<Integer> before = filledCells();
        assertTrue((Integer) cell(4, 4).getTag() < 0); // the hint's ghost figure marks the cells under it
        // Presses the centre of the second slot, moves one pixel down and releases there, below
        // the board, while the first hint still runs.
        int[] at = inRoot(activity.secondFigure);
        float x = at[0] + activity.secondFigure.getWidth() / 2f, y = at[1] + activity.secondFigure.getHeight() / 2f;
        touch(activity.root, MotionEvent.ACTION_DOWN, x, y);
        touch(activity.root, MotionEvent.ACTION_MOVE, x, y + 1);
        touch(activity.root, MotionEvent.ACTION_UP, x, y + 1);
        later(2000);
        assertEquals(1, activity.stage);
        assertEquals(before, filledCells());
    }

    /** Frames of a hint's animation that carry its figure along row 4 past the board's right edge, a pixel at a time. */
    private void passTheRightEdge(ValueAnimator.AnimatorUpdateListener frames, View hint) {
        // dy moves the hint's top onto row 4; x sweeps a pixel at a time from column 7's left edge
        // to three hint widths past column 8's left edge.
        int dy = inRoot(cell(4, 0))[1] - hint.getTop();
        for (int x = inRoot(cell(4, 7))[0]; x < inRoot(cell(4, 8))[0] + 3 * hint.getWidth(); x++) {
            // Each frame is an unstarted animator at fraction 1, so its animated values are the
            // given end translations, and it is handed straight to the hint's listener.
            ValueAnimator frame = ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofFloat("translationX", x - hint.getLeft()), PropertyValuesHolder.ofFloat("translationY", dy));
            frame.setCurrentFraction(1);
            frames.onAnimationUpdate(frame);
        }
        // After the sweep no cell may keep a negative ghost mark.
        for (int i = 0; i < 81; i++) assertTrue((Integer) cell(i / 9, i % 9).getTag() >= 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi") // a phone-sized screen, where the board's slack reaches past its last column
    public void theHintsClearTheirMarksOnceTheirFigureLeavesTheBoardsCells() {
        // The first stage's hint is a figure hint; three correct drops reach stage 4, whose hint
        // is a bomb hint checked the same way through its own listener.
        FigureHintView figure = (FigureHintView) activity.currentHint;
        passTheRightEdge(new DragAnimationListener(figure), figure);
        drag(activity.secondFigure, 4, 4);
        drag(activity.secondFigure, 3, 4);
        drag(activity.secondFigure, 3, 3);
        BombHintView bomb = (BombHintView) activity.currentHint;
        passTheRightEdge(new HintDragListener(bomb), bomb);
    }

    @Test
    public void backImageAndBackTextStartTheGame() {
        // open() rebuilds the activity, so the back text is checked on a fresh one.
        activity.backImage.performClick();
        assertStartsNewGame();
        open();
        activity.backText.performClick();
        assertStartsNewGame();
    }
}
