/*
 * Tests the app's API client against the local server through a recording relay. Before each test
 * the relay listens on a free loopback port and takes over api.base.url. For each request it
 * stores the body and the session, token and Content-Type headers in sent, forwards the request to
 * the server and copies the reply back. The tests then inspect what the client put on the wire:
 * the encrypted fields, when a token is sent, multipart uploads, and the server's payout rules.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.Security;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiTest extends AppTest {
    private HttpServer wire;
    private final List<Map<String, String>> sent = new ArrayList<>();

    @Before
    public void recordWire() throws Exception {
        // JUnit runs the superclass's @Before methods first, so this is the server address that
        // AppTest has just set.
        String target = System.getProperty("api.base.url");
        // Port 0 lets the system pick a free port, which is read back below when the base URL is
        // rewritten.
        wire = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        wire.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> request = new HashMap<>();
            // ISO-8859-1 maps each byte to exactly one char, so the body, including any binary
            // part of a multipart upload, survives unchanged for the field decoding and the
            // contains checks.
            request.put("body", new String(body, StandardCharsets.ISO_8859_1));
            // The raw path starts with "/" and the target ends with "/", so one slash is dropped:
            // a path "/api/x" is forwarded to target + "api/x".
            HttpURLConnection forward = (HttpURLConnection) new URL(target + exchange.getRequestURI().getRawPath().substring(1)).openConnection();
            // Writing a body on a connection with doOutput set makes HttpURLConnection send a
            // POST.
            forward.setDoOutput(true);
            for (String name : new String[]{"session", "token", "Content-Type"}) {
                String value = exchange.getRequestHeaders().getFirst(name);
                // A missing header is still recorded, as null, so tests can assert that a request
                // went out without a token.
                request.put(name, value);
                if (value != null) {
                    forward.setRequestProperty(name, value);
                }
            }
            // Entries are added in arrival order, so index n in sent is the n-th request of the
            // test; the login in a test also takes one index.
            sent.add(request);
            forward.getOutputStream().write(body);
            int status = forward.getResponseCode();
            // For 4xx and 5xx replies HttpURLConnection throws from getInputStream, so the body is
            // read from the error stream instead. The status and body are passed on unchanged.
            byte[] reply = (status < 400 ? forward.getInputStream() : forward.getErrorStream()).readAllBytes();
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        wire.start();
        // From here on the app's client talks to the relay instead of the server directly.
        System.setProperty("api.base.url", "http://127.0.0.1:" + wire.getAddress().getPort() + "/");
    }

    @After
    public void stopWire() {
        // Only the relay stops here; AppTest's own @After stops the server.
        wire.stop(0);
    }

    private static String msg(String reply) throws Exception {
        // Replies carry their human-readable result under the msg key.
        return new JSONObject(reply).getString("msg");
    }

    /**
     * Scans a URL-encoded form body for the named field and returns its decoded value, or null
     * when the field is absent. For example, with body "a=1&data=x%2By", field "data" gives "x+y".
     */
    private String field(Map<String, String> request, String name) throws Exception {
        for (String pair : request.get("body").split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /**
     * Works like AppTest.call but uses the handleCall overload that also uploads a file.
     */
    private String post(int tag, Map<String, String> map, File file) {
        // A one-element array lets the anonymous callback hand the reply back to this method.
        String[] reply = new String[1];
        new AddShow().handleCall(app, tag, map, file, new ErrorListner() {
            public void onLoaded(String response) {
                reply[0] = response;
            }

            public void onFailed(String message) {
                reply[0] = "failed: " + message;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    // J25
    @Test
    public void clientEncryptsSendsTokenAndDecryptsReply() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        // The client reports the device as ||-separated name=value pairs: maker, model, the IMEI
        // and the Android ID set just above, and the version.
        String device = "name=" + Build.MANUFACTURER + "||model=" + Build.MODEL + "||imei=356938035643809||version=1.0||udid=a1b2c3";
        assertEquals(device, AddShow.getDeviceInfo(app));

        Map<String, String> coins = Map.of("title", "Quiz Bonus", "amount", "4");
        // Request 0 is made before login: it carries no token and the server answers "Invalid
        // token".
        assertEquals("Invalid token", msg(call(10003, coins)));
        assertNull(sent.get(0).get("token"));
        String token = login("api-user", "Ann").getString("token");
        // Request 2 is a login call that the server refuses. It is sent without a token even
        // though request 1 has logged in, and the refusal reaches onFailed with the server's
        // message.
        assertEquals("failed: Missing social_id or type", call(10001, Map.of("type", "g")));
        assertNull(sent.get(2).get("token"));
        assertEquals("4 coins added to your wallet", msg(call(10003, coins)));
        Map<String, String> request = sent.get(3);
        String key = request.get("session");
        // The session key is 16 characters long and differs from request 0's key, and the token
        // header now equals the one returned by login.
        assertEquals(16, key.length());
        assertNotEquals(sent.get(0).get("session"), key);
        assertEquals(token, request.get("token"));
        // data decrypts to "::"-joined name=value pairs. They are compared as sets because Map.of
        // has no fixed iteration order.
        assertEquals(new HashSet<>(Arrays.asList("title=Quiz Bonus", "amount=4")),
                new HashSet<>(Arrays.asList(Security.decrypt(field(request, "data"), key).split("::"))));
        assertEquals(device, Security.decrypt(field(request, "d_info"), key));
        // Request 4 goes to a tag the server does not serve, and it fails with the HTTP reason
        // "Not Found".
        assertEquals("failed: Not Found", call(10012, coins));

        File file = new File(app.getCacheDir(), "proof.txt");
        Files.write(file.toPath(), "paytm proof".getBytes(StandardCharsets.UTF_8));
        // Request 5 is the upload: a multipart body with the file name and content, the same
        // token, and a session key different from request 3's.
        assertEquals("Paytm number saved", msg(post(10018, Map.of("paytm_no", "9000000001"), file)));
        request = sent.get(5);
        assertTrue(request.get("Content-Type").startsWith("multipart/form-data"));
        assertEquals(token, request.get("token"));
        assertNotEquals(key, request.get("session"));
        assertTrue(request.get("body").contains("filename=\"proof.txt\""));
        assertTrue(request.get("body").contains("paytm proof"));
        // An upload to an unserved tag fails with a generic message, unlike the plain call at
        // request 4.
        assertEquals("failed: Something went wrong. Please try again", post(10012, Map.of(), file));
    }

    // J15, J16, J17: payouts on the server
    @Test
    public void payoutTakesBalanceAndStaysPending() throws Exception {
        login("payer", "Pay");
        // Credits 500 coins so that the payout below has a balance to draw on.
        call(10003, Map.of("title", "Quiz Bonus", "amount", "500"));
        Map<String, String> payout = Map.of("amount", "200", "number", "9000000002", "method", "0");
        // Accepting the 200-coin payout lowers the balance at once: 500 - 200 = 300.
        assertEquals("Your redeem request has been submitted", msg(call(10006, payout)));
        assertEquals("300", new JSONObject(call(10004, Map.of())).getJSONObject("data").getString("current_balance"));
        // A request for 400 is more than the remaining 300, so it is refused and nothing more is
        // taken.
        assertEquals("Insufficient balance", msg(call(10006, Map.of("amount", "400", "number", "9000000002", "method", "0"))));
        // Type 1 lists redeem requests: only the accepted one appears, with method 0 and status 0.
        JSONArray requests = new JSONObject(call(10005, Map.of("type", "1"))).getJSONArray("data");
        assertEquals(1, requests.length());
        assertEquals("200 9000000002 0 0", requests.getJSONObject(0).getString("amount") + " " + requests.getJSONObject(0).getString("number")
                + " " + requests.getJSONObject(0).getString("method") + " " + requests.getJSONObject(0).getString("status"));
        // Type 2 is refused: in this test only types 0 and 1 return lists.
        assertEquals("Invalid type", msg(call(10005, Map.of("type", "2"))));
    }
}
