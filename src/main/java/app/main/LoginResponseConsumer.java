/*
 * Callback whose branch is picked by kind. Kind 0 handles a login response for MainPresenter: a
 * user id stores the login and goes on to boosts and ratings, and otherwise an error dialog is
 * shown. Any other kind handles a failed request for RatingPresenter by showing the same dialog
 * through a lifecycle-aware dispatcher. Each branch ends with d() on the subscription.
 */
package app.main;

import android.text.SpannableString;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginResponse;
import com.talnero.talnero.utils.FragmentDispatcher;

import progress.ProgressHelper;
import app.rating.RatingPresenter;
import ui.dialog.InformationDialogFragment;

import timber.log.Timber;

public final class LoginResponseConsumer implements dc.b_2 {

	public final Object owner;
	public final bc.a_2 subscription;
	public final int kind;

	/**
	 * a() casts owner to MainPresenter when kind is 0 and to RatingPresenter otherwise, so the
	 * object passed must have the type its kind expects.
	 */
	public LoginResponseConsumer(ProgressHelper owner, bc.a_2 subscription, int kind) {
		this.owner = owner;
		this.subscription = subscription;
		this.kind = kind;
	}

	@Override
	public final void a(Object t) {
		switch (kind) {
			case 0: {
				MainPresenter presenter = (MainPresenter) owner;
				bc.a_2 cd = subscription;
				LoginResponse response = (LoginResponse) t;

				// Only the first response item is read, and a non-null user id counts as a
				// successful login.
				if (response.getResponse().get(0).getIdUser() != null) {
					Timber.i("Авторизация пройдена.MainPresenter");
					presenter.storage.setLoginInfo(response.getResponse().get(0));
					presenter.storage.setCheckLoginInfo(true);
					presenter.loadBoosts();
					presenter.mainView.loadRatings();
				} else {
					presenter.storage.setCheckLoginInfo(false);
					presenter.logMessage("MainPresenter sendToLogin ++ response.getResponse().get(0).getIdUser() != null");

					final String again = presenter.mainView.getString(R.string.api_default_error);
					new InformationDialogFragment(SpannableString.valueOf(again)).show(presenter.mainView.getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
				}
				cd.d();
				break;
			}
			default: {
				RatingPresenter presenter = (RatingPresenter) owner;
				bc.a_2 cd = subscription;
				Throwable throwable = (Throwable) t;

				presenter.storage.setShowRewardForRating(true);
				presenter.logError(throwable, "StartPresenter offerToEvaluateReceived ");

				// The dispatcher observes the activity's lifecycle, and presenter.context must be
				// a FragmentActivity or the cast throws.
				FragmentDispatcher dispatcher = new FragmentDispatcher((androidx.fragment.app.FragmentActivity) presenter.context);
				(((androidx.fragment.app.FragmentActivity) presenter.context).getLifecycle()).addObserver(dispatcher);

				final String again = presenter.context.getString(R.string.api_default_error);
				InformationDialogFragment dialog = new InformationDialogFragment(SpannableString.valueOf(again));

				androidx.lifecycle.Lifecycle lifecycle = dispatcher.lifecycle;
				// This counts as resumed only when both the lifecycle and its state are non-null
				// and the state is RESUMED; in every other case the dialog is queued instead.
				boolean isOnResume = lifecycle != null && lifecycle.getCurrentState() != null
					&& lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0;

				if (isOnResume)
					dispatcher.attachToHost(dialog);

				else {
					// The queue is cleared first, so only this dialog waits to be attached.
					dispatcher.pendingAttach.clear();
					dispatcher.pendingAttach.add(dialog);
				}

				presenter.hide();
				cd.d();
				break;
			}
		}
	}

}
