/*
 * Shows the constructor's styled text as a full-screen dialog with a bell icon, over a background
 * bitmap built from a drawable and passed through BlurUtils.blurBitmap. onCreateView inflates the
 * layout, binds its widgets into the public fields and fills them. After that, onActivityCreated
 * walks up from the root view so window insets pass through unchanged. onStart stretches the
 * dialog window to the screen with a transparent background, and setupDialog makes that window not
 * focusable. Tapping either the OK button or anywhere on the main layout dismisses the dialog once
 * its click animation ends.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.blur.BitmapSize;
import app.blur.BlurUtils;
import app.ui.DialogUtils;

import graphics.BitmapUtils;

import com.talnero.talnero.R;
import com.talnero.talnero.view.BasicBtn;

import java.util.Objects;

import util.Checks;

public final class InformationDialogFragment extends DialogFragment {
    /**
     * Set once by the constructor and written into the title view in onCreateView.
     */
    public final Spanned text;
    /**
     * These view fields stay null until onCreateView binds them from the inflated layout.
     */
    public LinearLayout mainView;
    public ImageView bgMiddle;
    public TextView titleView;
    public BasicBtn okButton;
    public TextView iconView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // let the insets pass through every parent of the dialog's view
            for (View view = this.getView(); view != null; view = (View) view.getParent()) {
                // With fitsSystemWindows off, a view no longer pads itself for the insets.
                view.setFitsSystemWindows(false);
                view.setOnApplyWindowInsetsListener(InsetsPassThroughListener.INSTANCE);
            }
    }


    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Checks.checkNotNullParameter(inflater, "inflater");
            // attachToRoot is false because the fragment attaches the returned view itself.
            View view = inflater.inflate(R.layout.df_information, container, false);
            // Each lookup is checked for null, then cast to the expected widget type and stored in
            // its field.
            View findViewById = view.findViewById(R.id.mainView);
            Checks.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mainView)");
            mainView = (LinearLayout) findViewById;

            View findViewById2 = view.findViewById(R.id.bg_middle);
            Checks.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.bg_middle)");
            bgMiddle = (ImageView) findViewById2;

            View findViewById3 = view.findViewById(R.id.title1);
            Checks.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.title1)");
            titleView = (TextView) findViewById3;

            View findViewById4 = view.findViewById(R.id.btnOk);
            Checks.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.btnOk)");
            okButton = (BasicBtn) findViewById4;

            View findViewById5 = view.findViewById(R.id.textIco);
            Checks.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.textIco)");
            iconView = (TextView) findViewById5;

            Context context = this.requireContext();
            Checks.checkNotNullExpressionValue(context.getSharedPreferences(
                            "PREF_APP_NAME", Context.MODE_PRIVATE), "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

            // The drawable is turned into a bitmap, and the bitmap returned by
            // BlurUtils.blurBitmap becomes bgMiddle's image.
            Drawable dr = this.getResources().getDrawable(R.drawable.bg_learning_text_middle);
            Context viewContext = getContext();
            final BitmapSize size = new BitmapSize();
            Checks.checkNotNullExpressionValue(dr, "drawable");
            Bitmap old = BitmapUtils.toBitmap(dr, 0, 0, null, 7);
            ImageView bg = bgMiddle;
            if (bg == null) {
                Checks.throwUninitializedProperty("bg_middle");
                // If throwUninitializedProperty returns, throw null raises a NullPointerException,
                // so the code below never uses a null field.
                throw null;
            }
            // BitmapSize gets the source bitmap's own width and height before blurBitmap is called
            // with it.
            size.width=old.getWidth();
            size.height=old.getHeight();
            bg.setImageDrawable(new BitmapDrawable(viewContext.getResources(), BlurUtils.blurBitmap(bg.getContext(), old, size)));


            if (okButton == null) {
                Checks.throwUninitializedProperty("btnOk");
                throw null;
            }
            // Dismissal waits for the end callback of the click animation rather than happening on
            // the tap itself.
            DialogUtils.setClickAnimation(okButton, new DialogUtils.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    dismiss();
                }
            });
            if (mainView == null) {
                Checks.throwUninitializedProperty("mainView");
                throw null;
            }
            DialogUtils.setClickAnimation(mainView, new DialogUtils.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    dismiss();
                }
            });
            if (iconView == null) {
                Checks.throwUninitializedProperty("textIco");
                throw null;
            }
            // The icon view is made visible and given a bell emoji; the title then takes the
            // constructor's text.
            iconView.setVisibility(View.VISIBLE);
            if (iconView == null) {
                Checks.throwUninitializedProperty("textIco");
                throw null;
            }
            iconView.setText("🔔");
            if (titleView == null) {
                Checks.throwUninitializedProperty("title1");
                throw null;
            }
            titleView.setText(text);
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            // getDialog can be null, in which case the window setup is skipped.
            Dialog dialog = this.getDialog();
            if (dialog != null) {

                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                // The window fills the screen both ways.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The transparent background replaces the window's default one, so only the
                // inflated layout draws.
                Window window3 = dialog.getWindow();
                Checks.checkNotNull(window3);
                //noinspection ConstantConditions
                window3.setBackgroundDrawableResource(R.color.transparent);
            }
        }

    /**
     * Stores the text that onCreateView later puts into the title view.
     */
    public InformationDialogFragment(Spanned text) {
        super();
        this.text = text;
    }
    @SuppressLint("RestrictedApi")
    @Override public void setupDialog(Dialog dialog, int style) {
            Checks.checkNotNullParameter(dialog, "dialog");
            super.setupDialog(dialog, style);
            Window window = dialog.getWindow();
            if (window != null) {
                // The mask matches the flag, so only that flag changes and other window flags stay as
                // they were.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
    }
}
