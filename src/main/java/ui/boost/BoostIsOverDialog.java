/*
 * Shows a full-screen, transparent dialog saying a boost has ended, with a blurred background, a
 * view for the boost type given to the constructor, and a button to the shop. onCreateView
 * inflates the layout and stores its views in fields. onViewCreated then wires click handling on
 * those fields, so it depends on running after them. The shop button logs an analytics event,
 * dismisses the dialog and calls the optional ShopListener; the close button plays a sound and
 * dismisses; tapping the main view just dismisses. setupDialog makes the window non-focusable, and
 * onStart stretches it to full screen with a transparent background.
 */
package ui.boost;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talnero.talnero.R;
import com.talnero.talnero.view.round_button.BoostViewT1;
import com.talnero.talnero.view.round_button.BtnClose;
import com.talnero.talnero.view.round_button.RoundBtnWithCaptionAtBottom;

import java.util.Objects;

import android.view.View.OnClickListener;
import runtime.Checks;
import graphics.BitmapUtils;
import app.blur.BlurImageLoader;
import app.blur.BitmapSize;
import app.ui.DialogUtils;
import app.ui.SoundPlayer;

public final class BoostIsOverDialog extends DialogFragment {

    public BoostViewT1 boost;

    public LinearLayout mainView;

    public RoundBtnWithCaptionAtBottom goToShop;

    public ImageView bgMiddle;

    /**
     * Passed to the boost view's setBoost in onCreateView.
     */
    public final BoostViewT1.BoostType boostType;

    /**
     * May be null; it is called only when it is set.
     */
    public final ShopListener shopListener;

    public BtnClose btnClose;

    public FirebaseAnalytics firebaseAnalytics;

    public interface ShopListener {
        void onShopClicked();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
         // Walks from this fragment's root view up through each parent, turning off
         // fitsSystemWindows and installing a listener that passes insets through untouched. This
         // stops every view on that chain from padding the content for the system bars.
         for (View view = this.getView(); view != null; view = (View) view.getParent()) {
             view.setFitsSystemWindows(false);
             view.setOnApplyWindowInsetsListener(NoOpInsetsListener.INSTANCE);
            }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int i) {
        Checks.checkNotNullParameter(dialog, "dialog");
        super.setupDialog(dialog, i);
        Window window = dialog.getWindow();
        if (window != null) {
            // With FLAG_NOT_FOCUSABLE the dialog window does not take input focus away from the
            // window beneath it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_boost_is_over, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.btnClose);
        Checks.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.btnClose)");
        this.btnClose = (BtnClose) findViewById;
        View findViewById2 = inflate.findViewById(R.id.boost);
        Checks.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.boost)");
        this.boost = (BoostViewT1) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.mainView);
        Checks.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.mainView)");
        this.mainView = (LinearLayout) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.title3);
        Checks.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.title3)");
        TextView textView = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.goToShop);
        Checks.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.goToShop)");
        this.goToShop = (RoundBtnWithCaptionAtBottom) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.bg_middle);
        Checks.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.bg_middle)");
        this.bgMiddle = (ImageView) findViewById6;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Drawable drawable = getResources().getDrawable(R.drawable.bg_reward_received_middle);
        Context context = getContext();
        BitmapSize bitmapSize = new BitmapSize();
       Checks.checkNotNullExpressionValue(drawable,"drawable");
        Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        // Builds a blur request from the background drawable's bitmap and a default BitmapSize,
        // then applies it to the middle background image below.
        BlurImageLoader.BlurRequest blurRequest = new BlurImageLoader.BlurRequest(context, bitmap, bitmapSize, false);
        ImageView imageView = this.bgMiddle;
        // The fields were assigned just above. Each null branch reports an unset field by
        // throwing, and the trailing "throw null" only ends that branch for Java's flow rules.
        if (imageView != null) {
            blurRequest.applyTo(imageView);
            BoostViewT1 boostViewT1 = this.boost;
            if (boostViewT1 != null) {
                boostViewT1.setBoost(this.boostType, 0, null);
                return inflate;
            }
            Checks.throwUninitializedPropertyAccessException("boost");
            throw null;
        }
        Checks.throwUninitializedPropertyAccessException("bg_middle");
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null; in that case the window is left as is.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            // MATCH_PARENT in both directions, together with the transparent background, lets the
            // layout cover the whole screen with only its own drawing visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Window window2 = dialog.getWindow();
           Checks.checkNotNull(window2);
            window2.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        RoundBtnWithCaptionAtBottom roundBtnWithCaptionAtBottom = this.goToShop;
        if (roundBtnWithCaptionAtBottom != null) {
            DialogUtils.setClickAnimation(roundBtnWithCaptionAtBottom,new DialogUtils.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    // This runs when the click animation ends, by which point the fragment may
                    // already be detached. isAdded then skips logging, dismissing and the
                    // callback.
                    if (BoostIsOverDialog.this.isAdded()) {
                        FirebaseAnalytics firebaseAnalytics = BoostIsOverDialog.this.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("location", "BoostIsOver");
                            // Logs "clickBtn_Shop" with location "BoostIsOver", so shop clicks
                            // from this dialog can be told apart from other screens.
                            firebaseAnalytics.logEvent("clickBtn_Shop", bundle);
                            // The dialog is dismissed before the listener runs, so it is already
                            // closing when the listener takes the user to the shop.
                            BoostIsOverDialog.this.dismiss();
                            ShopListener listener = BoostIsOverDialog.this.shopListener;
                            if (listener != null) {
                                listener.onShopClicked();
                                return;
                            }
                            return;
                        }
                       Checks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                }
            });
            BtnClose buttonClose = this.btnClose;
            if (buttonClose != null) {
                DialogUtils.setClickAnimation(buttonClose, new DialogUtils.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        if (BoostIsOverDialog.this.isAdded()) {
                            // Creates the shared SoundPlayer on first use and then reuses it for
                            // later clicks.
                            if (SoundPlayer.instance == null) {
                                SoundPlayer.instance = new SoundPlayer();
                            }
                            SoundPlayer player = SoundPlayer.instance;
                            if (player != null) {
                                player.playSound(1);
                            }
                            BoostIsOverDialog.this.dismiss();
                        }
                    }
                });
                LinearLayout linearLayout = this.mainView;
                if (linearLayout != null) {
                    // A tap anywhere on the main view dismisses the dialog at once, with no
                    // animation, sound or analytics.
                    linearLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BoostIsOverDialog.this.dismiss();
                        }
                    });
                    return;
                }
                Checks.throwUninitializedPropertyAccessException("mainView");
                throw null;
            }
            Checks.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        Checks.throwUninitializedPropertyAccessException("goToShop");
        throw null;
    }

    /**
     * The boost type sets what the boost view shows, and the listener may be null.
     */
    public BoostIsOverDialog(BoostViewT1.BoostType boostType, ShopListener shopListener) {
        this.boostType = boostType;
        this.shopListener = shopListener;
    }
}
