/*
 * Shows a full-screen dialog that lists six tasks and a progress bar for the share of goals
 * reached. onCreateView inflates the layout, and initUi binds the views, builds six TaskData
 * entries, fills one TasksItem per entry and computes the percentage. onViewCreated then attaches
 * close handlers to views bound in initUi, so it relies on onCreateView having run first.
 * setupDialog makes the window non-focusable, onActivityCreated stops system-window fitting up the
 * view tree, and onStart stretches the window to the full screen.
 */
package tasks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.gameover.InsetsListener;
import app.ui.DialogUtils;
import app.ui.DialogUtils.AnimationEndListener;
import app.ui.SoundPlayer;

import collections.ArrayUtils;

import com.talnero.talnero.R;
import com.talnero.talnero.view.TasksItem;
import com.talnero.talnero.view.round_button.BtnClose;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Диалоговое окно заданий
 */
public final class TasksDialog extends DialogFragment {

    public static final int START_COUNT = 0;

    public LinearLayout mainView;
    public BtnClose btnClose;
    public TextView progressText;
    public ProgressBar progressView;

    public TasksItem item1;
    public TasksItem item2;
    public TasksItem item3;
    public TasksItem item4;
    public TasksItem item5;
    public TasksItem item6;
    /**
     * Holds item1 to item6 in that order, so the row at index i shows the task at index i of the
     * list built in initUi.
     */
    public List<TasksItem> items;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Так как это Dialog будет на весь экран то не 
        //применяем бордюры у окна чтобы контент не сдвигался
        View view = getView();
        // Walks from the fragment's root view up through each parent until getParent returns null,
        // so every ancestor ignores system insets and uses the shared listener instead.
        while (view != null) {
            view.setFitsSystemWindows(false);
            view.setOnApplyWindowInsetsListener(InsetsListener.mainInstance);
            view = (View) view.getParent();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dialog_tasks, container, false);

