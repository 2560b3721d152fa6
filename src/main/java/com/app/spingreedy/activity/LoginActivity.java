/*
 * Signs the user in with Google or Facebook and then registers them with the app server. A tap on
 * either icon shows the shared spinner and starts that provider's flow. The provider's listener
 * passes name, email, id and picture to loginAPICall, which posts them through AddShow and saves
 * the returned user fields in StoreUserData. Depending on is_signup, the user goes either to
 * MainActivity or through the referral dialog to PaytmNumberActivity. The stored login flag lets a
 * later launch skip this screen.
 */
package com.app.spingreedy.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_ADD_REFERRAL;
import static add.Native.com.admodule.Constants.TAG_LOGIN;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.ActivityLoginBinding;
import com.app.spingreedy.databinding.ReferralDialogBinding;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.Constants;
import com.app.spingreedy.util.FacebookUtils;
import com.app.spingreedy.util.GoogleUtils;
import com.app.spingreedy.util.StoreUserData;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    ActivityLoginBinding binding;
    /**
     * Request parameters shared by loginAPICall and addReferralApi; it is never cleared here, so
     * the referral call also sends the name, email, social_id and type put in by the login call.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private StoreUserData storeUserData;
    private ImageView iv_login;
    private GoogleUtils googleUtils;
    FacebookUtils facebookUtils;
    /**
     * Progress spinner shown on a provider tap and dismissed by the failure callbacks and the API
     * results below.
     */
    private SpotsDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        dialog = new SpotsDialog(this, R.style.Custom);
        facebookUtils = new FacebookUtils(this);
        storeUserData = new StoreUserData(this);
        // A stored login flag of "true" sends the user straight to MainActivity; finish() only
        // ends the activity later, so the rest of onCreate still runs and sets up the views and
        // listeners.
        if (storeUserData.getString(Constants.IS_LOGED_IN).equals("true")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        binding.ivGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();

                // googleUtils is only created further down in onCreate, but clicks arrive after
                // onCreate returns, so it exists by then; the result reaches the GoogleListener
                // set below through onActivityResult.
                googleUtils.signOut();
                googleUtils.signIn();
            }
        });
        binding.ivFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();

                // The outcome of initViews arrives on the FaceBookListener set below.
                facebookUtils.logout();
                facebookUtils.initViews(LoginActivity.this, null);
            }
        });
        binding.bannerAdView.addView(AppUtil.getAdview(this));


        googleUtils = new GoogleUtils(this);
        googleUtils.setGoogleListener(new GoogleUtils.GoogleListener() {
            @Override
            public void onConnectionFailed(int errorcode, String errormessage) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("googleutils", "onConnectionFailed : " + errorcode + " : " + errormessage);
            }

            @Override
            public void onLoginSuccess(GoogleSignInAccount account) {
                try {
                    Log.d("googleutils", "onLoginSuccess : " + account.getId() + " : " + account.getDisplayName());

                    // An account without a photo passes an empty string as the image URL; the type
                    // value "g" is sent for Google and "f" for Facebook.
                    loginAPICall(account.getDisplayName(), account.getEmail(), account.getId(), "g", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");

                } catch (Exception ex) {
                    // Any exception here closes the spinner and prints the trace.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(Status status) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("googleutils", "onFailed : " + status.getStatusCode() + " : " + status.getStatusMessage());
            }
        });
        facebookUtils.setFaceBookListener(new FacebookUtils.FaceBookListener() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                Log.d("facebookutils", "onLoginSuccess : " + loginResult.getAccessToken().getUserId());
                // A successful login only yields a token; the profile arrives later in onUserInfo
                // after this detail request.
                facebookUtils.getUserDetails(loginResult.getAccessToken());
            }

            @Override
            public void onLoginCancel() {
                dialog.dismiss();
                Log.d("facebookutils", "onLoginCancel : ");
            }

            @Override
            public void onLoginError(FacebookException error) {
                Log.d("facebookutils", "onLoginError : " + error.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onUserInfo(JSONObject object) {
                // Only a non-empty profile object proceeds; it must carry id, name and email,
                // otherwise getString throws, the exception is printed and no API call is made.
                if (object != null) {
                    if (object.length() > 0) {
                        Log.d("facebookutils", "onUserInfo : " + object.toString());
                        try {
                            facebookUtils.stopTrackingAccessToken();
                            // The image URL is formed from the profile id with the large picture
                            // type.
                            String Url = "https://graph.facebook.com/" + object.getString("id") + "/picture?type=large";
                            loginAPICall(object.getString("name"), object.getString("email"), object.getString("id"), "f", Url);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFriendsInfo(JSONArray jArray) {
                // Friend data is only logged and takes no part in login.
                if (jArray != null) {
                    Log.d("facebookutils", "onFriendsInfo : " + jArray.toString());
                }
            }
        });
    }

    /**
     * Sends the profile to the server as TAG_LOGIN and acts on its JSON reply; Url is not sent
     * but kept for StoreUserData once the reply succeeds.
     */
    private void loginAPICall(String name, String email, String social_id, String type, String Url) {
        map.put("name", name);
        map.put("email", email);
        map.put("social_id", social_id);
        map.put("type", type);
        // The email is saved before the request, so it stays stored even if the call fails; on
        // success it is overwritten with the server's value.
        storeUserData.setString("email", email);
        new AddShow().handleCall(this, TAG_LOGIN, map, new ErrorListner() {
            @Override
            public void onLoaded(String responce) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("loginAPICall", "onLoaded");
                try {

                    JSONObject jsonObject = new JSONObject(responce);
                    // The reply needs a data object even when status is not "1": without one,
                    // getJSONObject throws, the exception is printed and neither the toast nor
                    // navigation happens.
                    JSONObject jObjData = jsonObject.getJSONObject("data");

                    if (jsonObject.getString("status").equals("1")) {
                        storeUserData.setString("user_id", jObjData.getString("user_id"));
                        storeUserData.setString("name", jObjData.getString("name"));
                        storeUserData.setString("email", jObjData.getString("email"));
                        storeUserData.setString("token", jObjData.getString("token"));
                        storeUserData.setString("is_signup", jObjData.getString("is_signup"));
                        storeUserData.setString(Constants.PARAM_IMAGE, Url);
                        // is_signup "0" completes login here; any other value, e.g. "1", leaves
                        // the login flag unset and opens the referral dialog with its default
                        // title.
                        if (jObjData.getString("is_signup").equals("0")) {
                            storeUserData.setString(Constants.IS_LOGED_IN, "true");
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            openReferralDialog(false, "");
                        }

                    } else {
                        // A status other than "1" shows the whole raw response text as a toast.
                        Toast.makeText(LoginActivity.this, "" + responce, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On a failed call nothing is stored and the user stays on this screen.
            @Override
            public void onFailed(String responce) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(LoginActivity.this, "" + responce, Toast.LENGTH_SHORT).show();
                Log.d("loginAPICall", "onFailed" + responce);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 9001 go to the Google helper; every other code is handed to
        // the Facebook helper.
        if (9001 == requestCode) {
            googleUtils.onActivityResult(requestCode, resultCode, data);
        } else {
            facebookUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a fresh referral dialog on each call; isResponce picks the title, with true used
     * after the server rejects a code.
     */
    private void openReferralDialog(boolean isResponce, String res) {
        // This local dialog shadows the SpotsDialog field within this method, so dismiss() in the
        // listeners below closes only the referral dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        // Back presses and outside taps are ignored, so the user must choose skip or OK.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.referral_dialog, null);
        final ReferralDialogBinding dialogBinding = DataBindingUtil.bind(dialogView);
        if (isResponce) {
            dialogBinding.txtTitle.setText("Your previous referral code is invalid. please check your referral code or try other referral code.");
        } else {
            dialogBinding.txtTitle.setText("Enter referral code.");
        }
        dialogBinding.ivSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Skipping still marks the user as logged in before moving on to
                // PaytmNumberActivity.
                storeUserData.setString(Constants.IS_LOGED_IN, "true");
                startActivity(new Intent(LoginActivity.this, PaytmNumberActivity.class));
                finish();
            }
        });
        dialogBinding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The code is trimmed; an empty entry is still sent to the server.
                addReferralApi(dialogBinding.edtReferal.getText().toString().trim());
            }
        });
        dialog.setContentView(dialogView);
        // Window size is set after setContentView so the dialog spans the screen width and wraps
        // its content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
    /**
     * Adds the code to the shared map and sends TAG_ADD_REFERRAL; status "1" completes login, any
     * other status reopens the referral dialog with the rejection title, so the user can retry any
     * number of times.
     */
    private void addReferralApi(String code) {
        map.put("code", code);
        new AddShow().handleCall(this, TAG_ADD_REFERRAL, map, new ErrorListner() {
            @Override
            public void onLoaded(String responce) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("TAG_ADD_REFERRAL", "onLoaded" + responce);
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getString("status").equals("1")) {
                        storeUserData.setString(Constants.IS_LOGED_IN, "true");
                        startActivity(new Intent(LoginActivity.this, PaytmNumberActivity.class));
                        finish();
                    } else {
                        openReferralDialog(true, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailed(String response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The referral dialog is open again, so the user can retry or skip
                openReferralDialog(false, response);
            }
        });
    }
}
