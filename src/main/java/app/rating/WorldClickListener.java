/*
 * Click handler that loads the worldwide top-user rating. It passes the fixed key "world" and the
 * captured achievement item to the presenter's loadTopUsers, needing no login data, unlike the
 * country listener, which reads the user's country.
 */
package app.rating;

import android.view.View;

import checks.Checks;

import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.ui.start_activity.StartActivity;

public final class WorldClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final AchievementItem dataItem;

    public WorldClickListener(StartActivity startActivity, AchievementItem achievementItem) {
        this.activity = startActivity;
        this.dataItem = achievementItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Checks.checkParameter(activity, "this$0");
        Checks.checkParameter(dataItem, "$dataItem");
        activity.getPresenter().loadTopUsers("world", dataItem);
    }
}
