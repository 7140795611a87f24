package app.ui.events

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout

/** Anim drawable that removes view from parent view after finish */
class ViewRemovalAnimation(private val host: PieceView, private val piece: PieceView, drawable: Drawable) :
    OneShotAnimation(drawable as AnimationDrawable) {

    /** Removes the piece from the host's parent layout */
    override fun onFinished(){
        (host.parent as ConstraintLayout).removeView(piece)
    }

}
