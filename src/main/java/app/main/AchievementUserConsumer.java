/*
 * Handles an achievement response by calling loadTopUsers twice for the same position, first for
 * "world" and then for the presenter's country. After both calls it calls d() on the stored
 * subscription.
 */
package app.main;

import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.AchievementUserResponse;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AchievementUserConsumer implements dc.b_2 {

	public final MainPresenter presenter;
	public final int position;
	public final bc.a_2 subscription;

	@Override
	public final void a(Object t) {
		MainPresenter presenter = this.presenter;
		int position = this.position;
		bc.a_2 cd = this.subscription;
		AchievementUserResponse response = (AchievementUserResponse) t;

		// Both calls are built from the first item of the response list, and the response must be
		// an AchievementUserResponse or the cast throws.
		Object worldItem = response.getResponse().get(0);
		presenter.loadTopUsers("world", position, (AchievementItem) worldItem);
		String country = presenter.getCountry();
		Object countryItem = response.getResponse().get(0);
		presenter.loadTopUsers(country, position, (AchievementItem) countryItem);
		cd.d();
	}

}
