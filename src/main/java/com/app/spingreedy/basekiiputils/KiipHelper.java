/*
 * onCreate must run before getKiipFragment returns anything, and onStart and onStop open and close
 * a Kiip session in pairs. The activity passed in must be a FragmentActivity, or the cast in
 * onCreate throws ClassCastException. The fragment is looked up by tag first, so after the
 * activity is recreated the one the FragmentManager restored is reused rather than a second one
 * being added.
 */
package com.app.spingreedy.basekiiputils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

/**
 * Ties Kiip to a screen's life: the Kiip fragment lives in the activity, a session runs while the
 * screen is started, and the poptart a session brings goes to the listener.
 */
public class KiipHelper {
    /**
     * The tag that lets onCreate find the fragment again after recreation.
     */
    private static final String KIIP_FRAGMENT_TAG = "kiip_fragment_tag";

    private final Listener mListener;
    /**
     * Null until onCreate runs.
     */
    private KiipFragmentCompat mKiipFragment;

    public interface Listener {
        void showPoptart(Poptart poptart);
    }

    public KiipHelper(Activity activity, Listener listener) {
        mListener = listener;
    }

    public void onCreate(Activity activity) {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        mKiipFragment = (KiipFragmentCompat) fm.findFragmentByTag(KIIP_FRAGMENT_TAG);
        if (mKiipFragment == null) {
            mKiipFragment = new KiipFragmentCompat();
            // The fragment is added without a container, and commit runs the transaction later,
            // not inside this call.
            fm.beginTransaction().add(mKiipFragment, KIIP_FRAGMENT_TAG).commit();
        }
    }

    public void onStart(Activity activity) {
        Kiip.getInstance().startSession(new Kiip.Callback() {
            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
                // Whatever poptart the session start delivers is passed on to the listener
                // unchanged.
                mListener.showPoptart(poptart);
            }

            @Override
            public void onFailed(Kiip kiip, Exception exception) {
            }
        });
    }

    public void onStop(Activity activity) {
        // Ending the session reports nothing back; both outcomes are ignored.
        Kiip.getInstance().endSession(new Kiip.Callback() {
            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
            }

            @Override
            public void onFailed(Kiip kiip, Exception exception) {
            }
        });
    }

    public KiipFragmentCompat getKiipFragment() {
        // Returns null if onCreate has not run yet.
        return mKiipFragment;
    }
}
