/*
 * Runnable with two modes chosen by mode. target is cast according to the mode, so it must be a
 * FigureHintView for 0 and a View for any other value.
 */
package app.hint

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

/**
 * Mode 0 places the finger of a FigureHintView next to its figure; mode 1 ends a pulse by scaling
 * the view back to 1.0 in 75 ms.
 */
class ViewAnimatorTask(private val target: Any, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            val host = target as FigureHintView
            val set = ConstraintSet()
            set.clone(host.mainBox)
            set.connect(host.imgFinger!!.id, ConstraintSet.TOP, host.mainBox!!.id, ConstraintSet.TOP, host.getStartMarginTopFinger())
            // getStartMarginLeft also rewrites startMarginLeft and lastTouchX on the host.
            set.connect(host.imgFinger!!.id, ConstraintSet.LEFT, host.mainBox!!.id, ConstraintSet.LEFT, host.getStartMarginLeft())
            set.applyTo(host.mainBox)
        } else {
            ViewCompat.animate(target as View).scaleX(1f).scaleY(1f).setDuration(75)
        }
    }
}
