/*
 * Binds a native app-install ad or a native content ad to its view. Both methods look up the same
 * three ids inside the ad view and register them as the headline, body and call-to-action views.
 * They then copy the ad's texts into those views and attach the ad. Each ad layout must contain
 * ad_headline and ad_body as TextViews and ad_call_to_action as a Button, or the casts fail.
 */
package com.app.spingreedy.util;

import android.widget.Button;
import android.widget.TextView;

import com.app.spingreedy.R;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class NativeAdUtil {

    /**
     * Registers the layout's headline, body and call-to-action views with the ad view, fills them
     * from the ad and registers the ad itself.
     */
    public static void populateAppInstallAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        // The ad is attached last, once its asset views are registered and filled.
        adView.setNativeAd(ad);
    }

    /**
     * Same as populateAppInstallAdView, for a content ad.
     */
    public static void populateContentAdView(NativeContentAd ad, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        adView.setNativeAd(ad);
    }
}
