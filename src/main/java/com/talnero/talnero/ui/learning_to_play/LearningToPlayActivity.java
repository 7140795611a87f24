/*
 * Runs a step-by-step tutorial on a 9 by 9 board where figures and boosts are dragged or tapped,
 * with the current step kept in the stage field (1 to 9). onCreate looks up the views, wires the
 * board listener and builds step 1 through setupCurrentStage. Board events, boost taps and figure
 * drags arrive in the nested listener classes, which play sounds, lower boost counts and post
 * delayed runnables for the follow-up. advanceStage, a static entry point, moves stage forward by
 * one and rebuilds the board, boost counts and hint for the new step; after the last step it marks
 * the tutorial finished and shows a closing dialog. The figure and boost listeners and the root
 * touch handler share dragController and currentHint, and a drag must be started by a selection
 * listener before the touch handler can move or release it.
 */
package com.talnero.talnero.ui.learning_to_play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import ui.NextStepRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import logging.Analytics;

import app.drag.DragInformation;
import app.board.FigureViewFactory;

import com.ironsource.mediationsdk.IronSource;
import com.talnero.talnero.R;
import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.view.BottomBoost;
import com.talnero.talnero.view.DropTableLayout;
import com.talnero.talnero.view.SelectFigureBtn;
import com.talnero.talnero.view.round_button.BoostViewT1;
import com.talnero.talnero.view.round_button.BoostViewT2;

