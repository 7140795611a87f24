/*
 * Runnable that onGlobalTopLoaded hands to the animator; it makes the list visible and then passes
 * 1, 0 and 300 to the animator's a, i and e.
 */
package app.main;

import android.view.View;

import com.talnero.talnero.view.side_result_list_in_main.SideResultListView;

import lombok.RequiredArgsConstructor;
import m0.x_2;

@RequiredArgsConstructor
public final class ShowResultAnimationTask implements Runnable {

	public final SideResultListView view;
	public final x_2 animator;

	@Override
	public final void run() {
		view.setVisibility(View.VISIBLE);
		animator.a(1F);
		animator.i(0);
		animator.e(300);
	}

}
