// Stand-in for the Kiip KiipFragmentCompat: a support fragment that shows poptarts in its activity.
package me.kiip.sdk;

import android.support.v4.app.Fragment;

public class KiipFragmentCompat extends Fragment {
    private Poptart pending;

    public void showPoptart(Poptart poptart) {
        if (poptart == null) return;
        if (isAdded()) poptart.show(getActivity());
        else pending = poptart;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pending != null) {
            pending.show(getActivity());
            pending = null;
        }
    }
}
