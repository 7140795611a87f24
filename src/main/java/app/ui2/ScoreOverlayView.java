/*
 * Has the same shape as ComboScoreView but is used by the overlay chain. It is a LinearLayout
 * holding its host DropTableLayout, its ConstraintLayout container, two TextViews and a points
 * value, each exposed as a public field and through a getter and setter.
 */
package app.ui2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnero.talnero.view.DropTableLayout;

public final class ScoreOverlayView extends LinearLayout {

    public DropTableLayout parentView;
    public ConstraintLayout mainBox;
    public TextView textCombo;
    public TextView pointsText;
    /**
     * This is a nullable Integer with no initial value, so it is null until setPoints runs.
     */
    public Integer points;

    public final DropTableLayout getParentView() {
        return this.parentView;
    }
    public final void setParentView(DropTableLayout value) {
        this.parentView = value;
    }
    public final ConstraintLayout getMainBox() {
        return this.mainBox;
    }
    public final void setMainBox(ConstraintLayout value) {
        this.mainBox = value;
    }
    public final TextView getTextCombo() {
        return this.textCombo;
    }
    public final void setTextCombo(TextView textCombo) {
        this.textCombo = textCombo;
    }
    public final TextView getPointsText() {
        return this.pointsText;
    }
    public final void setPointsText(TextView pointsText) {
        this.pointsText = pointsText;
    }
    public final Integer getPoints() {
        return this.points;
    }
    public final void setPoints( Integer points) {
        this.points = points;
    }
    /**
     * Only the base LinearLayout is built here. The TextViews, parentView and mainBox stay null
     * until their setters assign them.
     */
    public ScoreOverlayView( Context context) {
        super(context);
    }
}
