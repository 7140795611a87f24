/*
 * Covers the menu's rate button, its rating reward and the tasks dialog. Before each test, a fresh
 * server user anna is created, its login and type are written to AppPreferences, and the rate
 * button is enabled. This file's own tap first idles two seconds so the rate button's opening
 * pulse has ended, sends only a down event, then idles 300 ms. shown looks up a dialog using its
 * class's canonical name as the tag. The rating test keeps its ActivityController so it can pause
 * and resume the same menu. That is how it shows the reward is granted on the first return and not
 * again on a second.
 */
package com.talnero.talnero.ui.start_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.talnero.talnero.TestApp;
import com.talnero.talnero.data.model.LoginItem;

import error.ErrorDialog;
import app.cache.AppPreferences;
import gameserver.GameServer;
import rating.RateAppDialog;
import tasks.TasksDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RateAndTasksTest {
    private GameServer server;
    private GameServer.User user;
    private AppPreferences prefs;

    @Before
    public void signIn() {
        server = TestApp.startServer();
        user = server.createUser("anna", "RU", 10);
        LoginItem login = new LoginItem();
        login.setLogin(user.login);
        login.setIdUser(user.id);
        login.setToken(user.token);
        login.setType(user.type);
        login.setCountry("RU");
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setLoginInfo(login);
        // With the rate button enabled here, every test starts with it visible unless the test
        // moves the stored prompt time.
        prefs.setShowRatingApp(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The menu's buttons act on a touch, after their press animation (and the rate button's opening pulse). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only a down event is sent, at time 0 and position 0, 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static DialogFragment shown(StartActivity menu, Class<?> type) {
        // Returns null when no fragment has that tag; the cast fails if a fragment that is not a
        // DialogFragment holds it.
        return (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(type.getCanonicalName());
    }

    @Test
    public void ratingSendsItOpensTheStoreAndGrantsTheRewardOnceOnReturn() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity menu = controller.get();
        assertEquals(View.VISIBLE, menu.getReteApp().getVisibility());
        tap(menu.getReteApp());
        RateAppDialog dialog = (RateAppDialog) shown(menu, RateAppDialog.class);
        dialog.btnOk.performClick();
        TestApp.waitFor(() -> server.ratings().size() == 1);
        // Exactly one rating reaches the server, for anna's id, and it is compared as a whole
        // Rating value.
        assertEquals(new GameServer.Rating(user.id, "-1.0", "+"), server.ratings().get(0));
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a view intent whose address contains the app's package name.
        assertTrue(store.getData().toString().contains(menu.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main loop has run, the rate dialog is gone.
        assertNull(shown(menu, RateAppDialog.class));

        // back on the menu 16 s after rating: the app reads the wall clock, so the saved time moves back
        controller.pause();
        prefs.prefs.edit().putLong(prefs.dateShowAlertRatingKey, prefs.getDateShowAlertRating() - 16_000).apply();
        controller.resume();
        // The reward dialog appears on resume. Its item box holds two entries, matching rotate and
        // change each raised by five.
        TestApp.waitFor(() -> shown(menu, ui.boost.BoostsReceivedDialog.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((android.view.ViewGroup) shown(menu, ui.boost.BoostsReceivedDialog.class).getView().findViewById(com.talnero.talnero.R.id.itemBox)).getChildCount());
        assertEquals(GameServer.START_BOOSTS + 5, server.user("anna").boost("rotate"));
        assertEquals(GameServer.START_BOOSTS + 5, server.user("anna").boost("change"));
        assertEquals(View.GONE, menu.getReteApp().getVisibility());
        // A second pause and resume grants nothing more: after all answers are in, rotate is still
        // START_BOOSTS + 5.
        controller.pause().resume();
        TestApp.waitForAnswers();
        assertEquals(GameServer.START_BOOSTS + 5, server.user("anna").boost("rotate"));
    }

    @Test
    public void aRewardThatFailsShowsTheErrorAndHidesTheRateButton() {
        // As in the rating test, the prompt time is set 16 s in the past, here with the reward not
        // yet shown and the server down, so the reward request made during setup fails.
        prefs.prefs.edit().putLong(prefs.dateShowAlertRatingKey, System.currentTimeMillis() - 16_000).apply();
        prefs.setShowRewardForRating(false);
        server.setDown(true);
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This waits for any InformationDialogFragment by type rather than by tag.
        TestApp.waitFor(() -> menu.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ui.dialog.InformationDialogFragment));
        assertEquals(View.GONE, menu.getReteApp().getVisibility());
        // The failure still turns showRatingApp off, and no boosts are granted.
        assertEquals(false, prefs.isShowRatingApp());
        assertEquals(GameServer.START_BOOSTS, server.user("anna").boost("rotate"));
    }

    @Test
    public void closingTheRateDialogDoesNothingElse() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(menu.getReteApp());
        ((RateAppDialog) shown(menu, RateAppDialog.class)).btnClose.performClick();
        // After closing, there is no rating on the server, no store intent, and the prompt time is
        // still 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shown(menu, RateAppDialog.class));
        assertEquals(0, server.ratings().size());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(0L, prefs.getDateShowAlertRating());
    }

    @Test
    public void tasksShowSixRowsAndTheFooterOnlineAndTheErrorOffline() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(menu.tasks);
        TasksDialog tasks = (TasksDialog) shown(menu, TasksDialog.class);
        // Online, the dialog lists six task rows, and its footer text and progress bar both carry
        // 44.
        assertEquals(6, tasks.items.size());
        assertEquals("Набрать очков", tasks.item1.textTitle.getText().toString());
        assertEquals("Реклам посмотрено", tasks.item6.textTitle.getText().toString());
        assertEquals("1000", tasks.item1.sub1.text.getText().toString());
        assertEquals("Вы умнее 44% людей", tasks.progressText.getText().toString());
        assertEquals(44, tasks.progressView.getProgress());
        tasks.dismiss();

        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Taking the network away before the second tap shows ErrorDialog instead of the tasks.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(menu.tasks);
        assertNotNull(shown(menu, ErrorDialog.class));
    }
}