import app.learning.BombViewRunnable;
import ui.dialog.InformationDialogFragment;
import app.drag.BombView;
import app.drag.DragTarget;
import app.drag.DraggedFigureLayout;
import error.ErrorDialog;
import ui.boost.BoostTapHint;
import app.hint.Hideable;
import app.learning.AdvanceStageRunnable;
import app.learning.ActivityStepRunnable;
import app.learning.BoostAnimationRunnable;
import app.learning.DelayedViewRunnable;
import app.learning.ImageSetupRunnable;
import app.learning.LearningBackClickListener;
import app.learning.LearningBackListener;
import app.learning.BackPressListener;
import app.learning.ListSetupRunnable;
import app.learning.ViewAnimationRunnable;
import app.learning.WideListSetupRunnable;
import app.market.TaskRunnable;
import app.ui.SoundPlayer;
import stage.StagePresenter;
import app.tutorial.DeferredAction;
import app.tutorial.LearningTextDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LearningToPlayActivity extends AppCompatActivity {
    /**
     * Constant 0, assigned in the static initializer at the end of the class.
     */
    public static final int INITIAL_VALUE;
    /**
     * The view references below are filled in onCreate from the layout and stay null until then,
     * so no stage setup may run before onCreate has looked them up.
     */
    public ConstraintLayout root;
    public DropTableLayout tableLayout;
    public BoostViewT1 jokerBoost;
    public BoostViewT1 shakeBoost;
    public BoostViewT2 bombBoost;
    public BottomBoost turnBoost;
    public BottomBoost refreshBoost;
    public SelectFigureBtn firstFigure;
    public SelectFigureBtn secondFigure;
    public SelectFigureBtn thirdFigure;
    public ImageView backImage;
    public TextView backText;
    /**
     * Assigned once in onCreate and read through getViewManager, which throws while it is still
     * null.
     */
    public FigureViewFactory myViewManager;
    public StagePresenter presenter;
    /**
     * Non-null only while a figure or the bomb is being dragged: a selection listener assigns a
     * new controller, and the root touch handler sets it back to null on ACTION_UP.
     */
    public DragTarget dragController;
    /**
     * Set only when advanceStage passes its last step; onBackPressed uses it to decide whether to
     * record the abort event.
     */
    public boolean tutorialFinished;
    /**
     * At most one hint is kept. Every selection, every boost tap and onStop hide it and set this
     * field to null before doing anything else.
     */
    public Hideable currentHint;
    /**
     * Tutorial step, starting at 1. advanceStage raises it one step at a time up to 9, and the
     * listeners compare it against 3, 4 and 7 to decide how to react.
     */
    public int stage = 1;
    /**
     * Built inline because it needs only the instance reference; the three final listeners below
     * are built in the constructor instead.
     */
    public final DropTableLayout.Listener dropTableListener = new DropTableLayoutListenerImpl(this);
    public final BoostViewT2.FigureListener boostListener;
    public final SelectFigureBtn.Listener figureListener;
    public final View.OnTouchListener handler;
    public final DraggedFigureLayout.OnHighlightListener onHighlightListener = new OnHighlightListenerImpl(this);

    /**
     * Receives the highlight callback that both selection paths pass to the drag controller's
     * attach call. It either rebuilds an early step or marks the drag as placed and refreshes the
     * three figure buttons.
     */
    static final class OnHighlightListenerImpl implements DraggedFigureLayout.OnHighlightListener {
        final private LearningToPlayActivity obj;
        OnHighlightListenerImpl(LearningToPlayActivity obj) { this.obj = obj; }

        @Override
        public void onHighlight(int row, int col) {
            // A column of 0 during stages 1 to 3 rebuilds the same step from scratch and returns,
            // so the figure tag stays FALSE and none of the refreshing below runs. Example: with
            // stage 2 and col 0, setupCurrentStage calls setupStage1 again and reloads its board.
            if (col == 0) {
                if (obj.stage >= 1 && obj.stage <= 3) {
                    obj.setupCurrentStage();
                    return;
                }
            }
            // TRUE marks the drag as placed. The root touch handler checks this tag on ACTION_UP
            // and then skips putting the figure back in its source view.
            obj.dragController.getDragInformation().figureView.setTag(Boolean.TRUE);
            // From stage 7 on, all three figure tables are made visible again, so every button
            // shows its figure whether or not it was the one dragged.
            if (obj.stage >= 7) {
                SelectFigureBtn first = obj.firstFigure;
                TableLayout firstFigure = first == null ? null : first.getFigure();
                if (firstFigure != null) {
                    firstFigure.setVisibility(View.VISIBLE);
                }
                SelectFigureBtn second = obj.secondFigure;
                TableLayout secondFigure = second == null ? null : second.getFigure();
                if (secondFigure != null) {
                    secondFigure.setVisibility(View.VISIBLE);
                }
                SelectFigureBtn third = obj.thirdFigure;
                TableLayout thirdFigure = third == null ? null : third.getFigure();
                if (thirdFigure != null) {
                    thirdFigure.setVisibility(View.VISIBLE);
                }
            }
            // Only figures that are visible are re-evaluated.
            if (obj.firstFigure.getFigureVisibility() == View.VISIBLE) {
                obj.firstFigure.refreshEnabled();
            }
            if (obj.secondFigure.getFigureVisibility() == View.VISIBLE) {
                obj.secondFigure.refreshEnabled();
            }
            if (obj.thirdFigure.getFigureVisibility() == View.VISIBLE) {
                obj.thirdFigure.refreshEnabled();
            }
            // Backgrounds are cleared on all three buttons, which includes the highlighted
            // background that setupStage7 gives the second one.
            obj.firstFigure.clearBackground();
            obj.secondFigure.clearBackground();
            obj.thirdFigure.clearBackground();
            // SoundPlayer is created lazily here and in the boost handlers, so a single shared
            // instance plays every sound in this activity.
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer player = SoundPlayer.instance;
            if (player != null) {
                player.playSound(10);
            }
        }
    }

    /**
     * Receives board events from tableLayout, where onCreate registers it through setListener.
     */
    static final class DropTableLayoutListenerImpl implements DropTableLayout.Listener {
        final private LearningToPlayActivity obj;
        DropTableLayoutListenerImpl(LearningToPlayActivity obj) { this.obj = obj; }

        @Override
        public void onBoardChanged() {
            // The figure buttons are re-evaluated after a board change only from stage 4 onward;
            // in earlier stages their enabled state stays as the setup left it.
            if (obj.stage >= 4) {
                obj.firstFigure.refreshEnabled();
                obj.secondFigure.refreshEnabled();
                obj.thirdFigure.refreshEnabled();
            }
        }

        @Override
        public void onCellsCleared(int count) {
            // The bomb count drops once the bomb's wave has cleared its cells, and the follow-up
            // runs 400 ms later.
            obj.bombBoost.decrementCount();
            new Handler().postDelayed(new AdvanceStageRunnable(obj), 400L);
        }

        @Override
        public void onLineCleared(int first, int second, int third) {
            // Only stages 1 to 3 react to a cleared line. Example: at stage 3,
            // ViewAnimationRunnable(obj, 0) runs 800 ms later; at stage 4 nothing is posted.
            if (obj.stage < 4) {
                new Handler().postDelayed(new ViewAnimationRunnable(obj, 0), 800L);
            }
        }

        @Override
        public void onComboBonus(int count) {
            // A combo (two or more lines at once) follows the same rule as a single line: only
            // stages 1 to 3 react, after 800 ms.
            if (obj.stage < 4) {
                new Handler().postDelayed(new AdvanceStageRunnable(obj), 800L);
            }
        }

        @Override
        public void onMixStarted() {
            // The shake count drops when mixing starts. The follow-up waits 1.5 s, which covers
            // the mix.
            obj.shakeBoost.decrementCount();
            new Handler().postDelayed(new DelayedViewRunnable(obj, 0), 1500L);
        }

        /**
         * Points and bonus events need no reaction during the tutorial, so these three callbacks
         * are empty.
         */
        @Override
        public void onPointsEarned(int value) {}

        @Override
        public void onPointsBonus(int value) {}

        @Override
        public void onSimpleBonus(int value) {}
    }

    /**
     * Handles bomb drags from bombBoost and taps on the joker, shake, turn and refresh boosts.
     * Every path that acts first hides the current hint and clears currentHint.
     */
    static final class BoostListenerImpl implements BoostViewT2.FigureListener {

        private final LearningToPlayActivity activity;

        BoostListenerImpl(LearningToPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFigureSelected(DragInformation information) {
            Hideable hint = activity.currentHint;
            if (hint != null) {
                hint.hide();
            }
            activity.currentHint = null;
            // A BombView controller replaces any previous one. attach receives the table returned
            // by copyFigureView for the bomb's figure, together with the root, the board and the
            // shared highlight listener.
            activity.dragController = new BombView(this.activity);
            DragTarget target = activity.dragController;
            TableLayout figureCopy = activity.getViewManager().copyFigureView(((BoostViewT2) information.figureView).getFigure());
            target.attach(activity.root, information, figureCopy, activity.tableLayout, activity.onHighlightListener);
            DragInformation dragInformation = activity.dragController.getDragInformation();
            // FALSE means not yet placed. onHighlight flips it to TRUE, and on release the root
            // touch handler makes the bomb image visible again only while the tag is still FALSE.
            dragInformation.figureView.setTag(Boolean.FALSE);
        }

        @Override
        public void onBoostUsed(BoostViewT1.BoostType type) {
            DialogFragment dialog;
            // TURN and REFRESH reach the dialog at the end only when no figure button is selected.
            // Every other path returns early, and BOMB or any other type hits default and does
            // nothing here.
            switch (type) {
                case JOKER: {
                    Hideable hint = activity.currentHint;
                    if (hint != null) {
                        hint.hide();
                    }
                    activity.currentHint = null;
                    if (SoundPlayer.instance == null) {
                        SoundPlayer.instance = new SoundPlayer();
                    }
                    SoundPlayer player = SoundPlayer.instance;
                    if (player != null) {
                        player.playSound(4);
                    }
                    DropTableLayout table = activity.tableLayout;
                    if (table != null) {
                        table.explodeJokers();
                    }
                    // The joker count drops right away. The shake count, by contrast, drops only
                    // when onMixStarted reports that the mix has begun.
                    activity.jokerBoost.decrementCount();
                    new Handler().postDelayed(new BoostAnimationRunnable(activity, 0), 1500L);
                    return;
                }
                case SHAKE: {
                    Hideable hint = activity.currentHint;
                    if (hint != null) {
                        hint.hide();
                    }
                    activity.currentHint = null;
                    if (SoundPlayer.instance == null) {
                        SoundPlayer.instance = new SoundPlayer();
                    }
                    SoundPlayer player = SoundPlayer.instance;
                    if (player != null) {
                        player.playSound(5);
                    }
                    DropTableLayout table = activity.tableLayout;
                    if (table != null) {
                        // No count change and no delayed step here;
                        // DropTableLayoutListenerImpl.onMixStarted handles both once mixing
                        // begins.
                        table.startMix();
                    }
                    return;
                }
                case TURN: {
                    Hideable hint = activity.currentHint;
                    if (hint != null) {
                        hint.hide();
                    }
                    activity.currentHint = null;
                    // Buttons are checked in the order first, second, third, and only the first
                    // selected one is rebuilt before the turn count drops. Each button posts a
                    // different runnable 500 ms later: AdvanceStageRunnable for the first,
                    // NextStepRunnable(activity, 1) for the second and
                    // ActivityStepRunnable(activity, 0) for the third.
                    if (activity.firstFigure.isFigureSelected()) {
                        if (SoundPlayer.instance == null) {
                            SoundPlayer.instance = new SoundPlayer();
                        }
                        SoundPlayer player = SoundPlayer.instance;
                        if (player != null) {
                            player.playSound(7);
                        }
                        activity.firstFigure.rebuildFigure();
                        SelectFigureBtn button = activity.firstFigure;
                        if (button != null) {
                            button.refreshEnabled();
                        }
                        activity.turnBoost.decrementCount();
                        new Handler().postDelayed(new AdvanceStageRunnable(activity), 500L);
                        return;
                    }
                    if (activity.secondFigure.isFigureSelected()) {
                        if (SoundPlayer.instance == null) {
                            SoundPlayer.instance = new SoundPlayer();
                        }
                        SoundPlayer player = SoundPlayer.instance;
                        if (player != null) {
                            player.playSound(7);
                        }
                        activity.secondFigure.rebuildFigure();
                        SelectFigureBtn button = activity.secondFigure;
                        if (button != null) {
                            button.refreshEnabled();
                        }
                        activity.turnBoost.decrementCount();
                        new Handler().postDelayed(new NextStepRunnable(activity, 1), 500L);
                        return;
                    }
                    if (activity.thirdFigure.isFigureSelected()) {
                        if (SoundPlayer.instance == null) {
                            SoundPlayer.instance = new SoundPlayer();
                        }
                        SoundPlayer player = SoundPlayer.instance;
                        if (player != null) {
                            player.playSound(7);
                        }
                        activity.thirdFigure.rebuildFigure();
                        SelectFigureBtn button = activity.thirdFigure;
                        if (button != null) {
                            button.refreshEnabled();
                        }
                        activity.turnBoost.decrementCount();
                        new Handler().postDelayed(new ActivityStepRunnable(activity, 0), 500L);
                        return;
                    }
                    // No figure is selected, so no count is spent and the player gets an
                    // information dialog asking them to choose a shape.
                    String text = activity.getString(R.string.choose_the_right_shape);
                    SpannableString message = SpannableString.valueOf(text);
                    dialog = new InformationDialogFragment(message);
                    break;
                }
                case REFRESH: {
                    Hideable hint = activity.currentHint;
                    if (hint != null) {
                        hint.hide();
                    }
                    activity.currentHint = null;
                    // The check order is the same as for TURN. The first selected button gets a
                    // new figure through loadFigure(0), and then the refresh count drops. The
                    // first button posts TaskRunnable(activity, 1); the second and third post
                    // AdvanceStageRunnable; each runs 500 ms later.
                    if (activity.firstFigure.isFigureSelected()) {
                        if (SoundPlayer.instance == null) {
                            SoundPlayer.instance = new SoundPlayer();
                        }
                        SoundPlayer player = SoundPlayer.instance;
                        if (player != null) {
                            player.playSound(6);
                        }
                        activity.firstFigure.loadFigure(0);
                        SelectFigureBtn button = activity.firstFigure;
                        if (button != null) {
                            button.refreshEnabled();
                        }
                        activity.refreshBoost.decrementCount();
                        new Handler().postDelayed(new TaskRunnable(activity, 1), 500L);
                        return;
                    }
                    if (activity.secondFigure.isFigureSelected()) {
                        if (SoundPlayer.instance == null) {
                            SoundPlayer.instance = new SoundPlayer();
                        }
                        SoundPlayer player = SoundPlayer.instance;
                        if (player != null) {
                            player.playSound(6);
                        }
                        activity.secondFigure.loadFigure(0);
                        SelectFigureBtn button = activity.secondFigure;
                        if (button != null) {
                            button.refreshEnabled();
                        }
                        activity.refreshBoost.decrementCount();
                        new Handler().postDelayed(new AdvanceStageRunnable(activity), 500L);
                        return;
                    }
                    if (activity.thirdFigure.isFigureSelected()) {
                        if (SoundPlayer.instance == null) {
                            SoundPlayer.instance = new SoundPlayer();
                        }
                        SoundPlayer player = SoundPlayer.instance;
                        if (player != null) {
                            player.playSound(6);
                        }
                        activity.thirdFigure.loadFigure(0);
                        SelectFigureBtn button = activity.thirdFigure;
                        if (button != null) {
                            button.refreshEnabled();
                        }
                        activity.refreshBoost.decrementCount();
                        new Handler().postDelayed(new AdvanceStageRunnable(activity), 500L);
                        return;
                    }
                    String text = activity.getString(R.string.choose_the_right_shape);
                    SpannableString message = SpannableString.valueOf(text);
                    dialog = new InformationDialogFragment(message);
                    break;
                }
                default:
                    return;
            }
            // Reached only from the two no-selection branches, which are the only ones that assign
            // dialog.
            dialog.show(activity.getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
        }

        @Override
        public void onNoBoosts(BoostViewT1.BoostType type) {
        }

        @Override
        public void onNoInternet() {
            new ErrorDialog(1).show(this.activity.getSupportFragmentManager(), ErrorDialog.class.getCanonicalName());
        }
    }

    /**
     * Handles the three figure buttons: selecting one starts a figure drag, deselecting resets the
     * other buttons, and canSelect defers to the board.
     */
    static final class SelectFigureBtnListenerImpl implements SelectFigureBtn.Listener {
        final private LearningToPlayActivity obj;
        SelectFigureBtnListenerImpl(LearningToPlayActivity obj) { this.obj = obj; }

        @Override
        public void onFigureSelected(DragInformation information, SelectFigureBtn button) {
            Hideable hint = obj.currentHint;
            if (hint != null) {
                hint.hide();
            }
            obj.currentHint = null;
            // A new DraggedFigureLayout replaces any existing controller. It uses the same attach
            // call and FALSE tag as the bomb path, so the release logic in HandlerImpl treats both
            // drags alike.
            obj.dragController = new DraggedFigureLayout(obj);
            DragTarget target = obj.dragController;
            FigureViewFactory viewManager = obj.getViewManager();
            TableLayout figure = ((SelectFigureBtn) information.figureView).getFigure();
            TableLayout figureCopy = viewManager.copyFigureView(figure);
            target.attach(obj.root, information, figureCopy, obj.tableLayout, obj.onHighlightListener);
            obj.dragController.getDragInformation().figureView.setTag(Boolean.FALSE);
        }

        @Override
        public void onFigureDeselected(SelectFigureBtn view) {
            // Every button other than view has resetSelection called, and view's own state is left
            // untouched. Objects.equals keeps the comparison working when a button field is null.
            if (!Objects.equals(obj.firstFigure, view)) {
                SelectFigureBtn button = obj.firstFigure;
                if (button != null) {
                    button.resetSelection();
                }
            }
            if (!Objects.equals(obj.secondFigure, view)) {
                SelectFigureBtn button = obj.secondFigure;
                if (button != null) {
                    button.resetSelection();
                }
            }
            if (!Objects.equals(obj.thirdFigure, view)) {
                SelectFigureBtn button = obj.thirdFigure;
                if (button != null) {
                    button.resetSelection();
                }
            }
        }

        @Override
        public boolean canSelect(TableLayout layout) {
            // Selection is allowed only when the board reports that it contains the given layout,
            // so tableLayout must already be set, as onCreate does.
            return obj.tableLayout.containsLayout(layout);
        }
    }

    /**
     * Root touch handler installed by bindFigures. It moves the active drag controller and ends
     * the drag on release. It returns true for every event, so the root consumes all touches while
     * the handler is installed.
     */
    static final class HandlerImpl implements View.OnTouchListener {
        final private LearningToPlayActivity obj;
        HandlerImpl(LearningToPlayActivity obj) { this.obj = obj; }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            DragTarget target = obj.dragController;
            // When no drag is in progress, the event is consumed and ignored.
            if ((target == null ? null : target.getDragInformation()) == null) {
                return true;
            }
            int actionMasked = ev.getActionMasked();
            // Only MOVE is passed to the controller; DOWN and every other non-UP action are
            // consumed without effect.
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    target = obj.dragController;
                    if (target != null) {
                        target.onDragMove(ev);
                    }
                }
                return true;
            }

            DragTarget releasedTarget = obj.dragController;
            if (releasedTarget != null) {
                // The dragged view is removed from the root and the highlights are cleared before
                // the tag decides what happens to the source view.
                obj.root.removeView(obj.dragController.getMainView());
                releasedTarget.clearHighlights();
            }
            // A figure that was not placed goes back to its source view
            v = obj.dragController.getDragInformation().figureView;
            // A tag other than FALSE means onHighlight marked the drop as placed, so the only
            // remaining step is to clear the controller.
            if (!Objects.equals(v.getTag(), Boolean.FALSE)) {
                obj.dragController = null;
                return true;
            }
            // A figure button shows its figure again; any other source is cast to BoostViewT2, and
            // its image is made visible again.
            if (obj.dragController.getDragInformation().figureView instanceof SelectFigureBtn) {
                ((SelectFigureBtn) obj.dragController.getDragInformation().figureView).showFigure();
            } else {
                ImageView image = ((BoostViewT2) obj.dragController.getDragInformation().figureView).getImage();
                if (image != null) {
                    image.setVisibility(View.VISIBLE);
                }
            }
            // Clearing the controller ends the drag, so later touches take the early return above
            // until a selection listener starts a new one.
            obj.dragController = null;
            return true;
        }
    }

    /**
     * The three listeners are built here rather than inline; each keeps a reference to this
     * activity.
     */
    public LearningToPlayActivity() {
        handler = new HandlerImpl(this);
        boostListener = new BoostListenerImpl(this);
        figureListener = new SelectFigureBtnListenerImpl(this);
    }

    /**
     * Moves stage from n to n + 1 and builds that step. The setup method names lag the stage
     * number: entering 2 calls setupStage1, entering 3 calls setupStage2, entering 4 calls
     * setupStage3 and entering 5 calls setupStage5, the same pairing setupCurrentStage uses.
     * Example: stage 6 becomes 7, and setupStage7 binds three figures and gives the turn boost a
     * count of 1.
     */
    public static final void advanceStage(LearningToPlayActivity activity) {
        switch (activity.stage) {
            case 1:
                activity.stage = 2;
                activity.setupStage1();
                break;
            case 2:
                activity.stage = 3;
                activity.setupStage2();
                break;
            case 3:
                activity.stage = 4;
                activity.setupStage3();
                break;
            case 4:
                activity.stage = 5;
                activity.setupStage5();
                break;
            case 5:
                activity.stage = 6;
                activity.setupStage6();
                break;
            case 6:
                activity.stage = 7;
                activity.setupStage7();
                break;
            case 7:
                activity.stage = 8;
                activity.setupStage8();
                break;
            case 8:
                activity.stage = 9;
                // Last step: stage becomes 9, so any further call hits default and does nothing.
                Analytics.instance.track("Обучение пройдено");
                // Set before the dialog is shown, so a back press from here on skips the abort
                // event.
                activity.tutorialFinished = true;
                LearningTextDialog dialog = new LearningTextDialog();
                String text = activity.getResources().getString(R.string.learningText9);
                dialog.titleText = text;
                dialog.startButtonShown = true;
                dialog.show(activity.getSupportFragmentManager(), LearningTextDialog.class.getCanonicalName());
                // The callback is assigned after show is called. DialogFragment.show only commits
                // a fragment transaction, so the field is set before that transaction runs.
                dialog.callback = new BackPressListener(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Used when the tutorial enters stage 2. All boost counts are 0, and getPresenter is called
     * only for its check that presenter is set. The board holds two vertical runs of three cells
     * set to 1, at 0-based columns 3 and 5 in 0-based rows 3 to 5.
     */
    public final void setupStage1() {
        this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 0, this.boostListener);
        this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 0, this.boostListener);
        this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 0, this.boostListener, this.getViewManager());
        this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 0, this.boostListener);
        this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 0, this.boostListener);
        this.getPresenter();
        // The board list starts with one extra 0, followed by nine rows of nine cells, 82 entries
        // in all, and is handed to fillBoard in that order.
        List<Integer> board = new ArrayList<>();
        board.add(0);
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 1, 0, 1, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 1, 0, 1, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 1, 0, 1, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
        this.tableLayout.fillBoard(board);
        // Posting to the board view makes the follow-up run later on the UI thread, after
        // fillBoard and this method have returned.
        this.tableLayout.post(new ListSetupRunnable(this));
    }

    /**
     * Used when entering stage 3. The board has a vertical line in 0-based column 4 and a
     * horizontal line in 0-based row 4. The column lacks rows 3 and 4, and the row lacks columns 3
     * and 4.
     */
    public final void setupStage2() {
        this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 0, this.boostListener);
        this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 0, this.boostListener);
        this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 0, this.boostListener, this.getViewManager());
        this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 0, this.boostListener);
        this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 0, this.boostListener);
        this.getPresenter();
        List<Integer> board = new ArrayList<>();
        board.add(0);
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{1, 1, 1, 0, 0, 1, 1, 1, 1}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
        this.tableLayout.fillBoard(board);
        this.tableLayout.post(new WideListSetupRunnable(this));
    }

    /**
     * Used when entering stage 4. It is the only step with a bomb count of 1, and it uses a
     * densely filled board; onCellsCleared lowers that count again after the bomb goes off.
     */
    public final void setupStage3() {
        this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 0, this.boostListener);
        this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 0, this.boostListener);
        this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 1, this.boostListener, this.getViewManager());
        this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 0, this.boostListener);
        this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 0, this.boostListener);
        this.getPresenter();
        List<Integer> board = new ArrayList<>();
        board.add(0);
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{1, 1, 0, 1, 1, 0, 1, 1, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 1, 1, 0, 1, 1, 0, 0, 1}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{1, 1, 0, 1, 1, 0, 1, 1, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 1, 1, 0, 1, 1, 0, 1, 1}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{1, 1, 0, 1, 0, 0, 1, 1, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 1, 1, 0, 1, 1, 0, 1, 1}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{1, 1, 0, 1, 1, 0, 1, 1, 0}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 1, 0, 1, 1, 0, 1, 1}));
        board.addAll(CollectionsKt.arrayListOf(new Integer[]{1, 1, 0, 1, 1, 0, 1, 1, 0}));
        this.tableLayout.fillBoard(board);
        this.tableLayout.post(new BombViewRunnable(this));
    }

    /**
     * Used when entering stage 5. Only shake has a count of 1, and the hint points at it. The
     * board is not touched, so it stays as the previous step left it.
     */
    public final void setupStage5() {
        this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 0, this.boostListener);
        this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 1, this.boostListener);
        this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 0, this.boostListener, this.getViewManager());
        this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 0, this.boostListener);
        this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 0, this.boostListener);
        this.currentHint = new BoostTapHint(this.shakeBoost, false);
    }

    /**
     * Used when entering stage 6. Joker gets a count of 1 and the hint, and the board is left
     * unchanged.
     */
    public final void setupStage6() {
        this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 1, this.boostListener);
        this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 0, this.boostListener);
        this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 0, this.boostListener, this.getViewManager());
        this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 0, this.boostListener);
        this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 0, this.boostListener);
        this.currentHint = new BoostTapHint(this.jokerBoost, false);
    }

    /**
     * Used when entering stage 7. Turn gets a count of 1, and the three figures come from three
     * successive nextFigureSpec calls, assigned to first, second and third in that order.
     */
    public final void setupStage7() {
        this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 0, this.boostListener);
        this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 0, this.boostListener);
        this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 0, this.boostListener, this.getViewManager());
        this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 1, this.boostListener);
        this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 0, this.boostListener);
        this.bindFigures(this.getPresenter().nextFigureSpec(), this.getPresenter().nextFigureSpec(), this.getPresenter().nextFigureSpec());
        // The second button gets a highlighted background and is latched active. onHighlight later
        // resets that background through clearBackground.
        SelectFigureBtn markedButton = this.secondFigure;
        View shadowView = markedButton.getView();
        shadowView.setBackgroundResource(R.drawable.bg_for_figure_wite_shasow);
        markedButton.setLatchActiveFigure(true);
        // The touch listeners on the three figure views are cleared after binding, so touches on
        // those views reach no listener set on them.
        View firstView = this.firstFigure.getView();
        if (firstView != null) {
            firstView.setOnTouchListener(null);
        }
        View secondView = this.secondFigure.getView();
        if (secondView != null) {
            secondView.setOnTouchListener(null);
        }
        View thirdView = this.thirdFigure.getView();
        if (thirdView != null) {
            thirdView.setOnTouchListener(null);
        }
        // true is passed here and in setupStage8 for the two bottom boosts; false is passed for
        // the round boosts in stages 5 and 6.
        this.currentHint = new BoostTapHint(this.turnBoost, true);
    }

    /**
     * Used when entering stage 8. Refresh gets a count of 1 and the hint; the next advanceStage
     * call finishes the tutorial.
     */
    public final void setupStage8() {
        this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 0, this.boostListener);
        this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 0, this.boostListener);
        this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 0, this.boostListener, this.getViewManager());
        this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 0, this.boostListener);
        this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 1, this.boostListener);
        this.currentHint = new BoostTapHint(this.refreshBoost, true);
    }

    /**
     * Rebuilds whatever step stage currently holds without changing it. Stage 1 has its own board,
     * a single line in 0-based column 4 with a gap at row 4, and posts DeferredAction(this, 1).
     * Stages 2 to 8 reuse the setup that advanceStage calls when entering them, and 9 or any other
     * value does nothing.
     */
    public final void setupCurrentStage() {
        switch (stage) {
            case 1: {
                this.jokerBoost.setBoost(BoostViewT1.BoostType.JOKER, 0, this.boostListener);
                this.shakeBoost.setBoost(BoostViewT1.BoostType.SHAKE, 0, this.boostListener);
                this.bombBoost.bindBoost(BoostViewT1.BoostType.BOMB, 0, this.boostListener, this.getViewManager());
                this.turnBoost.bindBoost(BoostViewT1.BoostType.TURN, 0, this.boostListener);
                this.refreshBoost.bindBoost(BoostViewT1.BoostType.REFRESH, 0, this.boostListener);
                this.getPresenter();
                List<Integer> board = new ArrayList<>();
                board.add(0);
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                board.addAll(CollectionsKt.arrayListOf(new Integer[]{0, 0, 0, 0, 1, 0, 0, 0, 0}));
                this.tableLayout.fillBoard(board);
                this.tableLayout.post(new DeferredAction(this, 1));
                break;
            }
            case 2:
                this.setupStage1();
                break;
            case 3:
                this.setupStage2();
                break;
            case 4:
                this.setupStage3();
                break;
            case 5:
                this.setupStage5();
                break;
            case 6:
                this.setupStage6();
                break;
            case 7:
                this.setupStage7();
                break;
            case 8:
                this.setupStage8();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up after setContentView and before any stage setup, because the setup
        // code dereferences them without checks.
        this.setContentView(R.layout.activity_learnig_to_play);
        this.hideSystemBars();
        // The factory and the presenter must exist before setupCurrentStage runs at the end, since
        // their getters throw while the fields are null.
        this.myViewManager = new FigureViewFactory(this);
        this.root = (ConstraintLayout) this.findViewById(R.id.root);
        this.tableLayout = (DropTableLayout) this.findViewById(R.id.tableLayout);
        this.firstFigure = (SelectFigureBtn) this.findViewById(R.id.figure1);
        this.secondFigure = (SelectFigureBtn) this.findViewById(R.id.figure2);
        this.thirdFigure = (SelectFigureBtn) this.findViewById(R.id.figure3);
        this.jokerBoost = (BoostViewT1) this.findViewById(R.id.boostJoker);
        this.shakeBoost = (BoostViewT1) this.findViewById(R.id.boostShake);
        this.bombBoost = (BoostViewT2) this.findViewById(R.id.boostBomb);
        this.turnBoost = (BottomBoost) this.findViewById(R.id.boostTurn);
        this.refreshBoost = (BottomBoost) this.findViewById(R.id.boostRefresh);
        this.backImage = (ImageView) this.findViewById(R.id.backImg);
        this.backText = (TextView) this.findViewById(R.id.textBack);
        this.getSharedPreferences("PREF_APP_NAME", MODE_PRIVATE);
        this.presenter = new StagePresenter();
        DropTableLayout table = this.tableLayout;
        DropTableLayout.Listener listener = this.dropTableListener;
        ConstraintLayout rootLayout = this.root;
        FigureViewFactory viewManager = this.getViewManager();
        // The board receives its listener, the root layout and the view factory before any board
        // is filled.
        table.setListener(listener);
        table.setRoot(rootLayout);
        table.setMyViewManager(viewManager);
        ImageView testImage3 = (ImageView) this.findViewById(R.id.testImg3);
        ImageView testImage4 = (ImageView) this.findViewById(R.id.testImg4);
        ImageView dropBackgroundView = (ImageView) this.findViewById(R.id.dropBg);
        Drawable pointsBackground = this.getResources().getDrawable(R.drawable.bg_for_points);
        Drawable dropBackground = this.getResources().getDrawable(R.drawable.bg_for_drop_view2);
        // Image setup is posted so it runs after onCreate returns; the runnable receives the two
        // drawables, three image views and this activity.
        dropBackgroundView.post(new ImageSetupRunnable(dropBackgroundView, this, pointsBackground, testImage3, testImage4, dropBackground));
        ImageView back = this.backImage;
        // Both back views are null-checked, and each gets its own click listener class.
        if (back != null) {
            back.setOnClickListener(new LearningBackListener(this));
        }
        TextView backLabel = this.backText;
        if (backLabel != null) {
            backLabel.setOnClickListener(new LearningBackClickListener(this));
        }
        // Builds the first step as the last action of onCreate, once every view, the factory and
        // the presenter are in place.
        setupCurrentStage();
    }

    /**
     * Returns the factory, or throws Kotlin's UninitializedPropertyAccessException naming
     * myViewManager when onCreate has not set it yet.
     */
    public final FigureViewFactory getViewManager() {
        FigureViewFactory viewManager = this.myViewManager;
        if (viewManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myViewManager");
            throw null;
        }
        return viewManager;
    }

    /**
     * Same check for presenter. Several setup methods call this only so they fail early if
     * onCreate has not run.
     */
    public final StagePresenter getPresenter() {
        StagePresenter stagePresenter = this.presenter;
        if (stagePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return stagePresenter;
    }

    public final void hideSystemBars() {
        // On API 30 and later, the window stops fitting the system windows, and the status and
        // navigation bars are hidden, returning transiently on a swipe. When the insets controller
        // is null, only the fitting changes.
        if (Build.VERSION.SDK_INT >= 30) {
            this.getWindow().setDecorFitsSystemWindows(false);
            if (this.getWindow().getInsetsController() != null) {
                WindowInsetsController controller = this.getWindow().getInsetsController();
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                controller = this.getWindow().getInsetsController();
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // Versions before API 30 use the legacy system UI visibility flags on the decor view
            // instead.
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Each list needs at least three entries. Index 2 selects the figure passed to
     * createFigureViewOfType, and indices 0 and 1 go to attachWithState. The root drag handler is
     * installed only here.
     */
    public final void bindFigures(List<Integer> first, List<Integer> second, List<Integer> third) {
        // Each button is null-checked on its own, so a null button is skipped while the others
        // still bind; createFigureViewOfType gets 2 as its second argument for all three.
        SelectFigureBtn firstButton = this.firstFigure;
        if (firstButton != null) {
            firstButton.attachWithState(getViewManager().createFigureViewOfType(first.get(2).intValue(), 2), figureListener, getViewManager(),
                    first.get(0).intValue(), first.get(1).intValue());
        }
        SelectFigureBtn secondButton = this.secondFigure;
        if (secondButton != null) {
            secondButton.attachWithState(getViewManager().createFigureViewOfType(second.get(2).intValue(), 2), figureListener, getViewManager(),
                    second.get(0).intValue(), second.get(1).intValue());
        }
        SelectFigureBtn thirdButton = this.thirdFigure;
        if (thirdButton != null) {
            thirdButton.attachWithState(getViewManager().createFigureViewOfType(third.get(2).intValue(), 2), figureListener, getViewManager(),
                    third.get(0).intValue(), third.get(1).intValue());
        }
        ConstraintLayout rootLayout = this.root;
        if (rootLayout != null) {
            rootLayout.setOnTouchListener(handler);
        }
    }

    @Override
    public void onBackPressed() {
        // Always leaves the tutorial for MainActivity with isNewGame set to true and finishes,
        // without calling super. The abort event is recorded only while tutorialFinished is false;
        // the new-game event is recorded in both cases.
        if (!this.tutorialFinished) {
            Analytics.instance.track("Обучение прервано, clickBack");
        }

        Analytics.instance.track("Новая игра");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isNewGame", true);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The IronSource SDK is told about pause and resume to match this activity's lifecycle,
        // and an analytics event is recorded on each pause.
        IronSource.onPause(this);
        Analytics.instance.track("закрыл Обучение");
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.instance.track("открыл Обучение");
    }

    @Override
    public void onStop() {
        // The hint is hidden on stop and not restored on return; a later setup of stages 5 to 8
        // creates a new one.
        Hideable hint = this.currentHint;
        if (hint != null) {
            hint.hide();
        }

        this.currentHint = null;
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again whenever the window regains focus, for example after one of
        // the dialogs closes.
        if (hasFocus) {
            this.hideSystemBars();
        }
    }

    static {
        INITIAL_VALUE = 0;
    }
}
