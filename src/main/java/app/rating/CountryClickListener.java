package app.rating;

import android.view.View;

import checks.Checks;

import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.ui.start_activity.StartActivity;

/**
 * Loads the ranking for the signed-in user's country.
 */
public final class CountryClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final AchievementItem dataItem;

    public CountryClickListener(StartActivity startActivity, AchievementItem achievementItem) {
        this.activity = startActivity;
        this.dataItem = achievementItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StartActivity this$0 = this.activity;
        AchievementItem $dataItem = this.dataItem;
        int tmp_i = StartActivity.DEFAULT_INDEX;
        Checks.checkParameter(this$0, "this$0");
        Checks.checkParameter($dataItem, "$dataItem");
        RatingPresenter presenter = this$0.getPresenter();
        // Login info must already be stored when this is clicked. The country is read on each
        // click, so a changed country applies without rebinding.
        LoginItem tmp_loginItem = this$0.getPresenter().storage.getLoginInfo();
        Checks.checkNotNull(tmp_loginItem);
        String tmp_country = tmp_loginItem.getCountry();
        Checks.checkExpressionValue(tmp_country, "preferencesManager.getLoginInfo()!!.country");
        presenter.loadTopUsers(tmp_country, $dataItem);
    }
}
