package app.ui.events;

import com.talnero.talnero.view.DropTableLayout;

import kotlin.Pair;

import kotlin.jvm.internal.Ref;

import app.checks.Checks;

/**
 * Calls explodeAround on the table for the next step, index + 1.
 */
public final class DropStepTask implements Runnable {

	public final DropTableLayout table;
	public final Pair coordinates;
	public final int index;
	public final Ref.IntRef counter;

	public DropStepTask(DropTableLayout table, Pair coordinates, int index, Ref.IntRef counter) {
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
		Ref.IntRef counter = this.counter;
		Checks.checkParameterIsNotNull(table, "this$0");
		Checks.checkParameterIsNotNull(coordinates, "$currentCoordinatesOfTheFirstElement");
		Checks.checkParameterIsNotNull(counter, "$counter");
		// counter.element is read when the task runs, not when it is built, so earlier changes to
		// the shared IntRef are seen.
		table.explodeAround(coordinates, index + 1, counter.element);
	}

}
