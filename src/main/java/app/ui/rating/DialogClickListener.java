package app.ui.rating;

import android.view.View;

import checks.Checks;

/**
 * Tapping the dialog's root layout runs the same dismiss() call as the end of the OK
 * button's click animation.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final PlaceInRatingDialog dialog;

    public DialogClickListener(PlaceInRatingDialog place) {
        this.dialog = place;
    }

    @Override
    public final void onClick(View it) {
        PlaceInRatingDialog place = this.dialog;
        // The dialog reference is checked again here, so a null fails at click time with its own
        // message.
        Checks.checkParameterNotNull(place, "this$0");
        place.dismiss();
    }
}
