/*
 * Wraps the Facebook SDK for one activity. It handles login with public_profile and email
 * permissions, a batched Graph fetch of the user and friend ids, and share dialogs for links,
 * photos, videos and mixed media. The constructor initialises the SDK and logs key hashes. An
 * initViews overload must run next, because it creates the CallbackManager that onActivityResult
 * and showDialog depend on. Login results go to faceBookListener and share results to
 * facebookPostListener. After getUserDetails has fetched its data, it logs the user out.
 */
package com.app.spingreedy.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookUtils {

    private static final String TAG = FacebookUtils.class.getSimpleName();
    /**
     * The login and Graph callbacks call this field without a null check, so it must be set before
     * any login or user-details request completes.
     */
    public FaceBookListener faceBookListener;
    /**
     * There is no setter for this field. Assign it directly before calling any share method,
     * because the dialog callbacks use it without a null check.
     */
    public FacebookPostListener facebookPostListener;
    /**
     * This activity supplies the package manager and package name for the key hash and share URL,
     * and it hosts every ShareDialog.
     */
    AppCompatActivity context;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private AccessToken accessToken;
    private ProfileTracker profileTracker;
    private Profile profile;

    /**
     * Sets the listener that receives facebook login and user info callbacks
     */
    public void setFaceBookListener(FaceBookListener faceBookListener) {
        this.faceBookListener = faceBookListener;
    }

    /**
     * sdkInitialize runs first because the app event logging and every later SDK call need an
     * initialised SDK.
     */
    public FacebookUtils(AppCompatActivity activity) {
        this.context = activity;
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
        getHashKey();

    }

    /**
     * Button-driven login: the SDK starts login when the button is tapped. The result reaches the
     * callback below only after the host activity passes its onActivityResult data to this class's
     * onActivityResult.
     */
    public void initViews(LoginButton loginButton) {
        // initialize facebook callback manager
        callbackManager = CallbackManager.Factory.create();
        // set facebook read permissions
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // registering callback
        loginButton.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        faceBookListener.onLoginSuccess(loginResult);
                    }

                    @Override
                    public void onCancel() {

                        faceBookListener.onLoginCancel();
                    }

                    @Override
                    public void onError(FacebookException e) {

                        faceBookListener.onLoginError(e);
                    }
                });
        // Calling this overload again creates a new CallbackManager and replaces the trackers, so
        // registrations on the old manager no longer receive results.
        startFacebookTracking();
        getHashKey();
    }

    /**
     * This method calls facebook sdk login methods with activity or fragment context
     */
    public void initViews(AppCompatActivity activity, Fragment fragment) {
        callbackManager = CallbackManager.Factory.create();
        // When both arguments are given, the activity wins. The fragment is used only when
        // activity is null, and the result then comes back through that fragment's
        // onActivityResult.
        if (activity != null)
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        else
            LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
        // Registering after the login call still works, because the outcome only arrives later
        // through onActivityResult and callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        faceBookListener.onLoginSuccess(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        faceBookListener.onLoginCancel();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        faceBookListener.onLoginError(e);
                    }
                });
        startFacebookTracking();
    }

    /**
     * For each signing certificate, "SHA" (SHA-1 in Java) digests the certificate bytes, and the
     * Base64 result is logged under the "KeyHash:" tag. This is the key hash form that Facebook
     * app settings ask for. A missing package or digest algorithm is silently ignored, so nothing
     * is logged.
     */
    private void getHashKey() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Requests user info and friends in one batch and passes the results to the listener
     */

    public void getUserDetails(AccessToken accessToken) {
        // The me request asks for id, name, gender and email, and sends whatever JSON object the
        // SDK returns to onUserInfo.
        final GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        faceBookListener.onUserInfo(object);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,gender,email");
        request.setParameters(parameters);

        // Create a new request for user friends info
        GraphRequest myFriendsRequest = GraphRequest.newMyFriendsRequest(accessToken, new GraphRequest.GraphJSONArrayCallback() {

            @Override
            public void onCompleted(JSONArray jsonArray, GraphResponse response) {
                faceBookListener.onFriendsInfo(jsonArray);
            }
        });

        Bundle parametersFriends = new Bundle();
        parametersFriends.putString("fields", "id");
        myFriendsRequest.setParameters(parametersFriends);

        // Create a new request batch
        GraphRequestBatch batch = new GraphRequestBatch(request, myFriendsRequest);

        // Log out once the batch completes, then execute it
        batch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequestBatch) {
                // Logging out here makes the fetch one-shot: once both results are delivered, the
                // current token is cleared. Any later getUserDetails call needs a token from a
                // fresh login.
                LoginManager.getInstance().logOut();
            }
        });

        // This returns immediately, and every callback above runs later.
        batch.executeAsync();

    }

    /**
     * call this method in activity result method
     */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager stays null until an initViews overload runs, so calling this earlier
        // throws a NullPointerException.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method Starts tracking facebook access token and profile track changes
     */

    public void startFacebookTracking() {
        // A later call replaces the trackers, so the earlier ones stop first
        if (accessTokenTracker != null) accessTokenTracker.stopTracking();
        if (profileTracker != null) profileTracker.stopTracking();
        // The tracker starts watching as soon as it is constructed. Token changes are logged only
        // as user ids, and a null token appears as an empty string.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {

                // Token values are not written to the log
                Log.d(TAG,
                        "onCurrentAccessTokenChanged : "
                                + ((oldAccessToken == null) ? "" : oldAccessToken.getUserId()) + "\n"
                                + ((currentAccessToken == null) ? "" : currentAccessToken.getUserId()));
            }
        };
        // This is a snapshot of the token current at this moment, and it is null when nobody is
        // logged in.
        accessToken = AccessToken.getCurrentAccessToken();

        // Profile changes are logged through each profile's toString, and a null side appears as
        // an empty string.
        profileTracker = new ProfileTracker() {

            @Override
            protected void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile currentProfile) {
                Log.d(TAG,
                        "onCurrentProfileChanged : "
                                + ((oldProfile == null) ? "" : oldProfile.toString()) + " : "
                                + ((currentProfile == null) ? "" : currentProfile.toString()));
            }
        };

    }

    /**
     * Logout method to proper log out from facebook login
     */

    public void logout() {
        // This clears the SDK's current token and profile, which also triggers the trackers'
        // change callbacks while they are running.
        LoginManager.getInstance().logOut();
    }

    /**
     * This method stop tracking facebook access token change. Must call when stop in all parent component
     */


    public void stopTrackingAccessToken() {
        // This throws a NullPointerException if startFacebookTracking never ran, since the tracker
        // is created only there.
        accessTokenTracker.stopTracking();
    }

    /**
     * This method stop tracking facebook profile token change. Must call when stop in all parent component
     */

    public void stopTrackingProfile() {
        // Like stopTrackingAccessToken, this needs startFacebookTracking to have run first, or
        // profileTracker is null.
        profileTracker.stopTracking();
    }


    /**
     * The link argument becomes the quote text, not the URL. The URL is always this app's store
     * listing; for package com.app.spingreedy it is the details page with
     * id=com.app.spingreedy&hl=en.
     */
    public void shareLinkContent(String link) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+context.getPackageName()+"&hl=en"))
                .setQuote(link)
                .build();

        showDialog(content);
    }

    /**
     * The bitmap is wrapped as a single user-generated photo and shown in the dialog that
     * showDialog builds.
     */
    public void sharePhotoContent(Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .setUserGenerated(true)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        showDialog(content);

    }

    /**
     * videoUri is set as a local URL, so it must point to a video file on the device.
     */
    public void shareVideoContent(Uri videoUri){
        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(videoUri)
                .build();

        ShareVideoContent content = new ShareVideoContent.Builder()
                .setVideo(shareVideo)
                .build();

        showDialog(content);
    }

    /**
     * Photos are added before videos, each in array order. For example, two bitmaps and one Uri
     * give the media list photo, photo, video. A null or empty array is skipped, so passing both
     * empty builds content with no media.
     */
    public void shareMultiMediaContent(Bitmap[] images, Uri[] videos) {
        ShareMediaContent.Builder mediaBuilder = new ShareMediaContent.Builder();
        if(images != null && images.length > 0){
            for(int i=0;i<images.length;i++){
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(images[i])
                        .setUserGenerated(true)
                        .build();
                mediaBuilder.addMedium(photo);
            }
        }

        if(videos != null && videos.length > 0){
            for(int i=0;i<videos.length;i++){
                ShareVideo shareVideo = new ShareVideo.Builder()
                        .setLocalUrl(videos[i])
                        .build();
                mediaBuilder.addMedium(shareVideo);
            }
        }
        showDialog(mediaBuilder.build());
    }

    /**
     * Uses callbackManager, so one of the initViews methods must have run first. Links go in FEED
     * mode, which takes links only; other content lets the SDK pick the mode.
     */
    public void showDialog(ShareContent shareContent){
        // Each call creates a new dialog and registers it on the shared callbackManager, so the
        // share result also arrives through onActivityResult.
        ShareDialog dialog = new ShareDialog(context);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                facebookPostListener.onSuccess(result);
            }

            @Override
            public void onCancel() {
                facebookPostListener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                facebookPostListener.onError(error);

            }
        });
        dialog.show(shareContent, shareContent instanceof ShareLinkContent ? ShareDialog.Mode.FEED : ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Receives the outcome of either login flow, then the two separate results of the
     * getUserDetails batch.
     */
    public interface FaceBookListener {
        void onLoginSuccess(LoginResult loginResult);

        void onLoginCancel();

        void onLoginError(FacebookException e);

        void onUserInfo(JSONObject object);

        void onFriendsInfo(JSONArray jsonArray);
    }

    /**
     * Receives the outcome of any dialog opened through showDialog, and so of every share method
     * in this class.
     */
    public interface FacebookPostListener{
        void onSuccess(Sharer.Result result);

        void onCancel();

        void onError(FacebookException error);

    }

}
