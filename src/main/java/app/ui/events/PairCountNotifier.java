package app.ui.events;

import com.talnero.talnero.view.DropTableLayout;

import app.holders.FullListHolder;

import java.util.List;

import app.checks.Checks;

public final class PairCountNotifier implements Runnable {

	public final FullListHolder pairList;
	public final DropTableLayout table;

	public PairCountNotifier(FullListHolder pairList, DropTableLayout table) {
		this.pairList = pairList;
		this.table = table;
	}

	@Override
	public final void run() {
		FullListHolder pairList = this.pairList;
		DropTableLayout table = this.table;
		int emptyTag = DropTableLayout.EMPTY_TAG;
		Checks.checkParameterIsNotNull(pairList, "$randomListToPair");
		Checks.checkParameterIsNotNull(table, "this$0");
		// Points are awarded only for a non-empty list: the list size times boostCoefficient. For
		// example, 4 items with a coefficient of 2 give 8 points.
		if (((List<?>) pairList.list).size() > 0) {
			DropTableLayout.Listener listener = table.getListener();
			if (listener != null) {
				listener.onPointsAwarded(((List<?>) pairList.list).size() * table.boostCoefficient);
			}

		}
	}

}
