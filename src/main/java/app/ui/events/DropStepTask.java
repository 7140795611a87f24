package app.ui.events;

import com.talnero.talnero.view.DropTableLayout;

import kotlin.Pair;

import app.holders.Counter;

import app.checks.Checks;

/**
 * Calls explodeAround on the table for the next step, index + 1.
 */
public final class DropStepTask implements Runnable {

	public final DropTableLayout table;
	public final Pair coordinates;
	public final int index;
	public final Counter counter;

	public DropStepTask(DropTableLayout table, Pair coordinates, int index, Counter counter) {
		this.table = table;
		this.coordinates = coordinates;
		this.index = index;
		this.counter = counter;
	}

	@Override
	public final void run() {
		DropTableLayout table = this.table;
		Pair coordinates = this.coordinates;
		int index = this.index;
		Counter counter = this.counter;
		int emptyTag = DropTableLayout.EMPTY_TAG;
		Checks.checkParameterIsNotNull(table, "this$0");
		Checks.checkParameterIsNotNull(coordinates, "$currentCoordinatesOfTheFirstElement");
		Checks.checkParameterIsNotNull(counter, "$counter");
		// counter.value is read when the task runs, not when it is built, so earlier changes to
		// the shared Counter are seen.
		table.explodeAround(coordinates, index + 1, counter.value);
	}

}
