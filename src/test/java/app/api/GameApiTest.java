/*
 * Drives GameApi's real request code over HTTP and checks both what is sent and how replies become
 * results. Each test sets status and body before the call. The handler reads them for each request
 * and records the method, URI, Authorization and id_user headers in seen, so the test can check
 * the outgoing request after the call ends.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.LoginResponse;

import g2.ApiException;

import io.reactivex.observers.TestObserver;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * GameApi through the request layer against a tiny server on 127.0.0.1, reached through the
 * talnero.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameApiTest {

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private int status = 200;
    private String body = "";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " auth=" + exchange.getRequestHeaders().getFirst("Authorization")
                    + " id=" + exchange.getRequestHeaders().getFirst("id_user"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The property is set before each test and cleared in stopServer, so one test's server
        // address does not reach the next test.
        System.setProperty("talnero.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("talnero.server");
        // stop(0) closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void verifyUserParsesTheLogin() {
        body = "{\"response\":[{\"token\":\"t1\",\"id\":\"7\",\"login\":\"guest\",\"best_result\":\"0\"}]}";
        TestObserver<LoginResponse> observer = new GameApi()
                .verifyUser(RuntimeEnvironment.getApplication(), "guest", "temp", "3", "RU").test();
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertComplete().assertValueCount(1);
        LoginItem item = observer.values().get(0).getResponse().get(0);
        assertEquals("7", item.getIdUser());
        assertEquals("t1", item.getToken());
        assertEquals(1, seen.size());
        // The four verifyUser arguments appear as path segments in call order, followed by a
        // hash_key query; on failure, the message shows the whole recorded request.
        assertTrue(seen.get(0), seen.get(0).startsWith("GET /game_cube/v1/VerifyUser/guest/temp/3/RU?hash_key="));
    }

    @Test
    public void serverErrorBecomesApiException() {
        status = 500;
        body = "boom";
        LoginItem user = new LoginItem();
        user.token = "tok";
        user.idUser = "7";
        TestObserver<?> observer = new GameApi().getBoostActivity(user).test();
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertError(ApiException.class);
        ApiException error = (ApiException) observer.errors().get(0);
        // A 500 reply keeps its status code and raw body in the exception instead of being parsed.
        assertEquals(500, error.getErrorCode());
        assertEquals("boom", error.getErrorBody());
        assertEquals("responseFromServerError", error.errorType);
        // The token goes into Authorization as is, with no prefix, and idUser goes into both the
        // id_user header and the path.
        assertEquals("GET /game_cube/v1/AllBoosts/7 auth=tok id=7", seen.get(0));
    }
}
