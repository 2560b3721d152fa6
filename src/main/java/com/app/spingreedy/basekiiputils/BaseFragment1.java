/*
 * Base fragment that builds a KiipHelper with its activity and itself as listener in onCreate,
 * then forwards onStart and onStop to it; subclasses supply the listener callbacks.
 */
package com.app.spingreedy.basekiiputils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.kiip.sdk.Poptart;

public abstract class BaseFragment1 extends Fragment implements KiipHelper.Listener {
    private KiipHelper mKiipHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKiipHelper = new KiipHelper(getActivity(), this);
        mKiipHelper.onCreate(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        mKiipHelper.onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        mKiipHelper.onStop(getActivity());
    }

    /**
     * Returns null until onCreate has run.
     */
    public KiipHelper getKiipHelper(){
        return mKiipHelper;
    }

    public void showPoptart(final Poptart poptart) {
        // Hands the poptart to the helper's Kiip fragment, so this works only after onCreate.
        mKiipHelper.getKiipFragment().showPoptart(poptart);
    }
}
