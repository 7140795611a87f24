/*
 * Builds one ComboScoreView per combo and hands its animation to AnimationTask. enterPoints links
 * the view to the board table and the root layout, inflates the combo layout into it, sets the
 * "+N" text, adds it to root and then posts the animation.
 */
package combo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.anim.AnimationTask;
import app.ui2.ComboScoreView;

import com.talnero.talnero.R;
import com.talnero.talnero.view.DropTableLayout;

/**
 * The combo popup: "+N" with the combo label over the board, popped and removed by
 * AnimationTask mode 2.
 */
public final class CustomCombo {

    private final Context context;

    public CustomCombo(Context context) {
        this.context = context;
    }

    public final void enterPoints(int points, DropTableLayout table, ConstraintLayout root) {
        ComboScoreView view = new ComboScoreView(context);
        view.setPoints(points);
        view.setParentView(table);
        view.setMainBox(root);
        View layout = LinearLayout.inflate(context, R.layout.custom_combo_view, view);
        view.setPointsText(layout.findViewById(R.id.points));
        view.setTextCombo(layout.findViewById(R.id.textCombo));
        view.getPointsText().setText("+" + points);
        // A generated id gives the view an id unique among views, which ConstraintLayout needs to
        // refer to it.
        view.setId(View.generateViewId());
        // Index 0 puts the popup first among root's children, so it draws beneath the children
        // added later.
        root.addView(view, 0);
        // Posted rather than run at once, so the animation starts only after the view has been
        // attached to root.
        view.post(new AnimationTask(view, root, 2));
    }
}
