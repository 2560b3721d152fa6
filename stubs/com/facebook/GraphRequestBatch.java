// Stand-in for the Facebook GraphRequestBatch: executeAsync answers each request's callback and then the batch
// callbacks, later on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GraphRequestBatch {
    private final GraphRequest[] requests;
    private final List<Callback> callbacks = new ArrayList<>();

    public GraphRequestBatch(GraphRequest... requests) {
        this.requests = requests;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (GraphRequest request : requests) {
                request.run();
            }
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onBatchCompleted(this);
            }
        });
    }

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }
}
