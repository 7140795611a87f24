/*
 * Places two plain views and a MotionHelper in a ConstraintLayout, then checks that setting
 * progress both stores the value and resolves the referenced ids into child views. The ids are
 * given as 12 then 11, and childViews keeps that order, second before first, rather than the order
 * in which the views were added.
 */
package motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MotionHelperTest {

    @Test
    public void progressResolvesReferencedViews() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout layout = new ConstraintLayout(context);
        View first = new View(context);
        first.setId(11);
        View second = new View(context);
        second.setId(12);
        layout.addView(first);
        layout.addView(second);
        MotionHelper helper = new MotionHelper(context);
        layout.addView(helper);
        helper.setReferencedIds(new int[] {12, 11});

        helper.setProgress(0.5F);
        assertEquals(0.5F, helper.getProgress(), 0.0F);
        assertArrayEquals(new View[] {second, first}, helper.childViews);
    }
}
