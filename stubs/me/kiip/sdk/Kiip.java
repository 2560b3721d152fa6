// Stand-in for the Kiip SDK entry point: sessions that bring a plain welcome reward, reported on the main thread.
package me.kiip.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class Kiip {
    private static Kiip instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private Kiip() {
    }

    public static void init(Application application, String appKey, String appSecret) {
        instance = new Kiip();
    }

    public static Kiip getInstance() {
        return instance;
    }

    public void startSession(Callback callback) {
        // Always finishes with a fixed poptart; the SDK asks its servers and may give none.
        finish(callback, new Poptart("Welcome! A reward is waiting for you."));
    }

    public void endSession(Callback callback) {
        finish(callback, null);
    }

    private void finish(Callback callback, Poptart poptart) {
        main.post(() -> callback.onFinished(this, poptart));
    }

    public interface Callback {
        void onFinished(Kiip kiip, Poptart poptart);

        void onFailed(Kiip kiip, Exception exception);
    }
}
