/*
 * Handles a successful achievement load for the rating screen. It takes the first achievement item
 * from the response and writes its world and country positions into the StartActivity views as
 * text prefixed with "#". It then shows the achievement block and attaches listeners to the
 * country and world rows that carry that item. Finally it disposes the CompositeDisposable holding
 * its own subscription, which ends that request.
 */
package app.rating;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.AchievementUserResponse;
import com.talnero.talnero.ui.start_activity.StartActivity;
import io.reactivex.functions.Consumer;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class AchievementLoadCallback implements Consumer {

	public final RatingPresenter presenter;
	public final CompositeDisposable disposables;

	@Override
	public final void accept(Object value) {
		AchievementUserResponse response = (AchievementUserResponse) value;
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		Intrinsics.checkNotNullParameter(disposables, "$cd");
		StartActivity activity = presenter.activity;
		// Only the first entry is used; an empty response list makes get(0) throw.
		Object first = response.getResponse().get(0);
		Intrinsics.checkNotNullExpressionValue(first, "response.response[0]");
		AchievementItem item = (AchievementItem) first;
		Objects.requireNonNull(activity);
		TextView worldCount = activity.achievementWorldCount;
		// Each view field must already be bound. A null field throws
		// UninitializedPropertyAccessException naming that field, so the throw null after it is
		// never reached.
		if (worldCount == null) {
			Intrinsics.throwUninitializedPropertyAccessException("achievementWorldCount");
			throw null;
		}
		worldCount.setText(Intrinsics.stringPlus("#", item.getPos_world()));
		TextView countryCount = activity.achievementCountryCount;
		if (countryCount == null) {
			Intrinsics.throwUninitializedPropertyAccessException("achievementCountryCount");
			throw null;
		}
		countryCount.setText(Intrinsics.stringPlus("#", item.getPos_country()));
		LinearLayout achievementLayout = activity.achievement;
		if (achievementLayout == null) {
			Intrinsics.throwUninitializedPropertyAccessException("achievement");
			throw null;
		}
		achievementLayout.setVisibility(View.VISIBLE);
		LinearLayout countryLayout = activity.achievementCountry;
		if (countryLayout == null) {
			Intrinsics.throwUninitializedPropertyAccessException("achievementCountry");
			throw null;
		}
		// Both listeners get the same activity and item; a later load replaces them with new
		// listeners built from its own item.
		countryLayout.setOnClickListener(new CountryClickListener(activity, item));
		LinearLayout worldLayout = activity.achievementWorld;
		if (worldLayout == null) {
			Intrinsics.throwUninitializedPropertyAccessException("achievementWorld");
			throw null;
		}
		worldLayout.setOnClickListener(new WorldClickListener(activity, item));
		// Disposed only after all views are updated; loadAchievement creates a new composite for
		// each call.
		disposables.dispose();
	}

	public AchievementLoadCallback(RatingPresenter presenter, CompositeDisposable cd) {
		this.presenter = presenter;
		disposables = cd;
	}
}
