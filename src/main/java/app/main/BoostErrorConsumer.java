/*
 * Error callback that logs the throwable through the presenter, tagged with the useBoost call, and
 * then calls d() on the stored subscription.
 */
package app.main;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class BoostErrorConsumer implements dc.b_2 {

	public final MainPresenter presenter;
	public final bc.a_2 subscription;

	@Override
	public final void a(Object t) {
		MainPresenter presenter = this.presenter;
		bc.a_2 cd = this.subscription;
		Throwable throwable = (Throwable) t;
		presenter.logError(throwable, "MainPresenter useBoost ");
		cd.d();
	}

}
