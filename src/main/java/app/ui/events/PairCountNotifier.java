/*
 * Awards bonus points for found pairs. When run, it reads the shared pair list and, if the list is
 * not empty, reports its size times the table's boost coefficient to the table listener.
 */
package app.ui.events;

import com.talnero.talnero.view.DropTableLayout;

import kotlin.jvm.internal.Ref;

import java.util.List;

import app.checks.Checks;

public final class PairCountNotifier implements Runnable {

	public final Ref.ObjectRef<? extends List<?>> pairList;
	public final DropTableLayout table;

	public PairCountNotifier(Ref.ObjectRef<? extends List<?>> pairList, DropTableLayout table) {
		this.pairList = pairList;
		this.table = table;
	}

	@Override
	public final void run() {
		Ref.ObjectRef<? extends List<?>> pairList = this.pairList;
		DropTableLayout table = this.table;
		Checks.checkParameterIsNotNull(pairList, "$randomListToPair");
		Checks.checkParameterIsNotNull(table, "this$0");
		if (pairList.element.size() > 0) {
			DropTableLayout.Listener listener = table.getListener();
			if (listener != null) {
				// For example, 3 pairs with a coefficient of 2 give 6 points.
				listener.onPointsBonus(pairList.element.size() * table.getBoostCoefficient());
			}

		}
	}

}
