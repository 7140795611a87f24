/*
 * Builds a "record beaten" combo banner, adds it to a ConstraintLayout and places it relative to a
 * DropTableLayout. attach does the whole job in one pass: it inflates the layout, hides the points
 * text, gives the view an id, plays a sound, then pins the view with a ConstraintSet and posts a
 * ScaleUpStarter.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.DialogUtils
import app.ui.SoundPlayer
import com.talnero.talnero.R
import com.talnero.talnero.view.DropTableLayout
import app.boost.BoostItemUtils
import m0.u_2
import m0.x_2
import java.util.WeakHashMap

class ComboView(context: Context) : LinearLayout(context) {
    lateinit var pointsText: TextView
    lateinit var textCombo: TextView

    var parentView: DropTableLayout? = null
    var mainBox: ConstraintLayout? = null

    /**
     * The position comes from parentView's width, which is 0 until layout has run. The parent of
     * view must be a ConstraintLayout inside a FrameLayout; otherwise the casts below throw
     * ClassCastException.
     */
    fun attach(view: DropTableLayout, mConstraintLayout2: ConstraintLayout) {
        this.parentView = view
        this.mainBox = mConstraintLayout2

        // Because this is passed as the root, inflate attaches the layout to this view and returns
        // this view. From here on, view means this ComboView, not the parameter.
        val view = inflate(getContext(), R.layout.custom_combo_view, this)

        // The !! throws if custom_combo_view lacks either id.
        pointsText = view.findViewById<TextView>(R.id.points)!!
        textCombo = view.findViewById<TextView>(R.id.textCombo)!!
        pointsText!!.visibility = GONE
        textCombo.text = getContext().getString(R.string.record_beaten)

        val id = u_2.e_2.a()
        setId(id)

        // The view is added before the clone, so the ConstraintSet includes this id when the
        // connections are made.
        mConstraintLayout2.addView(this, 0)

        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = SoundPlayer()
        }
        SoundPlayer.instance?.playSound(13)

        val layoutWidth = DialogUtils.dpToPx(334f, getContext()).toInt()
        val layoutHeight = DialogUtils.dpToPx(117f, getContext()).toInt()

        // Offsets of the drop table's parents; half the table width is applied on both axes
        val fatherWidth = (this.parentView!!.getWidth() / 2)
        val fatherLeft = (this.parentView!!.getParent() as ConstraintLayout).getLeft() +
                ((this.parentView!!.getParent() as ConstraintLayout).getParent() as FrameLayout).getLeft()
        // Example: table width 600 gives fatherWidth 300. With fatherLeft 20 and layoutWidth 668,
        // the left margin is 20 + 300 - 334 = -14. With fatherHeight 100 and layoutHeight 234, the
        // top margin is 100 + 300 - 117 = 283.
        val alignLeftBoxRemove = fatherLeft + fatherWidth - (layoutWidth / 2)
        val fatherHeight = (this.parentView!!.getParent() as ConstraintLayout).getTop() +
                ((this.parentView!!.getParent() as ConstraintLayout).getParent() as FrameLayout).getTop()
        val alignTopBoxRemove = fatherHeight + fatherWidth - (layoutHeight / 2)
        setElevation(100f)

        val constraintSet = ConstraintSet()
        constraintSet.clone(mainBox)
        BoostItemUtils.connect(mainBox, constraintSet, id, ConstraintSet.TOP, ConstraintSet.TOP, alignTopBoxRemove)
        BoostItemUtils.connect(mainBox, constraintSet, id, ConstraintSet.LEFT, ConstraintSet.LEFT, alignLeftBoxRemove)
        constraintSet.applyTo(mainBox);

        // The scale-up is queued on this view's message queue, so it runs after attach returns.
        view.post(ScaleUpStarter(this, mConstraintLayout2))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
