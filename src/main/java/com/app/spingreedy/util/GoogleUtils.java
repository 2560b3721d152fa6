/*
 * Builds one Google API client per activity, with sign-in options that ask for the email. signIn
 * starts the sign-in screen for a result, and onActivityResult turns the returned intent into a
 * listener call. Call setGoogleListener before any result arrives, because the success and failure
 * paths call the listener directly. Connection failures are dropped while no listener is set. Use
 * signOut only on the client built here, so it acts on the same session.
 */
package com.app.spingreedy.util;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Wraps Google sign-in (with email) for a single activity. The activity must hand its results for
 * request code 9001 to onActivityResult; the outcome, and any connection failure of the
 * auto-managed client, go to the listener.
 */
public class GoogleUtils {

    /**
     * signIn sends this request code and onActivityResult matches on it. Changing one without the
     * other loses the result.
     */
    private static final int RC_SIGN_IN = 9001;
    private AppCompatActivity activity;
    private GoogleApiClient googleApiClient;
    private GoogleListener googleListener;

    public GoogleUtils(AppCompatActivity activity) {
        this.activity = activity;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to the activity's lifecycle,
        // so no explicit connect call appears here.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // The client can report a failure while it connects, which may be before a
                        // listener is attached, so a missing listener is skipped here.
                        if (googleListener != null) {
                            googleListener.onConnectionFailed(connectionResult.getErrorCode(), connectionResult.getErrorMessage());
                        }
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public void setGoogleListener(GoogleListener googleListener) {
        this.googleListener = googleListener;
    }

    public void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void signOut() {
        Auth.GoogleSignInApi.signOut(googleApiClient);
    }

    /**
     * call this method in activity result method
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so the activity can forward every result
        // here without filtering.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                googleListener.onLoginSuccess(result.getSignInAccount());
            } else {
                // Any unsuccessful result, including a cancelled sign-in, reaches the listener as
                // the Status carried by the result.
                googleListener.onFailed(result.getStatus());
            }
        }
    }

    public interface GoogleListener {
        void onConnectionFailed(int errorcode, String errormessage);

        void onLoginSuccess(GoogleSignInAccount account);

        void onFailed(Status status);
    }
}
