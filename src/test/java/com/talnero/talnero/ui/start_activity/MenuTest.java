/*
 * Checks the start menu as seen by a signed-in player, against a local GameServer seeded with
 * three other players. It also provides the signIn, tap and dialog helpers that DailyRewardsTest
 * imports. signIn creates the server user and writes the matching login and points into
 * AppPreferences. tap sends a down and an up touch, then runs the main looper past the press
 * animation. dialog polls until a fragment of the given type sits under the given tag and returns
 * it. Tests build StartActivity, wait for server answers to reach the views, and compare text,
 * visibility, started intents and the server's request log.
 */
package com.talnero.talnero.ui.start_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnero.talnero.TestApp;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.TopUsersItem;
import com.talnero.talnero.ui.main_activity.MainActivity;

import adapters.TopUsersAdapter;
import app.cache.AppPreferences;
import app.ui.DialogUtils;
import app.ui.rating.PlaceInRatingDialog;
import confirm.ConfirmDialog;
import error.ErrorDialog;
import gameserver.GameServer;
import ui.dialog.InformationDialogFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start menu as a signed-in player with a best of 500 sees and uses it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private GameServer server;
    /**
     * Uses the same application context the activity reads, so values set through it before
     * StartActivity is built are what the menu starts with.
     */
    private AppPreferences prefs;

    @Before
    public void signIn() {
        server = TestApp.startServer();
        signIn(server, "RU", 500);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // With bests of 900, 700 and 100 around the player's 500, the player ranks third worldwide
        // (behind 900 and 700) and second among RU players (behind 900 only).
        server.createUser("a", "RU", 900);
        server.createUser("b", "US", 700);
        server.createUser("c", "RU", 100);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the login that the splash would have saved for a new server user with this best score. */
    public static GameServer.User signIn(GameServer server, String country, int best) {
        GameServer.User u = server.createUser("me", country, best);
        LoginItem login = new LoginItem();
        login.setLogin(u.login);
        login.setIdUser(u.id);
        login.setToken(u.token);
        login.setCountry(country);
        // The best score goes both into the login and into the stored points; the menu's
        // best-score check expects 500 from these.
        login.setBest_result(String.valueOf(best));
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setLoginInfo(login);
        prefs.setPoints(String.valueOf(best));
        return u;
    }

    /** A finger tap: the app's buttons act when their press animation ends. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and land on point (1, 1) inside the view. The 300 ms
        // idle afterwards lets the press animation end, so the click has acted by the time tap
        // returns.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type, String tag) {
        // Checking instanceof, not just non-null, lets a caller wait past a fragment of another
        // type under the same tag. The cast that follows relies on the same lookup still finding
        // that fragment.
        TestApp.waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag(tag)));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void menuShowsBestScoreFlagAndTheServersPlaces() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestApp.waitFor(() -> menu.achievement.getVisibility() == View.VISIBLE);
        assertEquals("500", menu.maxPoints.getText().toString());
        assertEquals(DialogUtils.flagEmoji("RU"), menu.flagCountry.getText().toString());
        assertEquals("#3", menu.achievementWorldCount.getText().toString());
        assertEquals("#2", menu.achievementCountryCount.getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /game_cube/v1/Achievement/")));
    }

    @Test
    public void tapOnAPlaceOpensItsTopListWithThePlayersRowAtThatPlace() {
        server.createUser("d", "US", 500); // ties with the player's best: the app lists the player after it
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestApp.waitFor(() -> menu.achievement.getVisibility() == View.VISIBLE);
        // With a fourth player tied at 500, the player's world place becomes #4, one after the
        // tying user.
        assertEquals("#4", menu.achievementWorldCount.getText().toString());
        menu.achievementWorld.performClick();
        // The rating dialog is looked up under InformationDialogFragment's tag, not under its own.
        PlaceInRatingDialog world = dialog(menu, PlaceInRatingDialog.class, InformationDialogFragment.class.getCanonicalName());
        assertRows(world, "900", "700", "500", "500", "100");
        // Index 3 is the player's own row, the second 500, and it keeps position 4 and country RU.
        TopUsersItem own = ((TopUsersAdapter) world.recyclerView.getAdapter()).items.get(3);
        assertEquals("RU", own.getCountry());
        assertEquals(4, own.getPosition());
        world.dismiss();
        // Idling after dismiss lets the removal commit before the next dialog is opened under the
        // same tag.
        shadowOf(Looper.getMainLooper()).idle();

        menu.achievementCountry.performClick();
        // The tag is reused, so this waits until it no longer points at the dismissed world dialog
        // before the new dialog is fetched.
        TestApp.waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag(InformationDialogFragment.class.getCanonicalName()) != world);
        PlaceInRatingDialog country = dialog(menu, PlaceInRatingDialog.class, InformationDialogFragment.class.getCanonicalName());
        // The RU list holds only the three RU bests, with the player second. The request path
        // carries both the country and the player's best.
        assertRows(country, "900", "500", "100");
        assertEquals(2, ((TopUsersAdapter) country.recyclerView.getAdapter()).items.get(1).getPosition());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /game_cube/v1/TopUsersFull/RU/500")));
    }

    private static void assertRows(PlaceInRatingDialog dialog, String... best) {
        // Sizes are compared before the loop, so a missing or extra row fails before any index
        // runs out of range. Only best_result is compared, in order.
        List<TopUsersItem> items = ((TopUsersAdapter) dialog.recyclerView.getAdapter()).items;
        assertEquals(best.length, items.size());
        for (int i = 0; i < best.length; i++) assertEquals(best[i], items.get(i).getBest_result());
    }

    @Test
    public void newGameWithoutASavedGameStartsAtOnceAndContinueIsHidden() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With no saved fields, the continue button is invisible rather than gone.
        assertEquals(View.INVISIBLE, menu.continueTheGame.getVisibility());
        tap(menu.newGame);
        Intent next = TestApp.nextStarted(menu);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isNewGame", false));
    }

    @Test
    public void withASavedGameContinueResumesItAndNewGameAsksFirstThenClearsIt() {
        // Storing a field list and all three figures is what makes the menu show continue.
        prefs.setFields(List.of(1, 0, 1));
        prefs.setFigure1(List.of(1));
        prefs.setFigure2(List.of(2));
        prefs.setFigure3(List.of(3));
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.continueTheGame.getVisibility());
        tap(menu.continueTheGame);
        Intent next = TestApp.nextStarted(menu);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isNewGame", true));

        // A second menu is built here because the first one has already started MainActivity.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(again.newGame);
        ConfirmDialog confirm = dialog(again, ConfirmDialog.class, ConfirmDialog.class.getCanonicalName());
        assertTrue(again.getPresenter().hasRankingLists());
        tap(confirm.requireView().findViewById(com.talnero.talnero.R.id.btnYes));
        assertTrue(TestApp.nextStarted(again).getBooleanExtra("isNewGame", false));
        // Confirming starts a new game, and the saved fields are left empty.
        assertTrue(prefs.getFields().isEmpty());
    }

    @Test
    public void afterARatingTheRateButtonComesBackOnlyFourDaysLater() {
        long day = 24 * 3600 * 1000L;
        prefs.setShowRatingApp(false); // rated, and the rating reward granted
        // The two stored times bracket the cutoff. Three days back, the button stays gone. Five
        // days back, it shows and showRatingApp is set true again.
        prefs.prefs.edit().putLong(prefs.dateShowAlertRatingKey, System.currentTimeMillis() - 3 * day).apply();
        assertEquals(View.GONE, Robolectric.buildActivity(StartActivity.class).setup().get().getReteApp().getVisibility());
        prefs.prefs.edit().putLong(prefs.dateShowAlertRatingKey, System.currentTimeMillis() - 5 * day).apply();
        assertEquals(View.VISIBLE, Robolectric.buildActivity(StartActivity.class).setup().get().getReteApp().getVisibility());
        assertTrue(prefs.isShowRatingApp());
    }

    @Test
    public void offlineTheMenuShowsNoPlacesAndTheServerButtonsShowTheErrorDialog() {
        server.setDown(true);
        Context app = RuntimeEnvironment.getApplication();
        // Removing the active network takes the connection away, on top of the server being down.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without a connection, the best score reads ? instead of 500.
        assertEquals("?", menu.maxPoints.getText().toString());
        tap(menu.dayRewards.getMainBox());
        ErrorDialog error = dialog(menu, ErrorDialog.class, ErrorDialog.class.getCanonicalName());
        assertEquals(2, error.getKind());
        assertEquals(View.GONE, menu.achievement.getVisibility());
        // Offline, both the places box and the rate button are gone.
        assertEquals(View.GONE, menu.getReteApp().getVisibility());
    }
}
