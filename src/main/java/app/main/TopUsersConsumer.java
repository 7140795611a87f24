/*
 * Shows a loaded top-users list in the main activity for the stored position and country. The
 * place shown is the item's world rank when t2.c_2.f(country, "world") holds, and its country rank
 * otherwise. It then calls d() on the subscription.
 */
package app.main;

import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.TopUsersResponse;
import com.talnero.talnero.ui.main_activity.MainActivity;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class TopUsersConsumer implements dc.b_2 {

	public final String country;
	public final AchievementItem dataItem;
	public final MainPresenter presenter;
	public final int position;
	public final bc.a_2 subscription;

	@Override
	public final void a(Object t) {
		String country = this.country;
		AchievementItem dataItem = this.dataItem;
		MainPresenter presenter = this.presenter;
		int position = this.position;
		bc.a_2 cd = this.subscription;
		TopUsersResponse response = (TopUsersResponse) t;
		String place;
		if (t2.c_2.f(country, "world")) {
			place = dataItem.getPos_world();
		} else {
			place = dataItem.getPos_country();
		}
		MainActivity mainView = presenter.mainView;
		mainView.showRatings(position, country, place, response.getResponse());
		cd.d();
	}

}
