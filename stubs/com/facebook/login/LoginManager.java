// Stand-in for the Facebook LoginManager: login starts the Facebook app (action com.facebook.LOGIN, extra
// "permissions", request code 64206). Its answer: RESULT_OK with the user's fields as string extras ("id" required,
// e.g. "name", "email") logs in; an "error" extra fails; any other result code cancels.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
        }
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(permissions), CallbackManagerImpl.LOGIN);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(permissions), CallbackManagerImpl.LOGIN);
    }

    private static Intent loginIntent(Collection<String> permissions) {
        return new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (data == null || data.getStringExtra("id") == null) {
                callback.onError(new FacebookException("The login answer carries no user"));
            } else {
                Bundle extras = data.getExtras();
                Map<String, Object> user = new HashMap<>();
                for (String key : extras.keySet()) {
                    if (extras.get(key) instanceof String) {
                        user.put(key, extras.getString(key));
                    }
                }
                // The token is built only from the answer's string extras, and other extras are
                // dropped. The Facebook SDK obtains the token through its own login exchange with
                // Facebook.
                AccessToken token = new AccessToken(new JSONObject(user));
                AccessToken.setCurrentAccessToken(token);
                Profile.setCurrentProfile(new Profile(extras.getString("id"), extras.getString("name")));
                callback.onSuccess(new LoginResult(token));
            }
            return true;
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
