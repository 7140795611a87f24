/*
 * Shows a fixed-size, non-focusable reward dialog. onCreateView inflates the layout, blurs two
 * background drawables into their ImageViews, and fills the medal icon and count from listItem.
 * onStart then sizes the window and shifts it by offset. The newGame button closes the dialog once
 * its click animation ends, and every dismiss reports back through listener after the dialog has
 * closed.
 */
package app.reward

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import app.ui.DialogUtils
import com.talnero.talnero.R
import com.talnero.talnero.data.model.RewardItemInfoItem
import com.talnero.talnero.view.BasicBtn
import com.talnero.talnero.view.round_button.BoostViewT1

@Suppress("DEPRECATION")
class RewardDialog : DialogFragment() {

    /**
     * Both lateinit fields must be assigned before use: listItem before onCreateView, and listener
     * before dismiss, or the access throws.
     */
    lateinit var listItem: List<RewardItemInfoItem>
    lateinit var listener: RewardListener
    /**
     * Multiplier for the window's screen shift applied in onStart.
     */
    var offset: Int = DEFAULT_INDEX
    private lateinit var bg_middle: ImageView
    private lateinit var title1: TextView
    private lateinit var title2: TextView
    private lateinit var title3: TextView
    private lateinit var bg_medal: ImageView
    lateinit var image_medal: ImageView
    private lateinit var newGame: BasicBtn

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, i: Int) {
        super.setupDialog(dialog, i)
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus, so key input stays
        // with the window behind it.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If onCreateView produced no view, this.view is null and the loop does nothing.
        var view: View? = this.view
        // Walks from the view up through every ancestor until parent is null, clearing fitsSystemWindows
        // and installing the same insets listener on each.
        while (view != null) {
            view.fitsSystemWindows = false
            view.setOnApplyWindowInsetsListener(app.market.InsetsListener.INSTANCE)
            view = view.parent as View?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_reward_received, container, false)

        // Each !! turns an id missing from dialog_reward_received into an immediate
        // NullPointerException.
        bg_middle = view.findViewById<ImageView>(R.id.bg_middle)!!
        title1 = view.findViewById<TextView>(R.id.title1)!!
        title2 = view.findViewById<TextView>(R.id.title2)!!
        title3 = view.findViewById<TextView>(R.id.title3)!!
        bg_medal = view.findViewById<ImageView>(R.id.bg_medal)!!
        image_medal = view.findViewById<ImageView>(R.id.image_medal)!!
        newGame = view.findViewById<BasicBtn>(R.id.newGame)!!

        val bgMiddleDrawable = resources.getDrawable(R.drawable.bg_reward_received_middle)
        val bgMiddleContext = requireContext()

        View(bgMiddleContext).tag = "c"

        val bitmapSize = app.blur.BitmapSize()
        // toBitmap renders the drawable at its intrinsic size, which fixes the dimensions copied
        // into bitmapSize below.
        val originalBitmap = bgMiddleDrawable.toBitmap()

        val bgMiddleImageView = bg_middle
        // The size object carries the source bitmap's pixel dimensions into BlurUtils.blurBitmap.
        bitmapSize.width = originalBitmap.width
        bitmapSize.height = originalBitmap.height
        val blurredDrawable = BitmapDrawable(
            bgMiddleContext.resources,
            app.blur.BlurUtils.blurBitmap(bgMiddleImageView.context, originalBitmap, bitmapSize)
        )

        // The blurred copy replaces whatever image the layout gave bg_middle.
        bgMiddleImageView.setImageDrawable(blurredDrawable)

        // These are the same blur steps as above, applied to the round shop background for
        // bg_medal.
        val bgMedalDrawable = resources.getDrawable(R.drawable.bg_for_shop_round)
        val bgMedalContext = requireContext()
        View(bgMedalContext).tag = "c"

        val medalBitmapSize = app.blur.BitmapSize()
        val medalBitmap = bgMedalDrawable.toBitmap()

        val bgMedalImageView = bg_medal
        medalBitmapSize.width = medalBitmap.width
        medalBitmapSize.height = medalBitmap.height
        val bgMedalBlurredDrawable = BitmapDrawable(
            bgMedalContext.resources,
            app.blur.BlurUtils.blurBitmap(bgMedalImageView.context, medalBitmap, medalBitmapSize)
        )

        bgMedalImageView.setImageDrawable(bgMedalBlurredDrawable)

        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)

        // A single reward shows its own boost icon and count. An empty list or several rewards
        // fall to the else branch with the chest icon.
        if (listItem.size == 1) {
            val idBoost: String = listItem[0].id_boost
            // Ids other than 1, 2, 3 and 5, including 4, map to TURN.
            val boostType = when (idBoost) {
                "1" -> BoostViewT1.BoostType.BOMB
                "2" -> BoostViewT1.BoostType.SHAKE
                "3" -> BoostViewT1.BoostType.JOKER
                "5" -> BoostViewT1.BoostType.REFRESH
                else -> BoostViewT1.BoostType.TURN
            }
            // Icon chosen by the boost's position in BoostType
            when (boostType.ordinal) {
                0 -> image_medal.setImageResource(R.drawable.ico_joker)
                1 -> image_medal.setImageResource(R.drawable.ico_shake)
                2 -> image_medal.setImageResource(R.drawable.ico_bomb)
                3 -> image_medal.setImageResource(R.drawable.ico_rever2)
                4 -> image_medal.setImageResource(R.drawable.ico_refresh2)
            }
            // The text is the count followed by the localized pieces string; for example, count 3
            // gives "3 " plus that string.
            title3.setText(listItem[0].count.toString() + " " + getString(R.string.pieces))
        } else {
            // The per-item count line is hidden unless there is exactly one reward.
            title3.visibility = View.GONE
            image_medal.setImageResource(R.drawable.chest_ico)

            var s = ""
            for (rewardItem in listItem) {
                val idBoost: String = rewardItem.id_boost
                val boostName = when (idBoost) {
                    "1" -> "bomb"
                    "2" -> "shake"
                    "3" -> "joker"
                    "4" -> "rotate"
                    else -> "change"
                }
                // This builds a summary such as "bombx3 jokerx2 " for ids 1 and 3 with counts 3
                // and 2, ending in a trailing space. Here id 5 maps to change, while above it maps
                // to REFRESH.
                s = s + boostName + 'x' + rewardItem.count + ' '
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The window gets a fixed size of 283 by 400 dp, converted to pixels.
            val width = DialogUtils.dpToPx(283f, requireContext()).toInt()
            val height = DialogUtils.dpToPx(400f, requireContext()).toInt()
            // window!! throws if the dialog has no window yet.
            window!!.setLayout(width, height)
            window!!.setBackgroundDrawableResource(R.color.transparent)
            val params = window!!.attributes as WindowManager.LayoutParams
            // The shift is offset times 20 pixels on both axes; for example, offset 2 gives x = y
            // = 40, and the default 0 leaves the window unshifted.
            params.x = (offset + offset) * 10
            params.y = (offset + offset) * 10
            // Assigning attributes back is what applies the changed x and y to the window.
            window!!.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dismiss runs only after the click animation ends, not on the tap itself.
        DialogUtils.setClickAnimation(newGame, object : DialogUtils.AnimationEndListener {
            override fun onAnimationEnd() {
                // This goes through the overridden dismiss, so the listener is notified.
                dismiss()
            }
        })
    }

    override fun dismiss() {
        // The dialog closes before the listener runs, so onNewGameClicked sees it already
        // dismissed.
        super.dismiss()
        listener.onNewGameClicked()
    }

    companion object {
        /**
         * A zero offset means no window shift in onStart.
         */
        const val DEFAULT_INDEX = 0
    }

    interface RewardListener {
        fun onNewGameClicked()
    }
}
