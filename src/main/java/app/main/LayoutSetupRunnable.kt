package app.main

import app.ui2.ComboView
import com.talnero.talnero.ui.main_activity.MainActivity

class LayoutSetupRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        val comboView = ComboView(activity)
        // Each !! throws NullPointerException while that activity field is null, so run must come
        // after those views are assigned.
        comboView.attach(activity.dropTable!!, activity.root!!)
        // Both cards animate through the activity's presenter, max-points card first.
        activity.presenter.animateView(activity.maxPointCard!!)
        activity.presenter.animateView(activity.pointsCard!!)
    }
}
