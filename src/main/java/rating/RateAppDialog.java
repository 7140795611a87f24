/*
 * A full-screen transparent dialog that asks the player to rate the app. onCreateView inflates the
 * layout, binds the main view and the two buttons, and creates the RateAppHelper. onViewCreated
 * then attaches the click listeners, so it depends on those fields being set first. Close and the
 * main layout dismiss the dialog; OK goes to RateClickListener, which sends the rating, opens the
 * store page, dismisses and notifies listener.
 */
package rating;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.talnero.talnero.R;
import com.talnero.talnero.view.BasicBtn;
import com.talnero.talnero.view.round_button.BtnClose;

import java.util.Objects;

import logging.Analytics;
import util.Checks;

/**
 * Диалоговое окно рейтинг приложения,
 * предлагает игроку оценить приложение в маркете
 */
public final class RateAppDialog extends DialogFragment {
    /**
     * Optional callback that RateClickListener runs after opening the store page; when it is null,
     * that step is skipped.
     */
    public OnRatedListener listener;
    /**
     * Set in onCreateView; RateClickListener requires it to be non-null.
     */
    public RateAppHelper viewModel;


    public LinearLayout mainView;
    public BtnClose btnClose;
    public BasicBtn btnOk;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            // The window is stretched to the parent in both directions, and its background is then
            // made transparent, so only the inflated layout is visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window = dialog.getWindow();
            Checks.checkNotNull(window);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Walks from the root view up the parent chain, turning off fitsSystemWindows on each view
        // and giving it the pass-through insets listener in place of its own insets handling.
        for (View view = this.getView(); view != null; view = (View) view.getParent()) {
            view.setFitsSystemWindows(false);
            view.setOnApplyWindowInsetsListener(NoOpInsetsListener.INSTANCE);
        }
    }

    @SuppressLint({"RestrictedApi"})
    @Override
    public void setupDialog(Dialog dialog, int style) {
        Checks.checkNotNullParameter(dialog, "dialog");
        super.setupDialog(dialog, style);
        Dialog currentDialog = this.getDialog();
        if (currentDialog != null) {
            Window window = currentDialog.getWindow();
            if (window != null) {
                // The dialog window does not take input focus.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.df_rate_the_app, container, false);
        Analytics.INSTANCE.debug("Показано Наше окно с оценкой");
        View viewById = view.findViewById(R.id.mainView);
        Checks.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.mainView)");
        this.mainView = (LinearLayout) viewById;
        View viewById2 = view.findViewById(R.id.btnClose);
        Checks.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.btnClose)");
        this.btnClose = (BtnClose) viewById2;
        View viewById3 = view.findViewById(R.id.btnOk);
        Checks.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.btnOk)");
        this.btnOk = (BasicBtn) viewById3;
        // The helper receives this dialog so RateClickListener can dismiss it through
        // helper.dialog.
        this.viewModel = new RateAppHelper(requireContext(), this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");

        { 
            // Each view field must have been bound in onCreateView; a null field is passed to
            // Checks.throwUninitialized.
            BtnClose closeButton = this.btnClose;
            if (closeButton == null) {
                Checks.throwUninitialized("btnClose");
            }
            if (closeButton != null) {
                closeButton.setOnClickListener(new CloseClickListener(this));
            } else {
                throw null;
            }
        }

        { 
            LinearLayout mainLayout = this.mainView;
            if (mainLayout == null) {
                Checks.throwUninitialized("mainView");
                throw null;
            }
            if (mainLayout != null) {
                // Kind 0 makes DialogClickListener treat this as a RateAppDialog and dismiss it.
                mainLayout.setOnClickListener(new DialogClickListener(this, 0));
            } else {
                throw null;
            }
        }

        { 
            BasicBtn okButton = this.btnOk;
            if (okButton == null) {
                Checks.throwUninitialized("btnOk");
                throw null;
            }
            if (okButton != null) {
                // Kind 0 makes RateClickListener run the rating flow with this dialog as its
                // target.
                okButton.setOnClickListener(new RateClickListener(this, 0));
                return;
            }

            throw null;
        }
    }

    /**
     * Called after the player has been sent to the store page; set listener to receive it.
     */
    public interface OnRatedListener {

        void onRated();
    }
}
