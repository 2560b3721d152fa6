// Stand-in for the Facebook GraphRequest: "me" answers the token's user with the asked "fields" it has (default
// id,name), "my friends" an empty array; with no token both answer null.
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback objectCallback;
    private final GraphJSONArrayCallback arrayCallback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        this.accessToken = accessToken;
        this.objectCallback = objectCallback;
        this.arrayCallback = arrayCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * These answers come from the fields carried on the AccessToken, with no network call. The
     * Facebook SDK queries the Graph API, and its friends request returns real friends rather than
     * an empty array.
     */
    void run() {
        if (objectCallback == null) {
            JSONArray friends = accessToken == null ? null : new JSONArray();
            arrayCallback.onCompleted(friends, new GraphResponse(friends));
            return;
        }
        JSONObject me = null;
        if (accessToken != null) {
            Map<String, Object> fields = new HashMap<>();
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                Object value = accessToken.user.opt(field.trim());
                if (value != null) {
                    fields.put(field.trim(), value);
                }
            }
            me = new JSONObject(fields);
        }
        objectCallback.onCompleted(me, new GraphResponse(me));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
