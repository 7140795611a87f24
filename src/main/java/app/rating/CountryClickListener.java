/*
 * Click handler that loads the top-user rating for the user's own country. It reads the stored
 * login info through the presenter's storage, takes its country, and passes that with the captured
 * achievement item to loadTopUsers.
 */
package app.rating;

import android.view.View;

import checks.Checks;

import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.ui.start_activity.StartActivity;

public final class CountryClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final AchievementItem dataItem;

    public CountryClickListener(StartActivity startActivity, AchievementItem achievementItem) {
        this.activity = startActivity;
        this.dataItem = achievementItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Checks.checkParameter(activity, "this$0");
        Checks.checkParameter(dataItem, "$dataItem");
        RatingPresenter presenter = activity.getPresenter();
        LoginItem loginItem = activity.getPresenter().storage.getLoginInfo();
        // Login info must already be stored when the click arrives, because checkNotNull is
        // applied to it before the country is read.
        Checks.checkNotNull(loginItem);
        String country = loginItem.getCountry();
        Checks.checkExpressionValue(country, "preferencesManager.getLoginInfo()!!.country");
        presenter.loadTopUsers(country, dataItem);
    }
}
