/*
 * Adds a finger image beside an anchor view in the anchor's ConstraintLayout, centred horizontally
 * on the anchor, and moves it toward the anchor until hide takes it away. The anchor's parent must
 * be a ConstraintLayout, or the cast throws.
 */
package ui.boost

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.hint.Hideable
import com.talnero.talnero.R

/**
 * Hint that makes the player tap a boost: a finger beside the anchor taps toward it, looping
 * until hidden. Top buttons (fromAbove false) get the finger below them, bottom buttons above.
 */
class BoostTapHint(anchor: View, fromAbove: Boolean) : Hideable {
    private val mainBox = anchor.parent as ConstraintLayout
    private val imgFinger = ImageView(anchor.context)
    private val anim: ObjectAnimator

    init {
        imgFinger.id = View.generateViewId()
        imgFinger.setImageResource(R.drawable.finger_ico5)
        imgFinger.elevation = 50f
        // The finger is half the anchor's size, so the anchor must already be laid out; an anchor
        // of width and height 0 gives a finger of 0 by 0.
        mainBox.addView(imgFinger, ConstraintLayout.LayoutParams(anchor.width / 2, anchor.height / 2))
        val set = ConstraintSet()
        // The set is cloned after addView so that it includes the finger; applyTo then writes all
        // the constraints back to the layout.
        set.clone(mainBox)
        if (fromAbove) {
            set.connect(imgFinger.id, ConstraintSet.BOTTOM, anchor.id, ConstraintSet.TOP, 0)
        } else {
            set.connect(imgFinger.id, ConstraintSet.TOP, anchor.id, ConstraintSet.BOTTOM, 0)
        }
        set.connect(imgFinger.id, ConstraintSet.LEFT, anchor.id, ConstraintSet.LEFT, 0)
        set.connect(imgFinger.id, ConstraintSet.RIGHT, anchor.id, ConstraintSet.RIGHT, 0)
        set.applyTo(mainBox)

        // The finger moves a quarter of the anchor's height toward it and back.
        val shift = anchor.height / 4f
        // Positive translation moves down, so a finger above the anchor moves down and one below
        // moves up. An anchor 80 px tall gives a finger 40 px tall that moves 20 px.
        anim = ObjectAnimator.ofFloat(imgFinger, "translationY", 0f, if (fromAbove) shift else -shift)
        anim.duration = 600
        anim.repeatCount = ValueAnimator.INFINITE
        // REVERSE with INFINITE plays each 600 ms leg forward and then back, until cancel is
        // called.
        anim.repeatMode = ValueAnimator.REVERSE
        anim.start()
    }

    override fun hide() {
        anim.cancel()
        imgFinger.visibility = View.GONE
        mainBox.removeView(imgFinger)
    }
}
