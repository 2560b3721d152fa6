// Stand-in for the Facebook AppEventsLogger: logs the app-activation event to logcat.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Context context) {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
        }
        Log.d("AppEventsLogger", "fb_mobile_activate_app " + context.getPackageName());
    }
}
