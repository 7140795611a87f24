package app.rating;

import ui.boost.BoostsReceivedDialog;
import io.reactivex.disposables.Disposable;
import com.talnero.talnero.data.model.ResponseBoolean;
import io.reactivex.functions.Consumer;
import androidx.appcompat.app.AppCompatActivity;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Success consumer for the boost request. It marks boosts as loaded and shows BoostsReceivedDialog with the
 * list captured at request time.
 */
public final class BoostListCallback implements Consumer {

	public final RatingPresenter presenter;
	public final List boostList;
	public final Disposable disposables;

	@Override
	public final void accept(Object value) {
		ResponseBoolean result = (ResponseBoolean) value;
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		Intrinsics.checkNotNullParameter(boostList, "$boostList1");
		Intrinsics.checkNotNullParameter(disposables, "$cd");
		presenter.hide();
		// The flag is set before the dialog shows, so it stays set even if showing throws.
		presenter.storage.setShowRewardForRating(true);
		BoostsReceivedDialog dialog = new BoostsReceivedDialog();
		dialog.goods = boostList;
		// presenter.context must be a AppCompatActivity, or this cast throws.
		dialog.show(((AppCompatActivity) presenter.context).getSupportFragmentManager(), BoostsReceivedDialog.class.getCanonicalName());
		disposables.dispose();
	}

	public BoostListCallback(RatingPresenter presenter, List boostList, Disposable disposables) {
		this.presenter = presenter;
		this.boostList = boostList;
		this.disposables = disposables;
	}
}
