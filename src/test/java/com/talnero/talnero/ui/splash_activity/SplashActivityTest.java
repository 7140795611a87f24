/*
 * Drives SplashActivity under Robolectric against a local GameServer that is started before each
 * test and stopped after it. Each test then checks three things: which screen the splash opens
 * next, what login it leaves in AppPreferences, and what the server recorded. Each test builds the
 * activity through setup() and reads the next started intent with TestApp.nextStarted. It then
 * compares the stored LoginItem with the server's user of the same login. Preferences persist
 * between two splashes built inside one test, so a second launch sees what the first one stored.
 */
package com.talnero.talnero.ui.splash_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnero.talnero.TestApp;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;

import app.cache.AppPreferences;
import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private GameServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstLaunchSignsInANewGuestAndOpensTheTutorialThenTheMenu() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A first launch with nothing stored goes to the tutorial, not to the menu.
        assertEquals(LearningToPlayActivity.class.getName(), TestApp.nextStarted(splash).getComponent().getClassName());

        LoginItem login = new AppPreferences(splash).getLoginInfo();
        GameServer.User user = server.user(login.getLogin());
        assertEquals("temp", user.type);
        assertEquals(user.id, login.getIdUser());
        assertEquals(user.token, login.getToken());
        // Only the path prefix is matched: the new login, then the temp segment; whatever follows
        // that segment is not checked.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /game_cube/v1/VerifyUser/" + login.getLogin() + "/temp/")));

        // A second splash in the same test finds the stored login, so it opens StartActivity and
        // the server still holds a single user.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), TestApp.nextStarted(again).getComponent().getClassName());
        assertEquals(1, server.users().size());
    }

    @Test
    public void aStoredTokenWithoutALoginSignsInANewGuest() {
        LoginItem tokenOnly = new LoginItem();
        tokenOnly.setToken("old");
        new AppPreferences(RuntimeEnvironment.getApplication()).setLoginInfo(tokenOnly);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Pending server answers are waited for before the stored login is read, because this test
        // calls no nextStarted that would otherwise run the sign-in first.
        TestApp.waitForAnswers();
        LoginItem login = new AppPreferences(splash).getLoginInfo();
        assertEquals("temp", server.user(login.getLogin()).type);
        // A token alone, with no login, is not reused: a fresh temp guest is created and its token
        // replaces the old one.
        assertEquals(server.user(login.getLogin()).token, login.getToken());
    }

    @Test
    public void failedSignInStillLeavesTheSplash() {
        server.setDown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LearningToPlayActivity.class.getName(), TestApp.nextStarted(splash).getComponent().getClassName());
        AppPreferences preferences = new AppPreferences(splash);
        // A failed sign-in leaves the check flag false and no token stored, yet the splash still
        // moves on to the tutorial.
        assertFalse(preferences.prefs.getBoolean(preferences.checkLoginInfoKey, false));
        assertEquals(null, preferences.getLoginInfo().getToken());
    }
}
