/*
 * Drives MainActivity and its home screens end to end against the local server. home signs in, may
 * credit coins, starts the activity and waits until the stored coin balance matches. shown, view,
 * tap and text then work on whichever fragment is topmost in frame_container, falling back to the
 * activity's own views when there is none. The tests cover navigation and the balance refresh on
 * resume, the wallet's sub-screens, the payout dialogs and their checks, the redeem and
 * transaction lists, the profile tile, the terms screen, sharing and counting installed apps.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.app.spingreedy.activity.MainActivity;
import com.app.spingreedy.activity.PlayCheckActivity;
import com.app.spingreedy.fragment.ProfileFragment;
import com.app.spingreedy.fragment.ReddemHistoryFragment;
import com.app.spingreedy.fragment.RedeemNowFragment;
import com.app.spingreedy.fragment.SpinFragment;
import com.app.spingreedy.fragment.TermsConditionFragment;
import com.app.spingreedy.fragment.TransactionHistoryFragment;
import com.app.spingreedy.fragment.WalletFragment;
import com.app.spingreedy.helper.TextDrawable;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.Constants;
import com.app.spingreedy.util.StoreUserData;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    /**
     * With coins null nothing is credited and the expected balance is "0"; home("40") credits 40
     * and waits for "40".
     */
    private void home(String coins) throws Exception {
        login("g1", "alice");
        if (coins != null) call(10003, Map.of("title", "Quiz Bonus", "amount", coins));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        String want = coins == null ? "0" : coins;
        // The wait ends only once the app has written the balance into the store under "coin",
        // which is where WalletFragment reads it.
        waitFor(() -> want.equals(new StoreUserData(app).getString("coin")));
        idleFor(100);
    }

    private Fragment shown() {
        // 400 ms lets queued transactions and slide animations finish before the manager is
        // inspected.
        idleFor(400);
        Fragment top = null;
        // Keeps the last fragment the manager lists in frame_container. The result is null when
        // the container is empty, which is how the tests recognise the home screen.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.frame_container) top = f;
        return top;
    }

    private View view(int id) {
        Fragment f = shown();
        // With no fragment showing, ids are looked up in the activity's window, for example the
        // home items such as ll_spin.
        return (f == null ? home.getWindow().getDecorView() : f.getView()).findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        idleFor(400);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty string stands for "no showing dialog with a title", so waits can poll for a
        // specific title without null checks.
        View t = d == null || !d.isShowing() ? null : d.findViewById(R.id.txt_title);
        return t == null ? "" : ((TextView) t).getText().toString();
    }

    private RecyclerView rows(int count) {
        RecyclerView rv = (RecyclerView) view(R.id.rv_winner_list);
        // Rows arrive over HTTP, so the wait is on the adapter count. The extra 100 ms lets the
        // RecyclerView lay out, so that view holders exist for row().
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        idleFor(100);
        return rv;
    }

    private static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why rows() idles before returning.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void homeOpensScreensAndKeepsBalance() throws Exception { // J6
        home("40");
        assertEquals("40", text(R.id.txt_coin));
        int[] items = {R.id.ll_spin, R.id.ll_wallet, R.id.ll_profile, R.id.ll_tnc};
        Class<?>[] screens = {SpinFragment.class, WalletFragment.class, ProfileFragment.class, TermsConditionFragment.class};
        for (int i = 0; i < items.length; i++) {
            tap(items[i]);
            // Each home item opens its own fragment, and back then leaves frame_container empty
            // before the next item is tried.
            assertEquals(screens[i], shown().getClass());
            home.onBackPressed();
            assertNull(shown());
        }
        tap(R.id.ll_quiz);
        // The quiz item starts PlayCheckActivity instead of placing a fragment.
        assertEquals(PlayCheckActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        call(10003, Map.of("title", "Quiz Bonus", "amount", "10"));
        // The 10 coins are credited on the server, and a pause and resume must make the home
        // screen fetch them: 40 + 10 = 50, both shown and stored.
        controller.pause().resume();
        waitFor(() -> text(R.id.txt_coin).equals("50"));
        assertEquals("50", new StoreUserData(app).getString("coin"));
    }

    @Test
    public void walletOpensRedeemHistoryAndTransactions() throws Exception { // J14
        home("70");
        tap(R.id.ll_wallet);
        assertEquals("70", text(R.id.txt_coin));
        int[] ways = {R.id.ll_redeem_now, R.id.ll_redeem_history, R.id.ll_transactions};
        Class<?>[] screens = {RedeemNowFragment.class, ReddemHistoryFragment.class, TransactionHistoryFragment.class};
        for (int i = 0; i < ways.length; i++) {
            tap(ways[i]);
            assertEquals(screens[i], shown().getClass());
            tap(R.id.iv_back);
            // iv_back on each sub-screen returns to the wallet, because the wallet opened them as
            // back-stack transactions.
            assertTrue(shown() instanceof WalletFragment);
        }
        tap(R.id.iv_back);
        // The wallet's own back button empties the container again.
        assertNull(shown());
        tap(R.id.ll_spin);
        // The wallet can also be reached from the spin screen through its wallet control, and it
        // still shows 70.
        tap(R.id.wallet);
        assertTrue(shown() instanceof WalletFragment);
        assertEquals("70", text(R.id.txt_coin));
    }

    /**
     * Taps a payout tile and types the address into the dialog that tile opens.
     */
    private Dialog payout(int id, String address) {
        tap(id);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.edt_payment_address)).setText(address);
        return d;
    }

    @Test
    public void redeemOpensEachPayoutAndSubmits() throws Exception { // J15
        home("30000");
        tap(R.id.ll_wallet);
        tap(R.id.ll_redeem_now);
        assertEquals("30000", text(R.id.txt_balance));
        int[] ids = {R.id.payout_paytm_10, R.id.payout_paytm_30, R.id.payout_paytm_50, R.id.payout_upi_10,
                R.id.payout_upi_30, R.id.payout_upi_50, R.id.payout_pkr_10, R.id.payout_pkr_30, R.id.payout_inter_paypal_2,
                R.id.payout_inter_paypal_5, R.id.payout_inter_bitcoin_2, R.id.payout_inter_bitcoin_5};
        String[] titles = {"Paytm", "Paytm", "Paytm", "UPI", "UPI", "UPI", "Jazz Cash", "Jazz Cash", "PayPal", "PayPal", "Bitcoin", "Bitcoin"};
        for (int i = 0; i < ids.length; i++) {
            Dialog d = payout(ids[i], "");
            // Each tile's dialog title starts with its method name followed by a line break; the
            // assertion message shows the actual title.
            assertTrue(dialogTitle(), dialogTitle().startsWith(titles[i] + "\n"));
            d.findViewById(R.id.iv_cancel).performClick();
            assertFalse(d.isShowing());
        }
        payout(R.id.payout_paytm_10, "9876543210").findViewById(R.id.iv_ok).performClick();
        waitFor(() -> dialogTitle().equals("Your redeem request has been submitted"));
        JSONObject sent = new JSONObject(call(10005, Map.of("type", "1"))).getJSONArray("data").getJSONObject(0);
        // The server's record shows what the dialog sent: amount 30000, the typed number, and
        // method 0 for Paytm.
        assertEquals("30000 9876543210 0", sent.getString("amount") + " " + sent.getString("number") + " " + sent.getString("method"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ok).performClick();
        // OK on the result dialog closes it, so no showing title is left.
        assertEquals("", dialogTitle());
    }

    @Test
    public void redeemRefusesEmptyAddressAndShortBalance() throws Exception { // J15 empty address, insufficient balance
        home(null);
        tap(R.id.ll_wallet);
        tap(R.id.ll_redeem_now);
        int[] ids = {R.id.payout_paytm_10, R.id.payout_upi_10, R.id.payout_pkr_10, R.id.payout_inter_paypal_2, R.id.payout_inter_bitcoin_2};
        String[] toasts = {"Please enter paytm number", "Please enter UPI address", "Please enter jazz cash number",
                "Please enter paypal address", "Please enter bitcoin wallet address"};
        for (int i = 0; i < ids.length; i++) {
            // An address made of one space is refused like an empty one: a toast names the missing
            // field and the dialog stays open.
            Dialog d = payout(ids[i], " ");
            d.findViewById(R.id.iv_ok).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
            d.findViewById(R.id.iv_cancel).performClick();
        }
        // With a balance of 0, a PayPal request still reaches the server, and its refusal is shown
        // as the dialog title.
        payout(R.id.payout_inter_paypal_5, "me@example.org").findViewById(R.id.iv_ok).performClick();
        waitFor(() -> dialogTitle().equals("Insufficient balance"));
    }

    @Test
    public void redeemHistoryListsPayoutRequests() throws Exception { // J16
        home("330000");
        // Two payouts use up the whole balance: 330000 - 300000 - 30000 = 0. Method 3 is shown as
        // Paypal and method 0 as Paytm.
        call(10006, Map.of("amount", "300000", "number", "me@example.org", "method", "3"));
        call(10006, Map.of("amount", "30000", "number", "9876543210", "method", "0"));
        JSONArray sent = new JSONObject(call(10005, Map.of("type", "1"))).getJSONArray("data");
        tap(R.id.ll_wallet);
        tap(R.id.ll_redeem_history);
        RecyclerView rv = rows(2);
        // Row 0 is the later Paytm request, and each row's date matches the entry at the same
        // index of the server's type 1 list.
        String[] titles = {"Paytm - 9876543210", "Paypal - me@example.org"};
        String[] amounts = {"30000", "300000"};
        for (int i = 0; i < 2; i++) {
            View row = row(rv, i);
            assertEquals(titles[i], text(row, R.id.txt_title));
            assertEquals(amounts[i], text(row, R.id.txt_amount));
            assertEquals(sent.getJSONObject(i).getString("created_date"), text(row, R.id.txt_date));
            // A request the server has just accepted is shown as Pending.
            assertEquals("Pending", text(row, R.id.txt_status));
        }
    }

    @Test
    public void transactionsListCoinEntries() throws Exception { // J17
        home("20");
        // Type 0 lists coin transactions; its first entry is the Quiz Bonus credit that home made.
        String date = new JSONObject(call(10005, Map.of("type", "0"))).getJSONArray("data").getJSONObject(0).getString("created_date");
        tap(R.id.ll_wallet);
        // A plain performClick followed by a single frame puts the rotation before the transaction
        // screen's delayed request runs.
        view(R.id.ll_transactions).performClick();
        idleFor(16);
        Bundle state = new Bundle(); // a rotation at once: the old screen's delayed request is dropped
        controller.pause().stop().saveInstanceState(state).destroy();
        // The saved state brings the transaction screen back in the new activity, which must load
        // the list again by itself.
        home = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        View row = row(rows(1), 0);
        assertEquals("Quiz Bonus", text(row, R.id.txt_title));
        assertEquals(date, text(row, R.id.txt_date));
        assertEquals("20", text(row, R.id.txt_coin));
    }

    /**
     * Native graphics mode makes drawing produce real pixels, which assertTileDrawn inspects.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsUserAndLetterTile() throws Exception { // J18
        home("15");
        tap(R.id.ll_profile);
        // The profile shows the balance, the name and the email that login stored.
        assertEquals("15 alice g1@example.org", text(R.id.txt_coin) + " " + text(R.id.txt_name) + " " + text(R.id.txt_email));
        assertTileDrawn();
        tap(R.id.iv_back);
        // Even with an image URL on the local server stored for the user, the view holds a letter
        // tile when it is checked again.
        new StoreUserData(app).setString(Constants.PARAM_IMAGE, "http://127.0.0.1:" + server.getPort() + "/alice.png");
        tap(R.id.ll_profile);
        assertTileDrawn();
    }

    /** Draws img_user_profile alone: the tile paints its colour and the white letter, not only the background. */
    private void assertTileDrawn() {
        ImageView image = (ImageView) view(R.id.img_user_profile);
        assertTrue(image.getDrawable() instanceof TextDrawable);
        // The bitmap takes the view's laid-out size; the tile has no intrinsic size, so it fills
        // those bounds.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The tile's colour is read from its own paint, so the test does not depend on which
        // palette colour was picked.
        int colour = ((TextDrawable) image.getDrawable()).getPaint().getColor();
        boolean tile = false, letter = false;
        for (int p : pixels) {
            // Only exact matches count, so anti-aliased edges are ignored, while filled areas of
            // the tile and the letter still match.
            tile |= p == colour;
            letter |= p == Color.WHITE;
        }
        assertTrue("tile " + tile + ", letter " + letter, tile && letter);
    }

    @Test
    public void termsShowTextBannerAndBack() throws Exception { // J19
        home(null);
        tap(R.id.ll_tnc);
        ArrayList<View> found = new ArrayList<>();
        // The terms text must appear exactly once on the terms screen.
        shown().getView().findViewsWithText(found, app.getString(R.string.tnc_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The terms banner is held to the same rule as in AdsKiipTest: an AdView showing one view
        // that matches "Ad".
        View banner = ((ViewGroup) view(R.id.banner_adView)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        found.clear();
        banner.findViewsWithText(found, "Ad", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        tap(R.id.iv_back);
        assertNull(shown());
    }

    @Test
    public void shareSendsPlainTextLink() throws Exception { // J23
        home(null);
        Constants.share(home, "https://example.org/spin");
        Intent sent = shadowOf(home).getNextStartedActivity();
        // Sharing sends the link as plain text through an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://example.org/spin", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void installedAppCountSkipsSystemApps() { // J24
        int before = AppUtil.getInstalledAppCount(app);
        // Installs one ordinary package and one flagged FLAG_SYSTEM.
        for (int flags : new int[]{0, ApplicationInfo.FLAG_SYSTEM}) {
            PackageInfo p = new PackageInfo();
            p.packageName = "org.example.app" + flags;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.flags = flags;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
        // The count rises by exactly one, so the system package is not counted.
        assertEquals(before + 1, AppUtil.getInstalledAppCount(app));
    }
}
