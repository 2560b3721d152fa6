/*
 * Static helpers: one counts the installed applications that lack the system flag, and the others
 * build a smart-banner AdView from the app's banner unit id, loaded with an AdRequest that carries
 * no extra targeting.
 */
package com.app.spingreedy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.app.spingreedy.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AppUtil {

    public static int getInstalledAppCount(Context context) {
        final PackageManager pm = context.getPackageManager();
        int appCount = 0;
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            // Only packages without FLAG_SYSTEM are counted; for example, 40 installed packages of
            // which 30 are system ones give a count of 10.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                appCount++;
        }
        return appCount;
    }

    public static AdView getAdview(Context context) {
        AdView mAdView = new AdView(context);
        new StoreUserData(context);

        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(context.getString(R.string.app_banner_ad_id));
        // Loading starts at once, but the caller must still add the returned view to a layout for
        // the banner to appear.
        mAdView.loadAd(getAdRequest());

        return mAdView;
    }

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }
}
