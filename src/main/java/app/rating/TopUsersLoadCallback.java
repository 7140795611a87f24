/*
 * Handles a successful top-users response for RatingPresenter.loadTopUsers. It hides the progress
 * indicator and builds the "#place" headline through buildRatingText. It then opens a
 * PlaceInRatingDialog with the returned user list, the login and the place, and disposes the
 * request's CompositeDisposable. The country value picks the ranking: exactly "world" uses the
 * world position and passes 1 to the dialog, and any other value uses the country position and
 * passes 2.
 */
package app.rating;

import android.text.Spannable;

import androidx.fragment.app.DialogFragment;
import io.reactivex.disposables.CompositeDisposable;
import com.talnero.talnero.R;
import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.TopUsersItem;
import com.talnero.talnero.data.model.TopUsersResponse;
import io.reactivex.functions.Consumer;
import app.ui.rating.PlaceInRatingDialog;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.InformationDialogFragment;

public final class TopUsersLoadCallback implements Consumer {

	/**
	 * Values captured when the request was made; the response does not carry the place or the
	 * login.
	 */
	public final RatingPresenter presenter;
	public final String country;
	public final AchievementItem dataItem;
	public final LoginItem loginItem;
	public final CompositeDisposable disposables;

	@Override
	public final void accept(Object value) {
		TopUsersResponse response = (TopUsersResponse) value;
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		Intrinsics.checkNotNullParameter(country, "$country");
		Intrinsics.checkNotNullParameter(dataItem, "$dataItem");
		Intrinsics.checkNotNullParameter(disposables, "$cd");
		// Hides the progress shown by loadTopUsers before the dialog is built.
		presenter.hide();
		DialogFragment dialog;
		// Case-sensitive, null-safe comparison; only the exact string "world" selects this branch.
		if (Intrinsics.areEqual(country, "world")) {
			// The title ends with a newline, so the styled place starts on its own line.
			String title = Intrinsics.stringPlus(presenter.activity.getString(R.string.yourRating), "\n");
			String posWorld = dataItem.getPos_world();
			Intrinsics.checkNotNullExpressionValue(posWorld, "dataItem.pos_world");
			Spannable text = presenter.buildRatingText(title, posWorld,
				Intrinsics.stringPlus("\n", presenter.activity.getString(R.string.inTheWord)));
			// Throws if the login captured with the request is null.
			Intrinsics.checkNotNull(loginItem);
			List<TopUsersItem> users = response.getResponse();
			Intrinsics.checkNotNullExpressionValue(users, "response.response");
			String place = dataItem.getPos_world();
			Intrinsics.checkNotNullExpressionValue(place, "dataItem.pos_world");
			dialog = new PlaceInRatingDialog(text, 1, loginItem, users, place);
		} else {
			String title = Intrinsics.stringPlus(presenter.activity.getString(R.string.yourRating), "\n");
			String posCountry = dataItem.getPos_country();
			Intrinsics.checkNotNullExpressionValue(posCountry, "dataItem.pos_country");
			Spannable text = presenter.buildRatingText(title, posCountry,
				Intrinsics.stringPlus("\n", presenter.activity.getString(R.string.inTheCountry)));
			Intrinsics.checkNotNull(loginItem);
			List<TopUsersItem> users = response.getResponse();
			Intrinsics.checkNotNullExpressionValue(users, "response.response");
			String place = dataItem.getPos_country();
			Intrinsics.checkNotNullExpressionValue(place, "dataItem.pos_country");
			dialog = new PlaceInRatingDialog(text, 2, loginItem, users, place);
		}
		// The dialog is tagged with InformationDialogFragment's canonical name, not with its own
		// class name.
		dialog.show(presenter.activity.getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
		// Disposed after the dialog is shown, which ends this request's subscription.
		disposables.dispose();
	}

	public TopUsersLoadCallback(
		RatingPresenter presenter,
		String country,
		AchievementItem dataItem,
		LoginItem loginItem,
		CompositeDisposable disposables
	) {
		this.presenter = presenter;
		this.country = country;
		this.dataItem = dataItem;
		this.loginItem = loginItem;
		this.disposables = disposables;
	}
}
