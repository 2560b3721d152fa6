package com.app.spingreedy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import apiserver.ApiServer;
import com.app.spingreedy.util.Constants;
import com.app.spingreedy.util.StoreUserData;
import com.squareup.picasso.PicassoProvider;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Starts the API server replacement on this machine for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // A showing SpotsDialog animates on every frame; frames then come only as time is moved.
        ShadowChoreographer.setPaused(true);
        server = new ApiServer(0);
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
        app = RuntimeEnvironment.getApplication();
        // An installed app carries its signing certificate (FacebookUtils logs its hash); Robolectric's has none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a")};
        // Android creates the providers that the manifest declares; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, a frame a round, until the condition holds, while replies come in over HTTP. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idleFor(16);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the clock a frame at a time, so that each frame lets the work held behind it run. */
    protected static void idleFor(long millis) {
        for (long step; millis > 0; millis -= step) {
            step = Math.min(16, millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** Calls the server through the app's client and gives back the decrypted reply. */
    protected String call(int tag, Map<String, String> map) {
        final String[] reply = new String[1];
        new AddShow().handleCall(app, tag, map, new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                reply[0] = response;
            }

            @Override
            public void onFailed(String message) {
                reply[0] = "failed: " + message;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Signs a user in as LoginActivity's loginAPICall does, with the login flag stored. */
    protected JSONObject login(String socialId, String name) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("email", socialId + "@example.org");
        map.put("social_id", socialId);
        map.put("type", "g");
        JSONObject data = new JSONObject(call(10001, map)).getJSONObject("data");
        StoreUserData store = new StoreUserData(app);
        store.setString("name", data.getString("name"));
        store.setString("email", data.getString("email"));
        store.setString(Constants.IS_LOGED_IN, "true");
        return data;
    }
}
