// Stand-in for the Play services PendingResult: here always a result that is already at hand.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }
}
