/*
 * Drives the rating and achievement part of StartActivity. Each load method first requires a
 * network connection and a stored login with a token. It then sends one request with a 3-second
 * timeout, subscribed on the io scheduler and observed on the main thread. Every request gets a
 * new CompositeDisposable, which is handed to its callbacks so they can end the subscription. The
 * presenter also checks and resets four stored ranking lists and builds the styled "#place" text
 * used by the rating dialogs.
 */
package app.rating;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import mainthread.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.talnero.talnero.R;
import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.TopUsersResponse;
import com.talnero.talnero.ui.start_activity.StartActivity;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import error.ErrorDialog;
import rx.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import app.request.RequestBuilder;
import app.ui.DialogUtils;
import app.api.GameApi;
import kotlin.jvm.internal.Intrinsics;
import progress.ProgressHelper;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RatingPresenter extends ProgressHelper {

	public StartActivity activity;

	public RatingPresenter(StartActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Replaces all four ranking lists with new empty lists, after which hasRankingLists returns
	 * false.
	 */
	public final void clearRankingLists() {
		this.storage.setFields(new ArrayList<>());
		this.storage.setFigure1(new ArrayList<>());
		this.storage.setFigure2(new ArrayList<>());
		this.storage.setFigure3(new ArrayList<>());
	}

	/**
	 * Shows the progress indicator and requests the top users for country; the success callback
	 * treats the value "world" as the world ranking. Without a network connection, a stored login
	 * or a token, it shows an ErrorDialog instead.
	 */
	public final void loadTopUsers(String country, AchievementItem dataItem) {
		if (DialogUtils.isNetworkConnected(this.activity) && this.storage.getLoginInfo() != null) {
			LoginItem loginItem = this.storage.getLoginInfo();
			if ((loginItem == null ? null : loginItem.getToken()) != null) {
				this.show();
				LoginItem user = this.storage.getLoginInfo();
				String maxScore = this.storage.getPoints();
				// Keep the stored best score and the user's best result in sync
				if (!Intrinsics.areEqual(maxScore, user == null ? null : user.getBest_result())) {
					// Both strings must parse as decimal integers. Example: points "120" with best
					// "90" sets best_result to "120" and saves the login; points "50" with best
					// "90" sets points to "90".
					Integer loginItemBest = Integer.valueOf(user != null ? user.getBest_result() : null);
					Integer maxPI = Integer.valueOf(maxScore);
					Intrinsics.checkNotNullExpressionValue(maxPI, "maxPI");
					int savescore = maxPI;
					Intrinsics.checkNotNullExpressionValue(loginItemBest, "logIBestI");
					if (savescore > loginItemBest.intValue()) {
						if (user != null) {
							user.setBest_result(maxScore);
						}
						this.storage.setLoginInfo(user);
					}
					if (maxPI.intValue() < loginItemBest.intValue() && user != null) {
						String bestResult = user.getBest_result();
						if (bestResult != null) {
							this.storage.setPoints(bestResult);
						}
					}
				}

				// Holds only this request's observer; the success callback disposes it once the
				// result is handled.
				CompositeDisposable disposables = new CompositeDisposable();
				GameApi api = this.api;
				Objects.requireNonNull(api);
				RequestBuilder.GetRequestBuilder builder = new RequestBuilder.GetRequestBuilder(
					"https://api.game.example/game_cube/v1/TopUsersFull/{COUNTRY}/{COUNT}");
				builder.client = api.client;
				// Authorizes with the stored token and user id. After the sync above, COUNT
				// carries the user's best result.
				builder.addHeader("Authorization", user.getToken());
				builder.addHeader("id_user", user.getIdUser());
				builder.pathParams.put("COUNTRY", country);
				String bestResult = user.getBest_result();
				builder.pathParams.put("COUNT", bestResult);
				Observable request = new RequestBuilder(builder).asObservable(TopUsersResponse.class)
					.timeout(3000L, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());

				TopUsersLoadCallback onSuccess = new TopUsersLoadCallback(this, country, dataItem, user, disposables);
				TopUsersErrorHandler onError = new TopUsersErrorHandler(this, disposables);
				Action onComplete = Functions.EMPTY_ACTION;
				Consumer onSubscribe = Functions.EMPTY_CONSUMER;
				// Success and error go to the two callbacks; completion and subscription need no
				// handling.
				LambdaObserver topUsersCallback = new LambdaObserver<>(onSuccess, onError, onComplete, onSubscribe);

				request.subscribe(topUsersCallback);
				// Added after subscribing. If the composite has already been disposed, RxJava
				// disposes the observer as soon as it is added.
				disposables.add(topUsersCallback);
				return;
			}
		}

		new ErrorDialog(2).show(this.activity.getSupportFragmentManager(), ErrorDialog.class.getCanonicalName());
	}

	/**
	 * Fetches the user's achievement positions for AchievementLoadCallback. Without a network
	 * connection or a token it calls showAchievementState(0) instead of sending a request.
	 */
	public final void loadAchievement() {
		if (DialogUtils.isNetworkConnected(this.activity) && this.storage.getLoginInfo() != null) {
			LoginItem loginItem = this.storage.getLoginInfo();
			if ((loginItem == null ? null : loginItem.getToken()) != null) {
				CompositeDisposable disposables = new CompositeDisposable();
				disposables.add(this.api.loadAchievementUser(this.storage.getLoginInfo())
					.timeout(3000L, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new AchievementLoadCallback(this, disposables),
						new AchievementErrorHandler(this, disposables)));
				return;
			}
		}
		this.activity.showAchievementState(0);
	}

	/**
	 * Returns true only when fields and all three figure lists are non-empty.
	 */
	public final boolean hasRankingLists() {
		this.storage.getFields();
		this.storage.getFigure1();
		this.storage.getFigure2();
		this.storage.getFigure3();
		return !this.storage.getFields().isEmpty()
			   && !this.storage.getFigure1().isEmpty()
			   && !this.storage.getFigure2().isEmpty()
			   && !this.storage.getFigure3().isEmpty();
	}

	/**
	 * The day-rewards badge: how many days can be collected (RewardsLoadHandler). Needs a stored
	 * login; without network it does nothing.
	 */
	public final void loadRewardsCount() {
		LoginItem loginItem = this.storage.getLoginInfo();
		if (DialogUtils.isNetworkConnected(this.activity) && loginItem != null && loginItem.getToken() != null) {
			CompositeDisposable disposables = new CompositeDisposable();
			// Errors go to the same AchievementErrorHandler that loadAchievement uses.
			disposables.add(this.api.getRewardsForUser(loginItem.getIdUser())
				.timeout(3000L, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RewardsLoadHandler(this, disposables), new AchievementErrorHandler(this, disposables)));
		}
	}

	/**
	 * For before "A\n", place "12" and after "\nB" the result is "A\n#12\nB". The "#" is bold pink at
	 * 2x size, and "12" is bold pink at 3x.
	 */
	public final Spannable buildRatingText(String before, String place, String after) {
		Intrinsics.checkNotNullParameter(before, "before");
		Intrinsics.checkNotNullParameter(after, "after");
		SpannableString prefix = new SpannableString(before);
		SpannableString suffix = new SpannableString(after);
		SpannableString hash = new SpannableString("#");
		// Each span covers the whole string and uses no flags.
		hash.setSpan(new StyleSpan(Typeface.BOLD), 0, hash.length(), 0);
		hash.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.pink)), 0, hash.length(),
			0);
		hash.setSpan(new RelativeSizeSpan(2.0F), 0, hash.length(), 0);
		SpannableString number = new SpannableString(place);
		number.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), 0);
		number.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.pink)), 0, number.length(),
			0);
		number.setSpan(new RelativeSizeSpan(3.0F), 0, number.length(), 0);
		// TextUtils.concat keeps the spans of each part, so the styling of "#" and the place
		// survives in the combined text.
		CharSequence text = TextUtils.concat(prefix, hash, number, suffix);
		Intrinsics.checkNotNullExpressionValue(text, "concat(s1,s12, s2, s3)");
		SpannableString result = SpannableString.valueOf(text);
		Intrinsics.checkNotNullExpressionValue(result, "valueOf(this)");
		return result;
	}
}
