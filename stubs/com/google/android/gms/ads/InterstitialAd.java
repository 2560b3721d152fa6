// Stand-in for the Google Mobile Ads InterstitialAd: loads at once, and show() reports it opened and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        // Loading always succeeds with no request made, while the SDK may call onAdFailedToLoad.
        main.post(() -> loaded = true);
        post(AdListener::onAdLoaded);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(AdListener::onAdOpened);
        post(AdListener::onAdClosed);
    }

    private void post(Consumer<AdListener> call) {
        main.post(() -> {
            if (listener != null) call.accept(listener);
        });
    }
}
