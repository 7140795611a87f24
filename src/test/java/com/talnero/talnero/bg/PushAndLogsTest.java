/*
 * Tests against a GameServer with a stored login. A new push token must be saved to preferences
 * and sent to the server once. Timber lines must go through RemoteLogTree to the server in order,
 * stay stored in preferences while the server is down, and be sent with later lines once it is
 * back. signIn runs before each test and creates both the server user and the matching stored
 * login.
 */
package com.talnero.talnero.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.talnero.talnero.TestApp;
import com.talnero.talnero.data.model.LogData;
import com.talnero.talnero.data.model.LoginItem;

import app.cache.AppPreferences;
import app.logging.RemoteLogTree;
import gameserver.GameServer;
import timber.log.Timber;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushAndLogsTest {
    private GameServer server;
    private AppPreferences prefs;

    @Before
    public void signIn() {
        server = TestApp.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Timber's forest is static and each test's MyApp plants a tree: keep only this test's one
        for (Timber.Tree tree : Timber.forest()) {
            // Only a RemoteLogTree bound to this test's application is kept, so each line below is
            // sent by exactly one tree, and forest().get(0) later finds it.
            if (!(tree instanceof RemoteLogTree) || ((RemoteLogTree) tree).logCache.context != app) Timber.uproot(tree);
        }
        GameServer.User user = server.createUser("anna", "RU", 10);
        LoginItem login = new LoginItem();
        login.setLogin(user.login);
        login.setIdUser(user.id);
        login.setToken(user.token);
        login.setType(user.type);
        login.setAd_block("false");
        login.setBest_result("10");
        // An older token is stored, so the first onNewToken below is a change.
        login.setFcm("old");
        prefs = new AppPreferences(app);
        prefs.setLoginInfo(login);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private long updates() {
        // Counts update calls by their request path; the send-once check relies on this count.
        return server.requests().stream().filter(r -> r.startsWith("GET /game_cube/v1/UpdateUser/")).count();
    }

    @Test
    public void newTokenIsSavedAndSentOnceForAStoredLogin() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-2");
        assertEquals("fcm-2", prefs.getLoginInfo().getFcm());
        TestApp.waitFor(() -> "fcm-2".equals(server.user("anna").fcm));
        // Repeating the same token must not cause a second update; waitForAnswers ensures that any
        // such request would already be counted.
        service.onNewToken("fcm-2");
        TestApp.waitForAnswers();
        assertEquals(1, updates());
    }

    private List<String> sentLines() {
        Gson gson = new Gson();
        // Each log body is parsed as LogData, and only the lines this test wrote, starting with
        // "line ", are kept, in the order the server received them.
        return server.logs().stream().map(json -> gson.fromJson(json, LogData.class).getLog())
                .filter(line -> line.startsWith("line ")).collect(Collectors.toList());
    }

    @Test
    public void loggedLinesReachTheServerInOrderAndStayStoredWhileItIsDown() {
        Timber.i("line 1");
        Timber.e(new IllegalStateException("boom"), "line 2");
        Timber.d("line 3");
        TestApp.waitFor(() -> prefs.getLogList().isEmpty());
        List<String> sent = sentLines();
        assertEquals(3, sent.size());
        assertEquals("line 1", sent.get(0));
        assertTrue(sent.get(1).startsWith("line 2\njava.lang.IllegalStateException: boom"));
        // The first and last index of "boom" agree, so the exception text appears only once in the
        // sent line.
        assertEquals(sent.get(1).indexOf("boom"), sent.get(1).lastIndexOf("boom"));
        assertEquals("line 3", sent.get(2));

        server.setDown(true);
        Timber.i("line 4");
        RemoteLogTree tree = (RemoteLogTree) Timber.forest().get(0);
        // The request count is taken once sending is enabled again, and compared after
        // waitForAnswers, to show that no further send is tried while the server is down.
        TestApp.waitFor(() -> tree.sendingEnabled);
        long tries = server.requests().size();
        TestApp.waitForAnswers();
        assertEquals(tries, server.requests().size());
        // The line that could not be sent stays stored rather than being dropped.
        assertEquals(1, prefs.getLogList().size());

        server.setDown(false);
        Timber.i("line 5");
        TestApp.waitFor(() -> prefs.getLogList().isEmpty());
        assertEquals(List.of("line 4", "line 5"), sentLines().subList(3, 5));
    }
}
