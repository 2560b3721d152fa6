// Stand-in for the Google Mobile Ads RewardItem: what a watched rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
