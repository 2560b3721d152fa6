// Stand-in for the Facebook AccessToken: a logged-in user's token, carrying the user's fields for the Graph API
// stand-in; setting the current token tells every started AccessTokenTracker.
package com.facebook;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AccessToken {
    static final List<AccessTokenTracker> trackers = new ArrayList<>();
    private static AccessToken current;
    final JSONObject user;

    public AccessToken(JSONObject user) {
        this.user = user;
    }

    public String getUserId() {
        return user.optString("id", null);
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        if (old != accessToken) {
            for (AccessTokenTracker tracker : new ArrayList<>(trackers)) {
                tracker.onCurrentAccessTokenChanged(old, accessToken);
            }
        }
    }
}
