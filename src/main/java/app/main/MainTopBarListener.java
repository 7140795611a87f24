/*
 * Handles the main page top bar. The boosts button logs an analytics event, plays a sound and
 * opens the info dialog only when the network is up and a login with a token is stored; in any
 * other case it shows an error dialog. The local and global top callbacks hide their side list if
 * it is visible, and otherwise fill it and animate it in. hideBgView stays shown while either list
 * is visible.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.TopUsersItem;
import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.view.TopBarMainPage;

import java.util.List;

import app.anim.AnimationTask;
import app.dialog.ErrorDialog;
import app.ui.DialogUtils;
import app.ui.SoundPlayer;
import m0.u_2;
import m0.x_2;

public final class MainTopBarListener implements TopBarMainPage.TopBarListener {

	public final MainActivity activity;

	public MainTopBarListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBoostsClicked() {
		// Two login sources are checked: the presenter's storage must hold login info, and the
		// preferences manager's login must carry a token. If either check fails, control falls
		// through to the error dialog.
		if (DialogUtils.isNetworkConnected(activity) && activity.getPresenter().storage.getLoginInfo() != null) {
			LoginItem item = activity.getPreferencesManager().getLoginInfo();
			if ((item == null ? null : item.getToken()) != null) {
				Bundle bundle = new Bundle();
				bundle.putString("location", "MainActivity");
				activity.analytics.logEvent("clickBtn_Shop", bundle);

				// The shared sound player is created on first use before sound 8 plays.
				if (SoundPlayer.instance == null) {
					SoundPlayer.instance = new SoundPlayer();
				}
				SoundPlayer player = SoundPlayer.instance;
				if (player != null) {
					player.playSound(8);
				}
				activity.showInfoDialog();
				return;
			}
		}
		new ErrorDialog(2).show(activity.getSupportFragmentManager(), ErrorDialog.class.getCanonicalName());
	}

	@Override
	public void onBackPressed() {
		// The back callback from the top bar only reloads the ratings.
		activity.loadRatings();
	}

	@Override
	public void onLocalTopLoaded(String country, List<TopUsersItem> list) {
		if (activity.leftResultList.getVisibility() == View.VISIBLE) {
			if (activity.leftResultList.getVisibility() == View.VISIBLE) {
				activity.leftResultList.hide();
			}
			// The background view is hidden only once neither side list is visible, so closing one
			// list keeps it shown while the other is open.
			if (activity.leftResultList.getVisibility() != View.VISIBLE && activity.rightResultList.getVisibility() != View.VISIBLE) {
				if (activity.hideBgView != null) {
					activity.hideBgView.setVisibility(View.GONE);
				}
			}
		} else {
			if (activity.hideBgView != null) {
				activity.hideBgView.setVisibility(View.VISIBLE);
			}

			if (activity.leftResultList != null) {
				activity.leftResultList.setData(country, list);
			}
			// The same 236 dp offset, converted to pixels, is passed negated here for the left
			// list and positive in onGlobalTopLoaded for the right list.
			float offset = DialogUtils.dpToPx(236F, activity.getBaseContext());
			if (activity.leftResultList != null) {
				activity.leftResultList.setAlpha(0F);
				x_2 animator = u_2.b(activity.leftResultList);
				animator.i(-offset);
				animator.e(1);
				animator.k(new AnimationTask(activity.leftResultList, animator, 1));
			}
		}
	}

	@Override
	public void onGlobalTopLoaded(String country, List<TopUsersItem> list) {
		if (activity.rightResultList.getVisibility() == View.VISIBLE) {
			if (activity.rightResultList.getVisibility() == View.VISIBLE) {
				activity.rightResultList.hide();
			}
			if (activity.leftResultList.getVisibility() != View.VISIBLE && activity.rightResultList.getVisibility() != View.VISIBLE) {
				if (activity.hideBgView != null) {
					activity.hideBgView.setVisibility(View.GONE);
				}
			}
		} else {
			if (activity.hideBgView != null) {
				activity.hideBgView.setVisibility(View.VISIBLE);
			}
			if (activity.rightResultList != null) {
				activity.rightResultList.setData(country, list);
			}

			float offset = DialogUtils.dpToPx(236F, activity.getBaseContext());
			if (activity.rightResultList != null) {
				activity.rightResultList.setAlpha(0F);
				x_2 animator = u_2.b(activity.rightResultList);
				animator.i(offset);
				animator.e(1);
				animator.k(new ShowResultAnimationTask(activity.rightResultList, animator));
			}
		}
	}

	@Override
	public void onShopClicked() {
		// Any pausedPoints value other than -1 finishes the game; with -1 the activity's own back
		// handling runs.
		if (activity.pausedPoints != -1) {
			activity.finishGame();
		} else {
			activity.onBackPressed();
		}
	}

}