        initUi(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            //noinspection ConstantConditions
            final int width = ViewGroup.LayoutParams.MATCH_PARENT;
            final int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Runs on every start, once the dialog window exists, so the window covers the whole
            // screen on both axes.
            dialog.getWindow().setLayout(width, height);
            //прозрачный фон чтоб фон с бордюром не проявлялся
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {


        // A tap anywhere on the root layout closes the dialog, not only a tap on the close button.
        mainView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        // Dismissal waits until the button's click animation ends, so the animation is seen before
        // the dialog closes.
        DialogUtils.setClickAnimation(btnClose, new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                // The player is created lazily on the first close and kept in the static field, so
                // later dialogs reuse it.
                if (SoundPlayer.instance == null) {
                    SoundPlayer.instance = new SoundPlayer();
                }
                final SoundPlayer player = SoundPlayer.instance;
                if (player != null) {
                    player.playSound(1);
                }

                dismiss();
            }
        });

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(@NonNull final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        final Window window = dialog.getWindow();
        if (window != null) {
            // setFlags changes only the bits in the mask, here just FLAG_NOT_FOCUSABLE, so the
            // dialog window does not take input focus and its other window flags are kept.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void initUi(@NonNull final View view) {

        LinearLayout itemBox;

        mainView = view.findViewById(R.id.mainView);
        btnClose = view.findViewById(R.id.btnClose);
        itemBox = view.findViewById(R.id.itemBox);
        item1 = view.findViewById(R.id.item1);
        item2 = view.findViewById(R.id.item2);
        item3 = view.findViewById(R.id.item3);
        item4 = view.findViewById(R.id.item4);
        item5 = view.findViewById(R.id.item5);
        item6 = view.findViewById(R.id.item6);
        progressText = view.findViewById(R.id.progressText);
        progressView = view.findViewById(R.id.progressView);

        // The order matches item1 to item6; the setData loop below pairs rows with tasks by
        // position.
        items = ArrayUtils.asList(new TasksItem[]{item1, item2, item3, item4, item5, item6});

        //Фейковые данные для 6 заданий
        final List<TaskData> list = new ArrayList<>();

        final ChoiceItem choice1;
        choice1 = new ChoiceItem();
        choice1.label = "1";
        choice1.value = 1;

        final ChoiceItem choice2;
        choice2 = new ChoiceItem();
        choice2.label = "2";
        choice2.value = 2;

        final ChoiceItem choice3;
        choice3 = new ChoiceItem();
        choice3.label = "3";
        choice3.value = 3;

        final ChoiceItem choice4;
        choice4 = new ChoiceItem();
        choice4.label = "4";
        choice4.value = 4;

        final ChoiceItem choice5;
        choice5 = new ChoiceItem();
        choice5.label = "5";
        choice5.value = 5;

        // All six tasks share these three goals, so editing one Reward changes it for every task;
        // choice4 appears in both goal2 and goal3.
        final Reward goal1 = new Reward();
        goal1.threshold = 1000;
        goal1.rewards = ArrayUtils.toList(new ChoiceItem[]{choice1, choice2});

        final Reward goal2 = new Reward();
        goal2.threshold = 2000;
        goal2.rewards = ArrayUtils.toList(new ChoiceItem[]{choice3, choice4});

        final Reward goal3 = new Reward();
        goal3.threshold = 3000;
        goal3.rewards = ArrayUtils.toList(new ChoiceItem[]{choice4, choice5});


        final TaskData data1 = new TaskData();
        data1.id = 1;
        data1.timeLimit = 2000;
        data1.goalOne = goal1;
        data1.goalTwo = goal2;
        data1.goalThree = goal3;
        list.add(data1);

        final TaskData data2 = new TaskData();
        data2.id = 2;
        data2.timeLimit = 500;
        data2.goalOne = goal1;
        data2.goalTwo = goal2;
        data2.goalThree = goal3;
        list.add(data2);

        final TaskData data3 = new TaskData();
        data3.id = 3;
        data3.timeLimit = 1500;
        data3.goalOne = goal1;
        data3.goalTwo = goal2;
        data3.goalThree = goal3;
        list.add(data3);

        final TaskData data4 = new TaskData();
        data4.id = 4;
        data4.timeLimit = 3100;
        data4.goalOne = goal1;
        data4.goalTwo = goal2;
        data4.goalThree = goal3;
        list.add(data4);

        final TaskData data5 = new TaskData();
        data5.id = 5;
        data5.timeLimit = 1700;
        data5.goalOne = goal1;
        data5.goalTwo = goal2;
        data5.goalThree = goal3;
        list.add(data5);

        final TaskData data6 = new TaskData();
        data6.id = 6;
        data6.timeLimit = 1100;
        data6.goalOne = goal1;
        data6.goalTwo = goal2;
        data6.goalThree = goal3;
        list.add(data6);

        // Throws NullPointerException at once if the layout lacks itemBox.
        Objects.requireNonNull(itemBox);

        //Устанавливаем данные заданий
        if (Objects.requireNonNull(items).size() == list.size()) {
            // This runs only when both lists have six entries, so the fixed bound of 6 stays
            // within range; with any other count, no row gets data.
            for (int i = 0; i < 6; i++) {
                items.get(i).setData(list.get(i));
            }
        }

        //----------- set ProgressBar ------------------------------------------------------------
        //Принцип работы - сколько достигнуто целей в процентах, настоять прогресс
        int globalCount = 0;//количество всех целей
        int globalPercentCount = 0;//количество всех достигнутых целей

        for (TaskData taskData : list) {
            // Each task carries exactly three goals.
            globalCount += 3;

            // A goal counts as reached when its threshold is at most the task's timeLimit; task 1,
            // with a limit of 2000, reaches the 1000 and 2000 goals but not the 3000 one.
            if (taskData.goalOne.threshold <= taskData.timeLimit) {
                globalPercentCount++;
            }

            if (taskData.goalTwo.threshold <= taskData.timeLimit) {
                globalPercentCount++;
            }

            if (taskData.goalThree.threshold <= taskData.timeLimit) {
                globalPercentCount++;
            }

        }

        // Integer division truncates here. The six limits reach 2, 0, 1, 3, 1 and 1 goals, 8 of 18
        // in all, so 800 / 18 gives 44. globalCount is nonzero because the list always holds six
        // tasks.
        final int percent = (globalPercentCount * 100) / globalCount;

        Objects.requireNonNull(progressText).setText("Вы умнее "+percent+"% людей");
        // The bar and the text show the same truncated value.
        Objects.requireNonNull(progressView).setProgress(percent);
        //----------------------------------------------------------------------------------------

    }

}
