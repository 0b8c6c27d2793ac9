/*
 * Tests HttpManager.doPost against a local HttpServer that is started fresh for each test,
 * checking which OnDataListener callback gets the reply and with which request tag and response
 * type. /ok echoes the form body back inside JSON, and /fail answers 500 with a JSON error. The
 * Recorder listener stores what it receives, and awaitCallback runs the main looper until its
 * success or failure field is set.
 */
package com.selvonix.wlwsdk.server.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /ok echoes the posted form body; /fail answers 500 with a JSON error body
        server.createContext("/ok", exchange -> reply(exchange, 200,
                "{\"got\":" + JSONObject.quote(readBody(exchange.getRequestBody())) + "}"));
        server.createContext("/fail", exchange -> reply(exchange, 500, "{\"msg\":\"boom\"}"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void jsonReplyReachesOnSuccessWithItsTag() throws Exception {
        RequestParams params = new RequestParams();
        params.put("account", "u1");
        Recorder recorder = new Recorder();
        // Tag 7 and response type 3 are markers that the callback must hand back unchanged.
        HttpManager.doPost(base + "/ok", 7, params, recorder, 3);
        awaitCallback(recorder);

        assertEquals(7, recorder.successTag);
        assertEquals(3, recorder.type);
        // The echoed body shows the params were sent form-encoded as account=u1.
        assertEquals("account=u1", recorder.json.getString("got"));
        assertNull(recorder.failureTag);
    }

    @Test
    public void errorReplyReachesOnFailureWithItsTag() throws Exception {
        Recorder recorder = new Recorder();
        HttpManager.doPost(base + "/fail", 9, new RequestParams(), recorder, 1);
        awaitCallback(recorder);

        assertEquals(Integer.valueOf(9), recorder.failureTag);
        assertEquals("boom", recorder.json.getString("msg"));
        // A 500 reply goes to onFailure only, so successTag keeps its -1 value.
        assertEquals(-1, recorder.successTag);
    }

    /** Runs the main looper, where the client posts its callbacks, until one arrives or 10 s pass. */
    private static void awaitCallback(Recorder recorder) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!recorder.done() && System.currentTimeMillis() < deadline) {
            // The client's callbacks run on the main looper, so the looper has to be idled here or
            // the loop would only end at the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no callback within 10 s", recorder.done());
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The declared length is the UTF-8 byte count, which differs from the string length for
        // non-ASCII text.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static class Recorder implements OnDataListener {
        /**
         * -1 and null mean the callback has not run yet, and done() becomes true once either value
         * is set.
         */
        int successTag = -1;
        Integer failureTag;
        int type = -1;
        JSONObject json;

        boolean done() {
            return successTag != -1 || failureTag != null;
        }

        @Override
        public void onStart(int requestTag, int responseType) {
        }

        @Override
        public void onSuccess(int requestTag, JSONObject responseJson, int responseType) {
            successTag = requestTag;
            type = responseType;
            json = responseJson;
        }

        @Override
        public void requestSuccess(int requestTag, JSONObject responseJson, int responseType) {
        }

        @Override
        public void onFailure(int requestTag, JSONObject responseJson, int responseType) {
            // Failure JSON goes into the same json field as a success reply, so a test reads json
            // only after checking which tag was set.
            failureTag = requestTag;
            json = responseJson;
        }

        @Override
        public void onCancel(int requestTag, int responseType) {
        }
    }
}
