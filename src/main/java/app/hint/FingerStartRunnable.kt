/*
 * Posted task that constrains the host's finger image within mainBox, so it needs mainBox and
 * imgFinger to be set before it runs.
 */
package app.hint

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Places the finger of a BombHintView under the bomb's start point.
 */
class FingerStartRunnable(private val host: BombHintView) : Runnable {
    override fun run() {
        val set = ConstraintSet()
        set.clone(host.mainBox)
        set.connect(host.imgFinger!!.id, ConstraintSet.TOP, host.mainBox!!.id, ConstraintSet.TOP, host.getStartMarginTopFinger())
        // Reading startMarginLeft rewrites startMarginLeftPx and lastTouchX with the same
        // button-centred value.
        set.connect(host.imgFinger!!.id, ConstraintSet.LEFT, host.mainBox!!.id, ConstraintSet.LEFT, host.startMarginLeft)
        set.applyTo(host.mainBox)
    }
}
