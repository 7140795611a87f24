/*
 * Checks that AppPreferences keeps the login, the best score and the saved board across instances
 * built on the same context, so the values are persisted rather than held in memory.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.talnero.talnero.data.model.LoginItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void keepsLoginBestScoreAndSavedBoard() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(context);
        LoginItem login = new LoginItem();
        login.login = "guest-1";
        login.token = "t0k";
        preferences.setLoginInfo(login);
        preferences.setPoints("1234");
        preferences.setFields(Arrays.asList(3, 0, 7));

        AppPreferences reopened = new AppPreferences(context);
        assertEquals("guest-1", reopened.getLoginInfo().login);
        assertEquals("t0k", reopened.getLoginInfo().token);
        assertEquals("1234", reopened.getPoints());
        // The raw entry under PREF_KEY_MAX_POINTS is not the plain string that getPoints returns.
        assertNotEquals("1234", reopened.prefs.getString("PREF_KEY_MAX_POINTS", null));
        // The board list comes back in order, with its zero kept.
        assertEquals(Arrays.asList(3, 0, 7), reopened.getFields());
    }
}
