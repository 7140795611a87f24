/*
 * Shows one task as a title row plus three goal rows. The constructor inflates
 * custom_view_task_item and caches the title TextView and the three TasksSubItem children. setData
 * then stores the TaskData, picks the title from its id, and binds goalOne, goalTwo and goalThree
 * to sub1, sub2 and sub3, each with the same timeLimit value. Once that value reaches goalThree's
 * threshold, the whole item is dimmed.
 */
package com.talnero.talnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.talnero.R;

import tasks.Reward;
import tasks.TaskData;

import util.Checks;

public final class TasksItem extends LinearLayout {
    public TextView textTitle;
    public TasksSubItem sub1;
    public TasksSubItem sub2;
    public TasksSubItem sub3;
    /**
     * Set by setData or setDataItem. setData reads it back several times, so it is non-null from
     * the first line of setData onward.
     */
    public TaskData dataItem;

    public TasksItem(Context context, AttributeSet set) {
        super(context, set);
        Checks.checkNotNull(context);
        View mainView = inflate(getContext(), R.layout.custom_view_task_item, this);
        View findViewById = mainView.findViewById(R.id.textTitle);
        Checks.checkResultNotNull(findViewById, "mainView.findViewById(R.id.textTitle)");
        setTextTitle((TextView) findViewById);
        View findViewById2 = mainView.findViewById(R.id.sub1);
        Checks.checkResultNotNull(findViewById2, "mainView.findViewById(R.id.sub1)");
        setSub1((TasksSubItem) findViewById2);
        View findViewById3 = mainView.findViewById(R.id.sub2);
        Checks.checkResultNotNull(findViewById3, "mainView.findViewById(R.id.sub2)");
        setSub2((TasksSubItem) findViewById3);
        View findViewById4 = mainView.findViewById(R.id.sub3);
        Checks.checkResultNotNull(findViewById4, "mainView.findViewById(R.id.sub3)");
        setSub3((TasksSubItem) findViewById4);
    }

    /**
     * dataItem must be non-null, and so must each of its three goals; otherwise the checks below
     * throw before that row is bound. The title is written before any row is bound.
     */
    public final void setData(TaskData dataItem) {
        String title;
        Checks.checkParameterNotNull(dataItem, "dataItem");
        this.dataItem = dataItem;
        TextView titleView = getTextTitle();
        TaskData titleData = this.dataItem;
        Checks.checkNotNull(titleData);
        // Ids 1 to 6 each get a fixed Russian-language title, and any other id shows the literal
        // "nothing".
        switch (titleData.id) {
            case 1:
                title = "Набрать очков";
                break;
            case 2:
                title = "Собрать комбо подряд";
                break;
            case 3:
                title = "Игр сыграно";
                break;
            case 4:
                title = "Место в рейтинге";
                break;
            case 5:
                title = "Бустов потрачено";
                break;
            case 6:
                title = "Реклам посмотрено";
                break;
            default:
                title = "nothing";
                break;
        }
        titleView.setText(title);
        TasksSubItem firstSub = getSub1();
        TaskData sub1Data = this.dataItem;
        Checks.checkNotNull(sub1Data);

        Reward firstGoal = sub1Data.goalOne;
        Checks.checkResultNotNull(firstGoal, "dataItem!!.sub1");
        TaskData sub1Progress = this.dataItem;
        Checks.checkNotNull(sub1Progress);
        // timeLimit is passed as the row's current value, which TasksSubItem compares with that
        // goal's threshold to dim the row.
        firstSub.bind(firstGoal, sub1Progress.timeLimit);

        TasksSubItem secondSub = getSub2();
        TaskData sub2Data = this.dataItem;
        Checks.checkNotNull(sub2Data);

        Reward secondGoal = sub2Data.goalTwo;
        Checks.checkResultNotNull(secondGoal, "dataItem!!.sub2");
        TaskData sub2Progress = this.dataItem;
        Checks.checkNotNull(sub2Progress);
        secondSub.bind(secondGoal, sub2Progress.timeLimit);

        TasksSubItem thirdSub = getSub3();
        TaskData sub3Data = this.dataItem;
        Checks.checkNotNull(sub3Data);
        Reward thirdGoal = sub3Data.goalThree;
        Checks.checkResultNotNull(thirdGoal, "dataItem!!.sub3");
        TaskData sub3Progress = this.dataItem;
        Checks.checkNotNull(sub3Progress);
        thirdSub.bind(thirdGoal, sub3Progress.timeLimit);

        TaskData progressData = this.dataItem;

        Checks.checkNotNull(progressData);
        // Only the third goal decides whether the whole item is dimmed. For example, timeLimit 50
        // with goalThree.threshold 40 sets alpha to 0.3, while a threshold of 60 leaves alpha
        // unchanged. This method only lowers alpha and never raises it again.
        if (progressData.timeLimit >= this.dataItem.goalThree.threshold) {
            setAlpha(0.3f);
        }
    }

    public final TaskData getDataItem() {
        return this.dataItem;
    }

    /**
     * Returns the cached row, or raises through Checks.throwUninitialized while it is null; the
     * trailing throw null ends the method if that call returns.
     */
    public final TasksSubItem getSub1() {
        TasksSubItem subItem = this.sub1;
        if (subItem != null) return subItem;
        Checks.throwUninitialized("sub1");
        throw null;
    }

    public final TasksSubItem getSub2() {
        TasksSubItem subItem = this.sub2;
        if (subItem != null) return subItem;
        Checks.throwUninitialized("sub2");
        throw null;
    }

    public final TasksSubItem getSub3() {
        TasksSubItem subItem = this.sub3;
        if (subItem != null) return subItem;
        Checks.throwUninitialized("sub3");
        throw null;
    }

    public final TextView getTextTitle() {
        TextView textView = this.textTitle;
        if (textView != null) return textView;
        Checks.throwUninitialized("textTitle");
        throw null;
    }

    /**
     * Stores the value without checks or rebinding, so the views keep showing the previous data
     * until setData runs.
     */
    public final void setDataItem(TaskData taskData) {
        this.dataItem = taskData;
    }

    public final void setSub1(TasksSubItem subItem) {
        Checks.checkParameterNotNull(subItem, "<set-?>");
        this.sub1 = subItem;
    }

    public final void setSub2(TasksSubItem subItem) {
        Checks.checkParameterNotNull(subItem, "<set-?>");
        this.sub2 = subItem;
    }

    public final void setSub3(TasksSubItem subItem) {
        Checks.checkParameterNotNull(subItem, "<set-?>");
        this.sub3 = subItem;
    }

    public final void setTextTitle(TextView textView) {
        Checks.checkParameterNotNull(textView, "<set-?>");
        this.textTitle = textView;
    }
}
