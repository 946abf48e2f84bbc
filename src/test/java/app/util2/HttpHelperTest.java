/*
 * Checks HttpHelper's requests against a local HttpServer that records each request's method and
 * URI and answers every path with 200 and the body "notified". The helper answers through a
 * ResponseCallback rather than a return value, so each test passes a Result and blocks on its
 * latch. The server starts on a free port before each test and stops after it.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.http.AdInfo;
import app.http.AdRequest;
import app.net.ResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private HttpServer server;
    /**
     * A thread-safe list, because the server's handler thread adds to it while the test thread
     * reads it.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url reads the chosen port back from the
        // bound address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "notified".getBytes(StandardCharsets.UTF_8);
            // Sending the exact body length lets the client know where the response ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    private String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    @Test
    public void getSendsTheRequestThroughTheQueueAndHandsOnTheAnswer() throws Exception {
        Result result = new Result();
        HttpHelper.getUrlWithCallback(url("/win?price=3"), true, result);
        result.await();
        assertEquals("notified", result.content);
        // The server saw exactly one GET, with the query string passed through unchanged.
        assertEquals(Collections.singletonList("GET /win?price=3"), queries);
    }

    @Test
    public void requestParametersGoIntoTheQuery() throws Exception {
        Result result = new Result();
        // The single map entry reason=2 ends up as the query string of a GET to /loss.
        HttpHelper.executeRequest(url("/loss"), false, Collections.singletonMap("reason", "2"), result, true, null, 2000, 0);
        result.await();
        assertEquals(Collections.singletonList("GET /loss?reason=2"), queries);
    }

    @Test
    public void aFailedConnectionReachesOnError() throws Exception {
        int port;
        // Binding port 0 and then closing the socket leaves a port that most likely has no
        // listener, so the connection fails and onError should run.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Result result = new Result();
        HttpHelper.getUrlWithCallback("http://localhost:" + port + "/x", true, result);
        result.await();
        assertNotNull(result.error);
    }

    /**
     * The latch counts down once, so whichever callback runs first releases await. The fields are
     * volatile because they may be written on another thread and are read on the test thread.
     */
    static class Result implements ResponseCallback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String content;
        volatile Exception error;

        @Override
        public void onError(AdRequest adRequest, Exception e) {
            error = e;
            done.countDown();
        }

        @Override
        public void onSuccess(AdRequest adRequest, AdInfo adInfo) {
            content = adInfo.getContent();
            done.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test if neither callback arrives within ten seconds, instead of hanging.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }
}
