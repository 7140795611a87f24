/*
 * Keeps a progress value for a motion helper view and reads two boolean XML attributes when it is
 * inflated. setProgress records the value and then resolves views, either from the ids in a or
 * from the parent's children, and getProgress returns whatever was last stored. i handles
 * attribute parsing and calls the superclass before it reads its own flags. The transition
 * callbacks are empty, so registering the helper as a listener has no effect.
 */
package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.Styleable;

/**
 * Holds a progress value and two XML flags; the transition start and change callbacks do nothing.
 */
public class MotionHelper extends androidx.constraintlayout.widget.a_2 implements MotionLayout.TransitionListener {
    /**
     * Both flags start as false and keep that value when the XML does not set the attribute.
     */
    public boolean autoHide = false;
    public boolean clickable = false;
    public float progress = (float) 0;
    /**
     * This class assigns it only in setProgress's id branch, so until that runs it is null.
     */
    public View[] childViews;

    /**
     * Stores the value first, then walks either the views listed by id (b > 0) or the parent's
     * children.
     */
    public void setProgress(float value) {
        this.progress = value;
        int i = 0;
        if (this.b > 0) {
            // The cast requires the parent to be a ConstraintLayout; any other parent throws
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) getParent();
            // y is reallocated only when missing or of a different length, so repeated calls reuse
            // one array.
            if (this.y == null || this.y.length != this.b) {
                this.y = new View[this.b];
            }

            // resolve the referenced views from their ids
            for (int index = 0; index < this.b; index++) {
                // Ids are looked up in the parent layout, so a referenced view has to be a child
                // of the same ConstraintLayout as this helper.
                int id = this.a[index];
                this.y[index] = container.getViewById(id);
            }

            // childViews shares the array y, so later refills of y also change childViews.
            this.childViews = this.y;

            for (; i < this.b; i++) {
                View view = this.childViews[i];
            }
        } else {
            // getParent must not be null, here or in the other branch: a helper that is not
            // attached fails with NullPointerException on the first call made on the parent.
            ViewGroup container = (ViewGroup) getParent();
            int childCount = container.getChildCount();

            for (; i < childCount; i++) {
                boolean isHelper = container.getChildAt(i) instanceof MotionHelper;
            }
        }
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {}

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {}

    public float getProgress() {
        return this.progress;
    }

    protected MotionHelper(Context context) {
        super(context);
    }

    @Override
    public void i(AttributeSet attrs) {
        // Index 1 sets autoHide and index 0 sets clickable; each falls back to its current value.
        super.i(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.PROGRESS_HELPER);
            int indexCount = array.getIndexCount();

            for (int i = 0; i < indexCount; ++i) {
                // getIndex gives a position within Styleable.PROGRESS_HELPER, so 0 and 1 follow
                // that array's order, and any other index is skipped.
                int index = array.getIndex(i);
                if (index == 1) {
                    this.autoHide = array.getBoolean(index, this.autoHide);
                } else if (index == 0) {
                    this.clickable = array.getBoolean(index, this.clickable);
                }
            }

            // The TypedArray must be recycled after reading; with null attrs none is obtained.
            array.recycle();
        }
    }
}
