// Stand-in for the Facebook SDK entry point: records that the SDK was initialised before use.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static boolean initialized;

    public static synchronized void sdkInitialize(Context context) {
        initialized = context != null;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
