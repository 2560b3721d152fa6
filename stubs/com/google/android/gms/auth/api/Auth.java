// Stand-in for Play services Auth: Google sign-in. The sign-in intent (action com.google.android.gms.auth.GOOGLE_SIGN_IN)
// is answered by whoever plays the account screen: extras "id", "displayName", "email", "photoUrl"
// sign in; "statusCode" (int) and "statusMessage" fail; no data or no "id" is a cancel (12501).
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            // Reports success at once without clearing any sign-in, whereas the SDK signs the user
            // out of the app.
            return new PendingResult<>(new Status(0, null));
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data != null && data.getStringExtra("id") != null) {
                String photo = data.getStringExtra("photoUrl");
                return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("id"),
                        data.getStringExtra("displayName"), data.getStringExtra("email"),
                        photo == null ? null : Uri.parse(photo)), new Status(0, null));
            }
            if (data != null && data.hasExtra("statusCode")) {
                return new GoogleSignInResult(null,
                        new Status(data.getIntExtra("statusCode", 8), data.getStringExtra("statusMessage")));
            }
            return new GoogleSignInResult(null, new Status(12501, "Sign in cancelled"));
        }
    };

    private Auth() {
    }
}
