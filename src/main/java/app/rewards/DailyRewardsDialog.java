/*
 * Full-screen dialog for the week of daily rewards. onCreateView binds the seven RewardItem cells,
 * then creates DailyRewardsPresenter and asks it to load. showRewards fills the cells,
 * onRewardClicked passes a collectable day to consumeReward, and showReward opens RewardDialog and
 * forwards its button press to callback.
 */
package app.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.RewardItemInfoItem;
import com.talnero.talnero.data.model.RewardsByUserItem;
import com.talnero.talnero.view.round_button.RewardItem;

import java.util.ArrayList;
import java.util.List;

import app.reward.RewardDialog;
import app.ui.FullScreenDialog;

/**
 * The daily-rewards week: seven day cells with what each day gives. Days the user has not reached
 * are locked; a tap on an available day collects it on the server and shows what it gave.
 */
public final class DailyRewardsDialog extends FullScreenDialog implements RewardItem.RewardItemListener {
    /**
     * Order matters: index i is day i + 1, both in the cell labels and in the matching done by
     * showRewards.
     */
    public static final int[] DAY_IDS = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};

    public RewardCallback callback;
    public DailyRewardsPresenter presenter;
    public final RewardItem[] days = new RewardItem[DAY_IDS.length];

    public interface RewardCallback {
        void onComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_daily_rewards, container, false);
        for (int i = 0; i < DAY_IDS.length; i++) {
            days[i] = view.findViewById(DAY_IDS[i]);
            days[i].getTextTitle2().setText(getString(R.string.day_n, i + 1));
        }
        closeOn(view.findViewById(R.id.btnClose), view.findViewById(R.id.mainView));
        presenter = new DailyRewardsPresenter(this);
        presenter.loadRewards();
        return view;
    }

    /** Fills each day with its rewards and unlocks the days the user has reached. */
    public final void showRewards(List<RewardItemInfoItem> rewards, List<RewardsByUserItem> userDays) {
        for (int i = 0; i < days.length; i++) {
            RewardItem day = days[i];
            // Cleared first so that a day with no reward in this list keeps nothing from an
            // earlier call.
            day.clearData();
            for (RewardItemInfoItem reward : rewards) {
                // Every reward whose getDays matches is passed to setData, so one day can receive
                // several.
                if (reward.getDays() == i + 1) {
                    day.setData(reward);
                }
            }
            RewardsByUserItem userDay = null;
            // If several entries share a day, the last one wins; if there is none, userDay stays
            // null and that null goes to setDataIsLock.
            for (RewardsByUserItem item : userDays) {
                if (item.getDays() == i + 1) {
                    userDay = item;
                }
            }
            day.setDataInterface(this);
            day.setDataIsLock(userDay);
        }
    }

    /** Shows what the collected day gave; the callback runs once the user has seen it. */
    public final void showReward(List<RewardItemInfoItem> rewards) {
        RewardDialog dialog = new RewardDialog();
        dialog.setListItem(rewards);
        dialog.setListener(new RewardDialog.RewardListener() {
            @Override
            public void onNewGameClicked() {
                // callback is optional; without one, the button press does nothing more here.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        dialog.show(getParentFragmentManager(), RewardDialog.class.getCanonicalName());
    }

    @Override
    public void onRewardClicked(List<RewardItemInfoItem> items, RewardsByUserItem rewardsByUserItem) {
        // Only days with a collect id go to the presenter, and taps on other days are ignored. The
        // list is copied so the presenter gets its own ArrayList.
        if (rewardsByUserItem.getId_daily_rewards_collect() != null) {
            presenter.consumeReward(new ArrayList<>(items), rewardsByUserItem);
        }
    }
}
