// Stand-in for the Google Mobile Ads NativeAd: base of the native ad formats.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
