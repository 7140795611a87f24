/*
 * A fixed-size dialog fragment that shows a title over a blurred background image, with close and
 * OK buttons, and reports to an optional Callback when it is shown and when it is dismissed.
 * onCreateView inflates the layout, binds the four views into fields, blurs the middle background
 * and makes both buttons dismiss once their click animation ends. onStart sizes the window to 340
 * by 453 dp on a transparent background. onResume schedules the shown notification, and onDismiss
 * delivers the dismissed one. titleText and startButtonShown are read only in onCreateView, so
 * they must be set before the view is created.
 */
package app.tutorial;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talnero.talnero.R;
import com.talnero.talnero.view.BasicBtn;
import com.talnero.talnero.view.round_button.BtnClose;

import java.util.Objects;

import app.blur.BitmapSize;
import app.blur.BlurUtils;
import graphics.BitmapUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DialogUtils;
import app.ui.SoundPlayer;

public final class LearningTextDialog extends DialogFragment {

    public BasicBtn okButton;
    public BtnClose closeButton;
    public ImageView bgMiddle;
    public TextView title;
    /**
     * When true, onCreateView relabels the OK button with the startGame string; the button still
     * only dismisses.
     */
    public boolean startButtonShown;
    public Callback callback;
    /**
     * Starts empty so the title shows blank text unless a caller assigns one.
     */
    public String titleText = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Walks from getView() up to the root so no ancestor pads for system bars. A null view
        // does nothing.
        for (View view = getView(); view != null; view = (View) view.getParent()) {
            view.setFitsSystemWindows(false);
            view.setOnApplyWindowInsetsListener(InsetsPassThrough.INSTANCE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_leaning_text, container, false);

        View param1 = view.findViewById(R.id.btnClose);
        // Each lookup is checked before its cast, so a layout lacking one of these ids fails at
        // once with the lookup named in the message.
        Intrinsics.checkNotNullExpressionValue(param1, "view.findViewById(R.id.btnClose)");

        closeButton = (BtnClose) param1;

        View param2 = view.findViewById(R.id.bg_middle);
        Intrinsics.checkNotNullExpressionValue(param2, "view.findViewById(R.id.bg_middle)");

        bgMiddle = (ImageView) param2;

        View param3 = view.findViewById(R.id.title1);
        Intrinsics.checkNotNullExpressionValue(param3, "view.findViewById(R.id.title1)");

        title = (TextView) param3;

        View param4 = view.findViewById(R.id.btnOk);
        Intrinsics.checkNotNullExpressionValue(param4, "view.findViewById(R.id.btnOk)");

        okButton = (BasicBtn) param4;

        Drawable drawable = getResources().getDrawable(R.drawable.bg_learning_text_middle);
        Context context = getContext();

        BitmapSize bitmapSize = new BitmapSize();
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        ImageView imageView = bgMiddle;
        if (imageView == null) {
            // The helper always throws; the following throw only ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("bg_middle");
            throw null;
        }
        // The blur is given the source bitmap's own dimensions.
        bitmapSize.width = bitmap.getWidth();
        bitmapSize.height = bitmap.getHeight();

        Bitmap blurredBitmap = BlurUtils.blurBitmap(imageView.getContext(), bitmap, bitmapSize);
        // The blurred bitmap is wrapped with the context's resources so the drawable is scaled for
        // the screen density.
        BitmapDrawable bitmapBlurredDrawable = new BitmapDrawable(context.getResources(), blurredBitmap);
        imageView.setImageDrawable(bitmapBlurredDrawable);
        TextView textView = title;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title1");
            throw null;
        }
        textView.setText(titleText);

        BtnClose BtnClose = closeButton;
        if (BtnClose == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        // Dismissal waits for the click animation to end rather than happening on touch.
        DialogUtils.setClickAnimation(BtnClose, new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (SoundPlayer.instance == null) {
                    // The shared SoundPlayer is created lazily, the first time a close animation
                    // ends.
                    SoundPlayer.instance = new SoundPlayer();
                }
                SoundPlayer soundPlayer = SoundPlayer.instance;
                if (soundPlayer != null) {
                    // Only the close button plays sound 1; the OK button dismisses silently.
                    soundPlayer.playSound(1);
                }
                // dismiss leads to onDismiss, which sends callback.onDismissed.
                LearningTextDialog.this.dismiss();
            }
        });

        BasicBtn Btn = okButton;
        if (Btn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnOk");
            throw null;
        }
        DialogUtils.setClickAnimation(Btn, new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                LearningTextDialog.this.dismiss();
            }
        });

        if (startButtonShown) {
            BasicBtn okButton = LearningTextDialog.this.okButton;
            if (okButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnOk");
                throw null;
            }
            okButton.getText().setText(getString(R.string.startGame));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Handler handle = new Handler();
        // onShown fires 200 ms after onResume, through a Handler on the calling thread's looper.
        handle.postDelayed(new DeferredAction(/*target=*/this, /*kind=*/0), 200L);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; sizing is then skipped.
        if (dialog == null) {
            return;
        }

        float dpWidth = DialogUtils.dpToPx(340f, getContext());
        float dpHeight = DialogUtils.dpToPx(453f, getContext());
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // dpToPx returns floats, and the casts truncate them toward zero before they reach
        // setLayout.
        window.setLayout((int) dpWidth, (int) dpHeight);

        Window windowParam = dialog.getWindow();
        Intrinsics.checkNotNull(windowParam);
        // A transparent window background leaves only the layout's own drawables visible around
        // the content.
        windowParam.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The framework's own dismissal handling runs before the callback is told.
        super.onDismiss(dialog);

        Callback callback = this.callback;
        if (callback == null) {
            return;
        }

        callback.onDismissed();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.setupDialog(dialog, style);

        Window window = dialog.getWindow();
        if (window != null) {
            // The same value as flag and mask sets that one bit and leaves every other window flag
            // unchanged.
            window.setFlags(8, 8);
        }
    }

    /**
     * onShown comes from the delayed post in onResume and onDismissed from onDismiss. Both are skipped
     * while callback is null.
     */
    public interface Callback {

        public void onShown();

        public void onDismissed();
    }
}
