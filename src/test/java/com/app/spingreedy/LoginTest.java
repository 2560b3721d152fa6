/*
 * Drives LoginActivity and PaytmNumberActivity under Robolectric, covering Google and Facebook
 * sign-in, the referral-code dialog, the payment-number screen and Facebook sharing. Each sign-in
 * starts with a button click, which shows a spinner dialog and launches a sign-in activity for
 * result. answer then hands back a canned result intent and drains the main looper so the
 * activity's callback runs before the assertions. Ids registered beforehand through register come
 * back as returning users and go straight to MainActivity, while unknown ids get the referral
 * dialog. Progress is read from the IS_LOGED_IN entry in StoreUserData, which stays empty while
 * the referral dialog is open and reads "true" once MainActivity or PaytmNumberActivity is
 * reached.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.app.spingreedy.activity.LoginActivity;
import com.app.spingreedy.activity.MainActivity;
import com.app.spingreedy.activity.PaytmNumberActivity;
import com.app.spingreedy.util.Constants;
import com.app.spingreedy.util.FacebookUtils;
import com.app.spingreedy.util.StoreUserData;
import com.facebook.FacebookException;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginTest extends AppTest {

    /**
     * Runs LoginActivity through the whole setup lifecycle; each call gives a fresh instance,
     * while StoreUserData and registered accounts carry over between instances in one test.
     */
    private LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog after the click; for the sign-in buttons that is the progress
     * spinner, so callers can later check that it closed.
     */
    private Dialog tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the next activity started for result, delivers the given code and data to it, then
     * idles the main looper so posted work finishes first. Returns the launched intent so callers
     * can check its action and extras; if nothing was started for result, r is null and this
     * throws.
     */
    private Intent answer(Activity a, int code, Intent data) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(r.intent, code, data);
        shadowOf(Looper.getMainLooper()).idle();
        return r.intent;
    }

    /**
     * Result extras for a Google sign-in: id, display name, email and photo URL, all built from
     * the id so each call describes a distinct account.
     */
    private Intent account(String id) {
        return new Intent().putExtra("id", id).putExtra("displayName", "Name " + id)
                .putExtra("email", id + "@example.org").putExtra("photoUrl", "https://example.org/" + id + ".png");
    }

    /**
     * Facebook result extras carry no photo; the stored image URL is instead built from the id, as
     * checked in facebookSignIn.
     */
    private Intent facebook(String id) {
        return new Intent().putExtra("id", id).putExtra("name", "Name " + id).putExtra("email", id + "@example.org");
    }

    /**
     * Sends tag 10001 with a social id and a type letter ("g" or "f") and returns the reply's data
     * object. An id registered this way signs in as a returning user, and its user_id is a valid
     * referral code in referralCode.
     */
    private JSONObject register(String socialId, String type) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("social_id", socialId);
        map.put("type", type);
        return new JSONObject(call(10001, map)).getJSONObject("data");
    }

    /**
     * Consumes the application's queue of started activities until one targets the given class.
     * Intents before the match are dropped and a miss empties the queue, so each poll inside
     * waitFor only sees activities started since the last poll.
     */
    private boolean opened(Class<?> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    private Dialog nextDialog(Dialog previous) {
        // Requires a different dialog object that is showing, so the spinner or a just-dismissed
        // dialog is never mistaken for the one that replaces it.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private String title(Dialog d) {
        return ((TextView) d.findViewById(R.id.txt_title)).getText().toString();
    }

    private String flag() {
        return new StoreUserData(app).getString(Constants.IS_LOGED_IN);
    }

    // J2
    @Test
    public void googleSignIn() throws Exception {
        // Registered first so that signing in as g-back below is treated as a returning user.
        register("g-back", "g");
        LoginActivity a = launch();
        Dialog spinner = tap(a, R.id.iv_google);
        assertTrue(spinner.isShowing());
        // The action shows the Google sign-in activity was the one launched; cancelling it closes
        // the spinner and keeps the screen open.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", answer(a, Activity.RESULT_CANCELED, null).getAction());
        assertFalse(spinner.isShowing());
        assertFalse(a.isFinishing());

        // A second attempt on the same screen succeeds with an unknown id: the referral dialog
        // opens and the name is stored, but the logged-in flag stays empty until that dialog is
        // answered.
        tap(a, R.id.iv_google);
        answer(a, Activity.RESULT_OK, account("g-new"));
        assertEquals("Enter referral code.", title(nextDialog(spinner)));
        assertFalse(spinner.isShowing());
        assertEquals("Name g-new", new StoreUserData(app).getString("name"));
        assertEquals("", flag());

        // A fresh screen signing in as the registered id skips the referral dialog, finishes
        // itself and sets the flag.
        LoginActivity b = launch();
        tap(b, R.id.iv_google);
        answer(b, Activity.RESULT_OK, account("g-back"));
        // Polled because MainActivity starts only after the sign-in reply arrives.
        waitFor(() -> opened(MainActivity.class));
        assertTrue(b.isFinishing());
        assertEquals("true", flag());
    }

    // J3
    @Test
    public void facebookSignIn() throws Exception {
        register("fb-back", "f");
        LoginActivity a = launch();
        Dialog spinner = tap(a, R.id.iv_fb);
        assertTrue(spinner.isShowing());
        // Cancelling closes the spinner; the launched login intent asks for exactly the two
        // permissions public_profile and email, in that order.
        Intent login = answer(a, Activity.RESULT_CANCELED, null);
        assertEquals("com.facebook.LOGIN", login.getAction());
        assertEquals(Arrays.asList("public_profile", "email"), login.getStringArrayListExtra("permissions"));
        assertFalse(spinner.isShowing());
        tap(a, R.id.iv_fb);
        // RESULT_OK carrying an error extra counts as a failed login and still closes the spinner.
        answer(a, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertFalse(spinner.isShowing());

        tap(a, R.id.iv_fb);
        answer(a, Activity.RESULT_OK, facebook("fb-new"));
        assertEquals("Enter referral code.", title(nextDialog(spinner)));
        StoreUserData store = new StoreUserData(app);
        assertEquals("fb-new@example.org", store.getString("email"));
        // The image is the Graph picture URL for the Facebook id with type=large.
        assertEquals("https://graph.facebook.com/fb-new/picture?type=large", store.getString(Constants.PARAM_IMAGE));
        assertEquals("", flag());

        LoginActivity b = launch();
        tap(b, R.id.iv_fb);
        answer(b, Activity.RESULT_OK, facebook("fb-back"));
        waitFor(() -> opened(MainActivity.class));
        assertTrue(b.isFinishing());
        assertEquals("true", flag());

        // The login button asks for the same two permissions
        LoginButton button = new LoginButton(b);
        // Reads the activity's private facebookUtils field; initViews wires the given button so
        // its click launches the same login request.
        ReflectionHelpers.<FacebookUtils>getField(b, "facebookUtils").initViews(button);
        button.performClick();
        assertEquals(Arrays.asList("public_profile", "email"),
                shadowOf(b).getNextStartedActivityForResult().intent.getStringArrayListExtra("permissions"));
    }

    // J4
    @Test
    public void referralCode() throws Exception {
        // Another account's user_id serves as the valid referral code.
        String other = register("ref-other", "g").getString("user_id");
        LoginActivity a = launch();
        Dialog spinner = tap(a, R.id.iv_google);
        answer(a, Activity.RESULT_OK, account("ref-new"));
        Dialog d = nextDialog(spinner);
        ((EditText) d.findViewById(R.id.edt_referal)).setText(new StoreUserData(app).getString("user_id"));
        d.findViewById(R.id.iv_ok).performClick();
        Dialog retry = nextDialog(d);
        assertTrue(title(retry).startsWith("Your previous referral code is invalid"));
        assertEquals("", flag());
        ((EditText) retry.findViewById(R.id.edt_referal)).setText(" " + other + " ");
        retry.findViewById(R.id.iv_ok).performClick();
        waitFor(() -> opened(PaytmNumberActivity.class));
        assertTrue(a.isFinishing());
        assertEquals("true", flag());

        // Clears the flag so the "true" checked at the end comes from the skip path alone.
        new StoreUserData(app).setString(Constants.IS_LOGED_IN, "");
        LoginActivity b = launch();
        spinner = tap(b, R.id.iv_google);
        answer(b, Activity.RESULT_OK, account("ref-skip"));
        d = nextDialog(spinner);
        // Skip closes the dialog and opens PaytmNumberActivity at once, without waiting for a
        // reply.
        d.findViewById(R.id.iv_skip).performClick();
        assertFalse(d.isShowing());
        assertTrue(opened(PaytmNumberActivity.class));
        assertEquals("true", flag());
    }

    // J5
    @Test
    public void paytmNumber() throws Exception {
        login("paytm-user", "Pat");
        PaytmNumberActivity a = Robolectric.buildActivity(PaytmNumberActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_payment_address)).setText("  ");
        a.findViewById(R.id.rl_btn_ok).performClick();
        assertEquals("Please Enter Paytm Number", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) a.findViewById(R.id.edt_payment_address)).setText("9876543210");
        // A real number shows a progress dialog, which is dismissed once MainActivity opens.
        a.findViewById(R.id.rl_btn_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> opened(MainActivity.class));
        assertTrue(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        PaytmNumberActivity b = Robolectric.buildActivity(PaytmNumberActivity.class).setup().get();
        // Back on a fresh screen returns to LoginActivity and closes this one.
        b.onBackPressed();
        assertTrue(opened(LoginActivity.class));
        assertTrue(b.isFinishing());
    }

    // J22
    @Test
    public void facebookShare() {
        LoginActivity a = launch();
        tap(a, R.id.iv_fb);
        // The Facebook login launch is consumed so later answer calls reach the share intents.
        shadowOf(a).getNextStartedActivityForResult();
        FacebookUtils fb = ReflectionHelpers.getField(a, "facebookUtils");
        List<String> results = new ArrayList<>();
        // Records each share outcome in arrival order for the final check.
        fb.facebookPostListener = new FacebookUtils.FacebookPostListener() {
            public void onSuccess(Sharer.Result result) {
                results.add("ok " + result.getPostId());
            }

            public void onCancel() {
                results.add("cancel");
            }

            public void onError(FacebookException error) {
                results.add("error " + error.getMessage());
            }
        };
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Uri video = Uri.parse("file:///sdcard/clip.mp4");

        fb.shareLinkContent("Spin and win");
        // A link share uses FEED mode, the store link and the given text as quote; the postId
        // extra reaches onSuccess.
        Intent link = answer(a, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));
        assertEquals("com.facebook.SHARE", link.getAction());
        assertEquals("FEED", link.getStringExtra("mode"));
        assertEquals("https://play.google.com/store/apps/details?id=com.app.spingreedy&hl=en", link.getStringExtra("link"));
        assertEquals("Spin and win", link.getStringExtra("quote"));
        fb.sharePhotoContent(photo);
        // A result with an error extra reaches onError with its text, here "offline".
        assertEquals(Arrays.asList(photo), answer(a, Activity.RESULT_OK, new Intent().putExtra("error", "offline")).getParcelableArrayListExtra("media"));
        fb.shareVideoContent(video);
        assertEquals(Arrays.asList(video), answer(a, Activity.RESULT_CANCELED, null).getParcelableArrayListExtra("media"));
        fb.shareMultiMediaContent(new Bitmap[]{photo}, new Uri[]{video});
        // Mixed content lists photos before videos in the media extra.
        assertEquals(Arrays.asList(photo, video), answer(a, Activity.RESULT_OK, new Intent().putExtra("postId", "p2")).getParcelableArrayListExtra("media"));
        // One entry per share, in call order: p1 success, offline error, cancel, p2 success.
        assertEquals(Arrays.asList("ok p1", "error offline", "cancel", "ok p2"), results);
    }
}
