/*
 * Shows a finished quiz's results, read from counts held in StoreUserData, and records the finish
 * time. One second after opening, it requests a coin award of two per correct answer and shows the
 * reply's message in a dialog. The coinAdded flag survives recreation through the saved state, and
 * onDestroy clears the handler, so a screen only sends the award if the delayed task actually
 * runs. The back icon returns to PlayCheckActivity, and the previous-winner icon overlays a
 * fragment. A native-ad loader and a dialog builder with payment-input and result-message modes
 * round out the screen.
 */
package com.app.spingreedy.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_ADD_COIN;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.ActivityQuizResultBinding;
import com.app.spingreedy.databinding.WithdrawDialogBinding;
import com.app.spingreedy.fragment.PreviousWinnerFragment;
import com.app.spingreedy.util.NativeAdUtil;
import com.app.spingreedy.util.StoreUserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizResultActivity extends AppCompatActivity{


    private ActivityQuizResultBinding binding;
    /**
     * Counts filled from StoreUserData in onCreate; trueCount also sets the coin amount shown and
     * sent.
     */
    private int quizCount = 0;
    private int trueCount = 0;
    private int falseCount = 0;
    private int missedCount = 0;
    private StoreUserData storeUserData;
    /**
     * Created on the thread that builds the activity, so the delayed award runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Becomes true when the delayed award fires and is saved under "coin_added" so a recreated
     * screen skips it.
     */
    private boolean coinAdded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_result);

        storeUserData = new StoreUserData(this);
        // Stored as the decimal string of the current epoch milliseconds.
        storeUserData.setString("quiz_finish_time",""+System.currentTimeMillis());


        quizCount = storeUserData.getInt("quiz_count");
        trueCount = storeUserData.getInt("quiz_count_true");
        falseCount = storeUserData.getInt("quiz_count_false");
        missedCount = storeUserData.getInt("quiz_count_missed");

        binding.txtCorrect.setText(""+trueCount);
        binding.txtIncorrect.setText(""+falseCount);
        binding.txtMissed.setText(""+missedCount);
        // Shows the same amount AddCoin sends, e.g. 7 correct answers display 14.
        binding.txtEarnCoin.setText(""+(trueCount*2));
        binding.txtQuestionCount.setText(""+quizCount);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means returning from PlayCheckActivity does not land back on
                // these results.
                startActivity(new Intent(QuizResultActivity.this,PlayCheckActivity.class));
                finish();
            }
        });

        binding.ivPreviousWinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new PreviousWinnerFragment());
            }
        });

        // Award two coins per correct answer shortly after the result screen opens, once: a
        // recreated screen (after a rotation, say) does not award them again
        coinAdded = savedInstanceState != null && savedInstanceState.getBoolean("coin_added");
        if (!coinAdded) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Flag set before the request, so a state save during the network call already
                    // records the award as sent.
                    coinAdded = true;
                    AddCoin((trueCount*2),"Quiz Bonus");
                }
            },1000);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the state is saved within the first second, false is stored and the recreated screen
        // schedules the award again.
        outState.putBoolean("coin_added", coinAdded);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending award if the screen dies within the one-second delay; only a recreated
        // instance would schedule it anew.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows a spinner and sends title and amount as strings, e.g. 5 correct gives amount "10",
     * through AddShow with TAG_ADD_COIN. Both callbacks dismiss the spinner; success parses the
     * reply into a result dialog, and failure toasts the error text.
     */
    public void AddCoin(int coin,String title) {


        SpotsDialog dialog = new SpotsDialog(this, R.style.Custom);
        dialog.show();
        final Map<String, String> senddata = new HashMap<>();
        senddata.put("title", title + "");
        senddata.put("amount", coin + "");


        new AddShow().handleCall(this, TAG_ADD_COIN, senddata, new ErrorListner() {
            @Override
            public void onLoaded(String data) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                try {

                    // The reply must be JSON with "status" and "msg"; a missing key or unparsable
                    // text throws JSONException, which is only printed, so no dialog appears.
                    JSONObject result = new JSONObject(data);
                    if (result.getString("status").equals("1")) {
                        // Status "1" and any other status show the server message in the same
                        // result-mode dialog.
                        opnPaymentDialog(false, true, result.getString("msg"));

                    } else {
                        opnPaymentDialog(false, true, result.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String ex) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }


                // The failure string from the listener is shown as-is in a long toast.
                Toast.makeText(QuizResultActivity.this, ex, Toast.LENGTH_LONG).show();

            }
        });

    }

    private void openFragment(Fragment fragment) {
        // Adds rather than replaces, so the results stay underneath; the back-stack entry named by
        // the class lets Back pop the overlay with the reverse animation.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out).add(R.id.frame_fragment, fragment).addToBackStack(fragment.getClass().getName()).commit();

    }

    /**
     * Builds an AdLoader for native app-install and content ads, inflating the small or full
     * layout per the small flag and filling it via NativeAdUtil. Whichever format loads replaces
     * the frame's content; load failures only toast the error code.
     */
    private void loadNativeAd(final Context context, final boolean small, final FrameLayout frameLayout){

        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));



        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView;
                if (small) {
                    adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install_small, null);
                } else {
                    adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                }
                NativeAdUtil.populateAppInstallAdView(appInstallAd, adView);
                // Clearing first keeps one ad view in the frame when a later load arrives.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView;
                if (small) {
                    adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content_small, null);
                } else {
                    adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                }
                NativeAdUtil.populateContentAdView(contentAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video ads in either native format start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();


        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();


        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                Toast.makeText(context, "Failed to load native ad: "
                        + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();


        // The request marks the listed device as a test device.
        adLoader.loadAd(new AdRequest.Builder()
                .addTestDevice("AEBD57A9CD99AD82560C6EDA4B1C16283").build());

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


     /**
      * In result mode (isResult true) the title shows res and the inputs and cancel controls are
      * hidden, leaving OK as the only way out; isPaypal is then ignored. Otherwise the title, hint
      * and input type are set for a PayPal email or a Paytm phone number.
      */
     private void opnPaymentDialog(final boolean isPaypal,boolean isResult,String res) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the content behind the dialog to half.
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        // Back and outside taps do nothing; only ivCancel or ivOk close it.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View view = LayoutInflater.from(this).inflate(R.layout.withdraw_dialog,null,false);
        final WithdrawDialogBinding resultDialogBinding = DataBindingUtil.bind(view);

        resultDialogBinding.txtTitle.setTextColor(ContextCompat.getColor(this,R.color.white));

        if (!isResult){
            if (isPaypal){
                // Header strings go through Html.fromHtml, so they may carry markup.
                resultDialogBinding.txtTitle.setText(Html.fromHtml(getResources().getString(R.string.paypal_header)));
                resultDialogBinding.edtPaymentAddress.setHint("Enter Paypal email address");
                resultDialogBinding.edtPaymentAddress.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }else{
                resultDialogBinding.txtTitle.setText(Html.fromHtml(getResources().getString(R.string.paytm_header)));
                resultDialogBinding.edtPaymentAddress.setHint("Enter Paytm mobile number");
                resultDialogBinding.edtPaymentAddress.setInputType(InputType.TYPE_CLASS_PHONE);
            }


        }else{

            resultDialogBinding.txtTitle.setText(res);
            resultDialogBinding.edtPaymentAddress.setVisibility(View.GONE);
            resultDialogBinding.edtPaymentAmount.setVisibility(View.GONE);
            resultDialogBinding.ivCancel.setVisibility(View.GONE);
            resultDialogBinding.rlBtnCancel.setVisibility(View.GONE);

        }

        resultDialogBinding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });

        // OK only closes the dialog; nothing typed into the fields is read here.
        resultDialogBinding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.setContentView(resultDialogBinding.getRoot());
        // Layout is set after the content so the dialog spans the full width and fits its height
        // to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
