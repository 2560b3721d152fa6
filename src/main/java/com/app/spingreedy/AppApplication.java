/*
 * Application entry point: at process start it installs MultiDex support for the base context,
 * then initializes the Kiip SDK with the key and secret held in Constants.
 */
package com.app.spingreedy;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.app.spingreedy.util.Constants;

import me.kiip.sdk.Kiip;

public class AppApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Kiip.init(this, Constants.Kiip_key, Constants.Kiip_Secret);
    }

    /**
     * attache base context for multiDex.
     * @param base base context
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

}
