/*
 * Covers the spin wheel inside MainActivity, the rewarded video that adds spins, and
 * ThankYouActivity. openSpin starts MainActivity, waits for the header balance, opens SpinFragment
 * in frame_container and keeps its view in spin, which ticker reads from; home and spin are set
 * afresh by each test that uses them. Server state is checked through reply: tag 10003 with a
 * title and amount adds a transaction, 10004 gives the balance, 10005 lists transactions and 10020
 * gives the spins left. The video cooldown is stored as a wall-clock time under timerMilliGame in
 * StoreUserData, so some steps wait on real time rather than idling.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.spingreedy.activity.MainActivity;
import com.app.spingreedy.activity.ThankYouActivity;
import com.app.spingreedy.fragment.SpinFragment;
import com.app.spingreedy.util.StoreUserData;
import com.google.android.gms.ads.AdView;
import com.robinhood.ticker.TickerView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SpinTest extends AppTest {
    private MainActivity home;
    private View spin;

    private String ticker(int id) {
        return ((TickerView) spin.findViewById(id)).getText();
    }

    /**
     * Waiting for the header to show the expected coins ensures the balance reply has arrived
     * before the spin screen opens.
     */
    private void openSpin(String coins) {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) home.findViewById(R.id.txt_coin)).getText().toString().equals(coins));
        home.findViewById(R.id.ll_spin).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SpinFragment);
        spin = home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    /**
     * Scans every dialog shown so far for one still showing with the given title; returns null
     * when none matches.
     */
    private static Dialog dialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.txt_title);
            if (d.isShowing() && t != null && t.getText().toString().equals(title)) {
                return d;
            }
        }
        return null;
    }

    private JSONObject reply(int tag, Map<String, String> map) throws Exception {
        return new JSONObject(call(tag, map));
    }

    // J11
    @Test
    public void spinTurnsWheelCreditsCoinsAndOpensThankYou() throws Exception {
        login("spin11", "Sam");
        // A 40-coin transaction seeds the balance; a new user starts with 5 spins.
        reply(10003, Map.of("title", "Quiz Bonus", "amount", "40"));
        openSpin("40");
        waitFor(() -> ticker(R.id.txtSpin).equals("5") && ticker(R.id.txtCoin).equals("40"));
        spin.findViewById(R.id.spinArrow).performClick();
        // Lets the wheel turn, then polls until the coin ticker moves off 40 after the credit.
        idleFor(2900);
        waitFor(() -> !ticker(R.id.txtCoin).equals("40"));
        Intent thanks = shadowOf(home).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        String balance = reply(10004, Map.of()).getJSONObject("data").getString("current_balance");
        assertEquals(balance, ticker(R.id.txtCoin));
        // The prize is 25, 50, 75, 100 or 150 coins on top of 40; for example 40 + 75 gives 115.
        assertTrue(Arrays.asList("65", "90", "115", "140", "190").contains(balance));
        assertEquals("Spin Bonus", reply(10005, Map.of("type", "0")).getJSONArray("data").getJSONObject(0).getString("title"));
        // One spin used leaves 4.
        assertEquals("4", reply(10020, Map.of()).getString("data"));
    }

    // J11: offline, the spin count is asked again only after a pause; a screen left at once runs nothing later
    @Test
    public void failedSpinCountWaitsAndLeftScreenRunsNothing() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Counts every request and answers each with status 500.
        failing.createContext("/", e -> {
            asked.incrementAndGet();
            e.sendResponseHeaders(500, -1);
            e.close();
        });
        failing.start();
        // Points the app's requests at the failing server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.ll_spin).performClick();
            long end = System.currentTimeMillis() + 1000;
            // A real one-second wait: exactly three requests arrive, so a failed spin count is not
            // asked again within that second.
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(3, asked.get()); // the balance, and the spin count from the view and from onResume
        } finally {
            failing.stop(0);
        }
        // With the server stopped, the spin screen is opened and left at once; a second later
        // nothing has reopened it.
        home.onBackPressed();
        home.findViewById(R.id.ll_spin).performClick();
        idleFor(16);
        home.onBackPressed();
        idleFor(1000);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    // J11, J12
    @Test
    public void noSpinsLeftOffersVideoThatAddsThreeThenWaitTenMinutes() throws Exception {
        login("spin12", "Pat");
        // Five zero-amount spin transactions use up the five spins.
        for (int i = 0; i < 5; i++) {
            reply(10003, Map.of("title", "Spin Bonus", "amount", "0"));
        }
        openSpin("0");
        waitFor(() -> ticker(R.id.txtSpin).equals("0"));
        spin.findViewById(R.id.spinArrow).performClick();
        Dialog get = dialog("No spins left!\nWatch a video to earn more spins.");
        assertEquals(View.VISIBLE, get.findViewById(R.id.rl_earn_spin).getVisibility());
        // Floored to the whole second, giving a lower bound that still holds for a time stored at
        // second precision.
        long earned = System.currentTimeMillis() / 1000 * 1000;
        get.findViewById(R.id.iv_earn_spin).performClick();
        waitFor(() -> dialog("Now , You have rewarded 3 more spin.") != null);
        Dialog reward = dialog("Now , You have rewarded 3 more spin.");
        assertEquals(View.GONE, reward.findViewById(R.id.rl_earn_spin).getVisibility());
        reward.findViewById(R.id.iv_ok).performClick();
        waitFor(() -> ticker(R.id.txtSpin).equals("3"));
        assertEquals("3", reply(10020, Map.of()).getString("data"));
        StoreUserData store = new StoreUserData(app);
        waitFor(() -> !store.getString("timerMilliGame").isEmpty());
        long watched = Long.parseLong(store.getString("timerMilliGame"));
        assertTrue(watched >= earned && watched <= System.currentTimeMillis());

        // Starts the cooldown check within the first 100 ms of a second, so the wait computed
        // below tracks whole seconds.
        while (System.currentTimeMillis() % 1000 > 100) {
            Thread.sleep(5);
        }
        watched = System.currentTimeMillis() / 1000 * 1000;
        store.setString("timerMilliGame", "" + watched);
        spin.findViewById(R.id.iv_add_spin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_watch_video).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        List<String> waits = new ArrayList<>();
        // Builds every message possible between watched and now; one second in, left is 599000 ms,
        // shown as 09:59.
        for (long now = watched; now <= System.currentTimeMillis(); now += 1000) {
            long left = 600000 - (now - watched);
            waits.add(String.format("You can Watch Video after %02d:%02d minutes.", left / 60000, left / 1000 % 60));
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), waits.contains(ShadowToast.getTextOfLatestToast()));

        // A watch time ten minutes back ends the cooldown, so a further video is allowed.
        store.setString("timerMilliGame", "" + (watched - 600000));
        spin.findViewById(R.id.iv_add_spin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_watch_video).performClick();
        waitFor(() -> dialog("Now , You have rewarded 3 more spin.") != null && !store.getString("timerMilliGame").isEmpty());

        // The ten-minute wait ends after the spin screen is gone: the app keeps running and the wait is cleared.
        dialog("Now , You have rewarded 3 more spin.").findViewById(R.id.iv_ok).performClick();
        // Three more spins on top of the earlier three make 6.
        waitFor(() -> ticker(R.id.txtSpin).equals("6"));
        idleFor(1000); // a user stays past the banner's 700 ms delay
        spin.findViewById(R.id.ivBack).performClick();
        // Once the ten minutes pass after the spin screen closed, the stored watch time is cleared
        // and MainActivity stays open.
        idleFor(600000);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.frame_container));
        assertFalse(home.isFinishing());
        assertEquals("", store.getString("timerMilliGame"));
    }

    // J13
    @Test
    public void thankYouShowsTwoBannersAndOkGoesBack() {
        ThankYouActivity a = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Both banner containers hold an AdView whose first child reads "Ad".
        for (int id : new int[]{R.id.banner_adView, R.id.banner_adView1}) {
            View ad = ((ViewGroup) a.findViewById(id)).getChildAt(0);
            assertTrue(ad instanceof AdView);
            assertEquals("Ad", ((TextView) ((ViewGroup) ad).getChildAt(0)).getText().toString());
        }
        a.findViewById(R.id.ok_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
