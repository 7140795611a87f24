/*
 * Sets the view manager's cell size from the height of the drop table's first child. It then gives
 * each non-null figure slot a new random figure view built from the number shown in points, and
 * finally installs the touch listener on the root.
 */
package app.main;

import com.talnero.talnero.ui.main_activity.MainActivity;


public final class MainButtonsUpdater implements Runnable {

	public final MainActivity activity;

	public MainButtonsUpdater(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.getViewManager().setCellSize(activity.dropTable.getChildAt(0).getHeight());

		if (activity.firstFigure != null) {
			// The points text must be a plain integer, because Integer.valueOf throws
			// NumberFormatException on anything else.
			activity.firstFigure.attach(activity.getViewManager().createRandomFigureView(Integer.valueOf(activity.points.getText().toString()), -1),
				activity.figureListener,
				activity.getViewManager());
		}
		if (activity.secondFigure != null) {
			activity.secondFigure.attach(activity.getViewManager().createRandomFigureView(Integer.valueOf(activity.points.getText().toString()), -1),
				activity.figureListener,
				activity.getViewManager());
		}
		if (activity.thirdFigure != null) {
			activity.thirdFigure.attach(activity.getViewManager().createRandomFigureView(Integer.valueOf(activity.points.getText().toString()), -1),
				activity.figureListener,
				activity.getViewManager());
		}

		if (activity.root != null) {
			activity.root.setOnTouchListener(activity.touchListener);
		}
	}

}
