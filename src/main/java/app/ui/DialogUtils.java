/*
 * Keeps at most one confirm dialog alive through the static dialog field and offers small view
 * helpers: a press animation, dp-to-pixel conversion, a flag emoji built from a two-letter code
 * and a connectivity check. showConfirmDialog dismisses any earlier dialog before building a new
 * one. It clears the field again when the showing activity is destroyed. The activity passed in
 * must implement LifecycleOwner, because the cast fails otherwise.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talnero.talnero.R;


import rating.DialogClickListener;
import rating.RateClickListener;

public class DialogUtils {

    public static void showConfirmDialog(Activity activity, String title, String text, ConfirmListener listener, boolean needsConfirmation) {
        String closeTxt = activity.getString(R.string.close);
        // A finishing activity gets no dialog, and any earlier dialog is then left showing.
        if (activity.isFinishing()) return;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View appRateView = inflater.inflate(R.layout.dialog_2textview_btn, null);
        Toolbar toolbar = appRateView.findViewById(R.id.toolbarD);
        TextView toolbarTitle = appRateView.findViewById(R.id.titleToolbar);
        ConstraintLayout mainLayout = appRateView.findViewById(R.id.mainBox);
        TextView infoTxt = appRateView.findViewById(R.id.text);
        Button yesBtn = appRateView.findViewById(R.id.btnYes);
        Button cancelBtn = appRateView.findViewById(R.id.btnNo);
        // Without confirmation the close button is hidden, leaving only Ok and cancellation to
        // reach the listener.
        if (needsConfirmation) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(new DialogClickListener(listener, 1));
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        yesBtn.setText("Ok");
        cancelBtn.setText(closeTxt);
        if (title == null) {
            toolbarTitle.setVisibility(View.GONE);
        } else {
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }

        if (text == null) {
            infoTxt.setVisibility(View.GONE);
        } else {
            infoTxt.setVisibility(View.VISIBLE);
            infoTxt.setText(text);
        }

        yesBtn.setOnClickListener(new RateClickListener(listener, 1));
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(appRateView);
        dialog = builder.create();
        // The dialog goes with its activity, so the static field keeps no destroyed activity and
        // no later call dismisses a dialog whose window is gone.
        final androidx.appcompat.app.AlertDialog shown = dialog;
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // The identity check keeps this observer from dismissing a newer dialog that has
            // replaced this one, possibly from another activity.
            if (event == Lifecycle.Event.ON_DESTROY && dialog == shown) {
                dialog.dismiss();
                dialog = null;
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent); //transparent background
        int screenWidth = activity.getWindow().getDecorView().getWidth();

        // Example: at densityDpi 420 the margin is 16 × 420 / 160 = 42 px, so a decor view 1080 px
        // wide gives a dialog 996 px wide.
        int margin = (int) dpToPx(16, activity);
        int dialogWidth = screenWidth - margin * 2;

        // setLayout is applied after show, so the sizing done when the dialog is shown does not
        // replace it.
        dialog.show();

        int currentOrientation = activity.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the width is a fixed 400 dp instead of the margin-based width.
            dialog.getWindow().setLayout((int) dpToPx(400, activity), WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent); //transparent background
        // A touch outside the dialog does nothing, while the back key still cancels it and reaches
        // the listener's onCancel through DialogCancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new app.ui.DialogCancelListener(listener));
    }

    public interface ConfirmListener {

        void onCancel();

        void onConfirm();

    }

    public interface AnimationEndListener {

        void onAnimationEnd();
    }

    /**
     * Set by showConfirmDialog, and cleared when its activity is destroyed or when a new dialog
     * replaces it.
     */
    public static androidx.appcompat.app.AlertDialog dialog;

    /**
     * On ACTION_DOWN the view shrinks to 80% over 50 ms, grows back over another 50 ms and then
     * calls the listener, so the callback runs about 100 ms after the press whether or not the
     * finger is lifted. Other actions are ignored.
     */
    public static void setClickAnimation(View btn, AnimationEndListener listener) {
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ViewPropertyAnimatorCompat anim = ViewCompat.animate(view);
                        anim.scaleX(0.8f);
                        anim.scaleY(0.8f);
                        anim.setDuration(50);
                        anim.withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewPropertyAnimatorCompat anim1 = ViewCompat.animate(view);
                                anim1.scaleX(1.0f);
                                anim1.scaleY(1.0f);
                                anim1.setDuration(50);
                                anim1.withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onAnimationEnd();
                                    }
                                });
                            }
                        });
                    }
                }

                // Returning false leaves the touch unconsumed, so the view's own click handling
                // and pressed state still run.
                return false;
            }
        });
    }

    /**
     * Scales by densityDpi over 160; for example, 16 dp at 480 dpi is 16 × 3 = 48 px.
     */
    public static float dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT);
    }


    public static String flagEmoji(String country) {
        // Null or empty input returns a fixed fallback emoji.
        if (country == null || country.isEmpty()) return "\uD83C\uDFF3\uFE0F";
        // Each uppercase ASCII letter is shifted into the Unicode regional indicator range, and a
        // pair of indicators renders as a flag. For "DE", 'D' (0x44) gives 0x1F1E9 and 'E' gives
        // 0x1F1EA. The code must hold at least two characters, and only the first two are used.
        int firstLetter = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }
    
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = 
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // A missing ConnectivityManager counts as offline, and a network that is still connecting
        // counts as connected.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
