// Stand-in for the Google Mobile Ads RewardedVideoAd: loads at once; show() plays it through, rewards 3 spins, closes.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.function.Consumer;

public class RewardedVideoAd {
    /**
     * A fixed reward of 3 spins, where the SDK takes type and amount from the ad unit's settings.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public String getType() {
            return "spins";
        }

        @Override
        public int getAmount() {
            return 3;
        }
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads, ignoring the unit ID.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        main.post(() -> loaded = true);
        post(RewardedVideoAdListener::onRewardedVideoAdLoaded);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(RewardedVideoAdListener::onRewardedVideoAdOpened);
        post(RewardedVideoAdListener::onRewardedVideoStarted);
        post(l -> l.onRewarded(REWARD));
        post(RewardedVideoAdListener::onRewardedVideoAdClosed);
    }

    private void post(Consumer<RewardedVideoAdListener> call) {
        main.post(() -> {
            if (listener != null) call.accept(listener);
        });
    }
}
