/*
 * Restores the figure slots from saved preferences after setting the cell size from the drop
 * table's first child. A slot is attached only when its saved list is non-empty and its figure is
 * non-null. It gets a view of the saved type and the two saved values, and the root touch listener
 * is installed last.
 */
package app.main;

import com.talnero.talnero.ui.main_activity.MainActivity;

import java.util.List;


public final class MainListUpdater implements Runnable {

	public final MainActivity activity;

	public MainListUpdater(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.getViewManager().setCellSize(activity.dropTable.getChildAt(0).getHeight());

		List<Integer> firstFigureList = activity.getPreferencesManager().getFigure1();
		List<Integer> secondFigureList = activity.getPreferencesManager().getFigure2();
		List<Integer> thirdFigureList = activity.getPreferencesManager().getFigure3();

		// An empty list leaves the slot untouched. A non-empty list needs at least four entries: 0
		// and 1 go to attachWithState, 2 is the figure type, and 3 is mapped before it goes to
		// createFigureViewOfType.
		if (firstFigureList.size() != 0) {
			if (activity.firstFigure != null) {
				activity.firstFigure.attachWithState(
					activity.getViewManager().createFigureViewOfType(firstFigureList.get(2),
						firstFigureList.get(3) == 0 ? 1 : firstFigureList.get(3) == 1
							? 2 : firstFigureList.get(3) == 2 ? 3 : 2),
					activity.figureListener,
					activity.getViewManager(),
					firstFigureList.get(0),
					firstFigureList.get(1));
			}
		}
		if (secondFigureList.size() != 0) {
			if (activity.secondFigure != null) {
				activity.secondFigure.attachWithState(
					activity.getViewManager().createFigureViewOfType(secondFigureList.get(2),
						secondFigureList.get(3) == 0 ? 1 : secondFigureList.get(3) == 1
							? 2 : secondFigureList.get(3) == 2 ? 3 : 2),
					activity.figureListener,
					activity.getViewManager(),
					secondFigureList.get(0),
					secondFigureList.get(1));
			}
		}
		if (thirdFigureList.size() != 0) {
			if (activity.thirdFigure != null) {
				activity.thirdFigure.attachWithState(
					activity.getViewManager().createFigureViewOfType(thirdFigureList.get(2),
						thirdFigureList.get(3) == 0 ? 1 : thirdFigureList.get(3) == 1
							? 2 : thirdFigureList.get(3) == 2 ? 3 : 2),
					activity.figureListener,
					activity.getViewManager(),
					thirdFigureList.get(0),
					thirdFigureList.get(1));
			}
		}

		if (activity.root != null) {
			activity.root.setOnTouchListener(activity.touchListener);
		}
	}

}
