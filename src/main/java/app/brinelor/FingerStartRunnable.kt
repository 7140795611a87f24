package app.brinelor

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Places the finger of a BrineLorView2 under the bomb's start point.
 */
class FingerStartRunnable(private val host: BrineLorView2) : Runnable {
    override fun run() {
        val set = ConstraintSet()
        set.clone(host.mainBox)
        set.connect(host.imgFinger!!.id, ConstraintSet.TOP, host.mainBox!!.id, ConstraintSet.TOP, host.getStartMarginTopFinger())
        set.connect(host.imgFinger!!.id, ConstraintSet.LEFT, host.mainBox!!.id, ConstraintSet.LEFT, host.startMarginLeft)
        set.applyTo(host.mainBox)
    }
}
