/*
 * Dispatches one of three posted actions by mode, casting target and arg to the types each branch
 * expects. Mode 0 hands an Event to the EventHandler stored as a map entry's key. Mode 1 reveals a
 * SideResultListView and configures the animator it is given. Any other mode lifts a
 * ComboScoreView above its siblings, re-pins it inside mainBox centred over its parent table, and
 * starts a scale step whose follow-up is ScaleDownScoreRunnable. Each cast throws
 * ClassCastException if a caller pairs a mode with the wrong objects.
 */
package app.anim

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui2.ComboScoreView
import app.ui2.ScaleDownScoreRunnable
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.talnero.talnero.view.side_result_list_in_main.SideResultListView

// Runs one of several small posted actions, chosen by mode.
class AnimationTask(val target: Any, val arg: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The handler is taken from the entry's key; the entry's value is never read.
                val entry = target as Map.Entry<*, *>
                val event = arg as Event
                (entry.key as EventHandler).handle(event)
            }

            1 -> {
                val sideResultList = target as SideResultListView
                val animator = arg as m0.x_2
                // The list is made visible before any of the animator calls run.
                sideResultList.visibility = View.VISIBLE
                animator.a(1f)
                animator.i(0f)
                animator.e(300L)
            }

            else -> {
                // Any mode other than 0 and 1 lands here.
                val comboScoreView = target as ComboScoreView
                val mainBox = arg as ConstraintLayout
                val width = comboScoreView.width
                val height = comboScoreView.height
                // parentView must be non-null here or !! throws, and its parent must be a
                // ConstraintLayout inside a FrameLayout for the casts below.
                val parentWidth: Int = comboScoreView.parentView!!.width

                // Position of the parent table inside the screen layout, centred on this view.
                val parentLeft = (comboScoreView.parentView?.parent as ConstraintLayout).left +
                        ((comboScoreView.parentView?.parent as ConstraintLayout).parent as FrameLayout).left
                // This is a left offset: the parent's centre minus half this view's width. For
                // example, parentWidth 400, parentLeft 50 and width 100 give 200 + 50 - 50 = 200.
                val parentRight = (parentWidth / 2) + parentLeft - width / 2

                // Vertical centring uses parentWidth, not a height of the parent. For example,
                // ConstraintLayout top 30, FrameLayout top 20, parentWidth 400 and height 80 give
                // 30 + 20 + 200 - 40 = 210.
                val parentTop = (comboScoreView.parentView?.parent as ConstraintLayout).top +
                        ((comboScoreView.parentView?.parent as ConstraintLayout).parent as FrameLayout).top +
                        parentWidth / 2 - height / 2

                // The raised elevation draws the view above its siblings in mainBox.
                comboScoreView.setElevation(100f)

                val set = ConstraintSet()
                // Cloning first keeps mainBox's other constraints. applyTo then writes the edited
                // set back, so connect alone changes nothing on screen.
                set.clone(comboScoreView.mainBox)
                // The view is pinned to mainBox's top-left with the two offsets as margins.
                set.connect(comboScoreView.id, ConstraintSet.TOP, comboScoreView.mainBox!!.id, ConstraintSet.TOP, parentTop)
                set.connect(comboScoreView.id, ConstraintSet.LEFT, comboScoreView.mainBox!!.id, ConstraintSet.LEFT, parentRight)
                set.applyTo(comboScoreView.mainBox)

                val viewAnimator = m0.u_2.b(comboScoreView)
                viewAnimator.c(1.2f)
                viewAnimator.d(1.2f)
                viewAnimator.e(100L)

                // The follow-up runnable gets this view, the same animator and the mainBox passed
                // in as arg.
                viewAnimator.k(ScaleDownScoreRunnable(comboScoreView, viewAnimator, mainBox))
            }
        }
    }
}
