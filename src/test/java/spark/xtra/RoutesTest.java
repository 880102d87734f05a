/*
 * Starts Spark once on a free port with GET and POST routes to TestController.greet, checks real
 * HTTP responses against the rendered template, and checks that registration rejects a missing
 * method and one returning String.
 */
package spark.xtra;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import spark.Spark;

public class RoutesTest {

    public static class TestController extends Controller {

        public Page greet() {
            return page("hello.ftl").with("name", request.queryParams("name"));
        }

        public String text() {
            return "";
        }
    }

    private static int port;

    @BeforeClass
    public static void start() throws IOException {
        // Binding port 0 makes the system choose a free port; closing the socket frees it for
        // Spark.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Spark.port(port);
        Routes.get("/greet", TestController.class, "greet");
        Routes.post("/greet", TestController.class, "greet");
        // Blocks until the server is up, so the first request cannot arrive before Spark listens.
        Spark.awaitInitialization();
    }

    @AfterClass
    public static void stop() {
        Spark.stop();
        Spark.awaitStop();
    }

    @Test
    public void getAndPostRenderTheRequestValue() throws IOException {
        assertEquals("Hello, Ann!\n", send("GET", "/greet?name=Ann"));
        assertEquals("Hello, Bob!\n", send("POST", "/greet?name=Bob"));
    }

    @Test
    public void registrationRejectsMissingOrWrongTypedMethods() {
        assertRejected("missing");
        assertRejected("text");
    }

    private static void assertRejected(String methodName) {
        try {
            Routes.get("/rejected", TestController.class, methodName);
            // Reached only when registration returned normally; AssertionError isn't an
            // IllegalArgumentException, so it escapes the catch and fails the test.
            throw new AssertionError(methodName + " was registered");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static String send(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at input start, so next returns the whole body.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
