/*
 * Checks under Robolectric that ResourceColors inflates a stateful colour state list from a
 * resource id and returns the same instance when asked again for the same context and id.
 */
package app.compat.res;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;

import com.talnero.talnero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceColorsTest {

    @Test
    public void colourStateListIsInflatedAndCached() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList list = ResourceColors.getColorStateList(context, R.color.abc_secondary_text_material_light);
        assertTrue(list.isStateful());
        // assertSame rather than assertEquals: a second inflation would give an equal but separate
        // object, so only a cached result is the identical one.
        assertSame(list, ResourceColors.getColorStateList(context, R.color.abc_secondary_text_material_light));
    }
}
