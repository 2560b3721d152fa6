/*
 * Runs Robolectric checks on the ad banners and the Kiip session. The first test signs in and
 * opens every screen that carries a banner, including the four home fragments swapped into
 * frame_container one after another. Each banner holder must contain exactly one AdView showing
 * one view that matches "Ad". The second test adds a screen built on BaseFragment1 to
 * MainActivity. It expects a Kiip fragment under a fixed tag and a showing "Kiip" alert dialog,
 * which must be closed after the activity stops and replaced by a new showing dialog after it
 * restarts.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import com.app.spingreedy.activity.LoginActivity;
import com.app.spingreedy.activity.MainActivity;
import com.app.spingreedy.activity.PlayCheckActivity;
import com.app.spingreedy.activity.ThankYouActivity;
import com.app.spingreedy.basekiiputils.BaseFragment1;
import com.app.spingreedy.fragment.ReddemHistoryFragment;
import com.app.spingreedy.fragment.RedeemNowFragment;
import com.app.spingreedy.fragment.SpinFragment;
import com.app.spingreedy.fragment.TransactionHistoryFragment;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsKiipTest extends AppTest {
    /**
     * An empty subclass lets the test exercise BaseFragment1's own behaviour apart from any of the
     * app's screens.
     */
    public static class KiipScreen extends BaseFragment1 {
    }

    private static void assertBanner(View holder) {
        ViewGroup banner = (ViewGroup) holder;
        // The holder must hold the AdView as its only child, so a second banner or a stray view
        // fails the check.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        ArrayList<View> found = new ArrayList<>();
        banner.getChildAt(0).findViewsWithText(found, "Ad", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void bannersShowPlaceholders() throws Exception { // J20
        login("g1", "alice");
        ThankYouActivity thanks = Robolectric.setupActivity(ThankYouActivity.class);
        assertBanner(thanks.findViewById(R.id.banner_adView));
        assertBanner(thanks.findViewById(R.id.banner_adView1));
        assertBanner(Robolectric.setupActivity(PlayCheckActivity.class).findViewById(R.id.banner_adView));
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        for (Fragment f : new Fragment[]{new SpinFragment(), new RedeemNowFragment(), new ReddemHistoryFragment(), new TransactionHistoryFragment()}) {
            // commitNow creates the fragment's view immediately. The 1200 ms that follow are run
            // in 16 ms frames, so work the fragment schedules after creation, such as loading its
            // banner, has run before the check.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, f).commitNow();
            idleFor(1200);
            // SpinFragment names its banner holder bannerAdView, while the other three fragments
            // use banner_adView.
            assertBanner(f.getView().findViewById(f instanceof SpinFragment ? R.id.bannerAdView : R.id.banner_adView));
        }
        assertBanner(Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.banner_adView));
    }

    @Test
    public void kiipSessionShowsPoptartWhileFragmentShows() { // J21
        assertTrue(app instanceof AppApplication);
        assertNotNull(Kiip.getInstance());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // A plain commit is only queued, so the 200 ms idle that follows both runs the transaction
        // and lets the Kiip session start.
        fm.beginTransaction().add(new KiipScreen(), "screen").commit();
        idleFor(200);
        assertTrue(fm.findFragmentByTag("kiip_fragment_tag") instanceof KiipFragmentCompat);
        assertTrue(fm.findFragmentByTag("kiip_fragment_tag").isAdded());
        AlertDialog poptart = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(poptart.isShowing());
        assertEquals("Kiip", shadowOf(poptart).getTitle().toString());
        poptart.dismiss();
        // Stopping the activity must close the dialog even though it was already dismissed by
        // hand, so the latest dialog is checked again after the pause and stop.
        controller.pause().stop();
        idleFor(200);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        controller.restart().start().resume();
        idleFor(200);
        // After the restart the latest dialog must be a new object, so re-showing the dismissed
        // dialog would fail this check.
        assertNotSame(poptart, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
