/*
 * Runs a ten-question arithmetic quiz in which each question applies a random operation to two
 * random numbers and offers one right and one wrong answer, shown in a QuizFragment while a
 * ten-second countdown runs. The fragment reports the pick through ans, and the timer's end
 * reports a timeout. Both paths open a result dialog whose next button tallies the outcome in
 * StoreUserData. It then either builds the next question or, after the tenth, moves to
 * QuizResultActivity behind an interstitial ad. The counters under the quiz_count keys are the
 * shared state: onCreate zeroes them, initQuiz advances the question count, and the dialog path
 * bumps the true, false or missed tally.
 */
package com.app.spingreedy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.ActivityQuizBinding;
import com.app.spingreedy.databinding.QuizResultDialogBinding;
import com.app.spingreedy.fragment.QuizFragment;
import com.app.spingreedy.pojo.QuizQPojo;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.NativeAdUtil;
import com.app.spingreedy.util.StoreUserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import dmax.dialog.SpotsDialog;

import java.util.Random;

/**
 * Receives the fragment's answer through the QuizResult callback ans.
 */
public class QuizActivity extends AppCompatActivity implements QuizFragment.QuizResult {

    /**
     * Data-bound views of activity_quiz, including the back button and the countdown progress bar.
     */
    ActivityQuizBinding binding;
    /**
     * Timer for the question on screen; loadTimer replaces it for each question, and it is
     * cancelled on an answer or on destroy so a stale one cannot open a timeout dialog.
     */
    CountDownTimer countDownTimer;
    /**
     * Together with runnable, dismisses the loading dialog 2 seconds after the first question
     * appears. The handler also posts updateBoard's next question; as fields, they let onDestroy
     * remove both pending callbacks.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Loading dialog shown only by initView; openFragment creates its own local one.
     */
    SpotsDialog spotsDialog;
    /**
     * Holds the per-round counters under quiz_count, quiz_count_true, quiz_count_false and
     * quiz_count_missed.
     */
    StoreUserData storeUserData;

    /**
     * Question currently shown, rebuilt by initQuiz for every question.
     */
    QuizQPojo quizQPojoMain;

    QuizFragment fragment;
    /**
     * Candidate pools refilled on every initQuiz call: first operands fall in 50 to 99 and second
     * operands in 1 to 79, so division never divides by zero.
     */
    int[] firstOperands = new int[14];
    int[] secondOperands = new int[14];
    /**
     * The sign drawn from here picks the operation in initQuiz and is also handed to the fragment
     * inside the question.
     */
    String[] signs = {"÷", "×", "+", "-"};
    // offsets added to the right answer to build the wrong one
    int wrongOffsets[] = new int[11];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(QuizActivity.this, R.layout.activity_quiz);

        spotsDialog = new SpotsDialog(this, R.style.Custom);
        storeUserData = new StoreUserData(this);
        // Zeroing all four counters makes every visit start a fresh round; initQuiz relies on
        // quiz_count starting at 0 so the first question gets number 1.
        storeUserData.setInt("quiz_count_true", 0);
        storeUserData.setInt("quiz_count", 0);
        storeUserData.setInt("quiz_count_false", 0);
        storeUserData.setInt("quiz_count_missed", 0);

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                spotsDialog.dismiss();
            }
        };

        quizQPojoMain = new QuizQPojo();

        // The offsets skip 0, so the wrong answer can never equal the right one; -1 is also
        // absent, so the wrong answer lies 1 to 6 above or 2 to 6 below.
        wrongOffsets[0] = -6;
        wrongOffsets[1] = -5;
        wrongOffsets[2] = -4;
        wrongOffsets[3] = -3;
        wrongOffsets[4] = -2;
        wrongOffsets[5] = 1;
        wrongOffsets[6] = 2;
        wrongOffsets[7] = 3;
        wrongOffsets[8] = 4;
        wrongOffsets[9] = 5;
        wrongOffsets[10] = 6;

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only the first question comes from here; every later one is built by updateBoard.
        initView();
    }

    /**
     * Advances the stored question count first, then builds a question from fresh random operands.
     * Example: value1 72, value2 8 and sign ÷ give 9.0, and an offset of -3 makes the wrong answer
     * 6.0. Division is done in double, so 73 ÷ 8 gives 9.125 and a wrong answer such as 11.125.
     */
    private QuizQPojo initQuiz() {
        int quizCount = storeUserData.getInt("quiz_count");
        storeUserData.setInt("quiz_count", quizCount + 1);

        QuizQPojo qPojo = new QuizQPojo();

        for (int i = 0; i < 14; i++) {
            firstOperands[i] = new Random().nextInt(50) + 50;
        }
        for (int i = 0; i < 14; i++) {
            secondOperands[i] = new Random().nextInt(79) + 1;
        }

        // Only one entry of each pool is used, picked by a random index.
        Double value1 = (double) firstOperands[new Random().nextInt(firstOperands.length)];
        Double value2 = (double) secondOperands[new Random().nextInt(secondOperands.length)];
        Double result = 0.0d;

        String sign = signs[new Random().nextInt(signs.length)];
        if (sign.equals("×")) {
            result = value1 * value2;
        }
        if (sign.equals("÷")) {
            result = value1 / value2;
        }
        if (sign.equals("+")) {
            result = value1 + value2;
        }
        if (sign.equals("-")) {
            result = value1 - value2;
        }
        // Any of the eleven offsets can be chosen, so the wrong answer may sit above or below the
        // right one.
        Double resultWrong = result + wrongOffsets[new Random().nextInt(wrongOffsets.length)];

        qPojo.setRightAns(result);
        qPojo.setWrongAns(resultWrong);
        qPojo.setVal1(value1);
        qPojo.setVal2(value2);
        qPojo.setSign(sign);
        // Read back after the increment above, so the question number equals the count of
        // questions asked so far, 1 to 10.
        qPojo.setQuizNo(storeUserData.getInt("quiz_count"));
        return qPojo;
    }

    /**
     * Shows the loading dialog for 2 seconds, adds the first question fragment to frame_quiz and
     * starts its timer. It uses add here, while later questions replace the fragment through
     * loadFragment(QuizQPojo).
     */
    private void initView() {
        spotsDialog.show();
        handler.postDelayed(runnable, 2000);
        quizQPojoMain = initQuiz();
        fragment = new QuizFragment();
        fragment.setQuestionNumber(quizQPojoMain);
        // Registering this activity as listener routes the player's pick back to ans.
        fragment.setListner(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.question_slide_in, R.anim.question_slide_out, R.anim.question_slide_in, R.anim.question_slide_out);
        ft.add(R.id.frame_quiz, fragment, fragment.getClass().getName());
        ft.commit();
        loadTimer();
    }

    private int checkQuizCount() {
        return storeUserData.getInt("quiz_count");
    }

    /**
     * Resets the bar to a 0 to 10 range and starts an 11-second timer that ticks every second.
     * Each tick shows whole seconds left through integer division, so 4600 ms left shows 4, and
     * the bar drains as time runs out.
     */
    private void loadTimer() {

        binding.animateProgressBar.setMax(10);
        binding.animateProgressBar.setProgress(0);
        countDownTimer = new CountDownTimer(11000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                Log.d("CountDownTimer", "onTick :- " + String.valueOf(millisUntilFinished / 1000));
                int progress = (int) (millisUntilFinished / 1000);
                binding.animateProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                Log.d("CountDownTimer", "onFinish :- " + 0);
                binding.animateProgressBar.setProgress(0);
                // Reaching the end with no answer counts as a timeout: ans false with isTimeOut
                // true shows "Times UP!" and later bumps the missed counter.
                openDialog(false, true);
            }
        }.start();
    }

    /**
     * Swaps the question fragment in frame_quiz without adding it to the back stack, so back does
     * not step through earlier questions.
     */
    private void loadFragment(QuizQPojo question) {
        fragment = new QuizFragment();
        fragment.setQuestionNumber(question);
        fragment.setListner(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.question_slide_in, R.anim.question_slide_out, R.anim.question_slide_in, R.anim.question_slide_out);
        ft.replace(R.id.frame_quiz, fragment, fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Called by the fragment with whether the chosen answer was right. The timer is cancelled
     * first so its onFinish cannot open a second dialog for the same question.
     */
    @Override
    public void ans(boolean ans) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        openDialog(ans, false);
    }

    /**
     * Builds a non-cancelable result dialog, so the next button is the only way on. The outcome is
     * counted only when that button is pressed, not when the dialog opens. A right answer shows +2
     * in white; a wrong or timed-out one shows 0 in the accent colour.
     */
    private void openDialog(boolean ans, boolean isTimeOut) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        View dialogView = LayoutInflater.from(this).inflate(R.layout.quiz_result_dialog, null);
        QuizResultDialogBinding resultDialogBinding = DataBindingUtil.bind(dialogView);

        if (ans) {
            resultDialogBinding.txtTitle.setText("Congratulation...");
            resultDialogBinding.txtCoin.setText("+2");
            resultDialogBinding.txtCoin.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
        } else {
            if (isTimeOut) {
                resultDialogBinding.txtTitle.setText("Times UP!");
            } else {
                resultDialogBinding.txtTitle.setText("Opps...");
            }
            resultDialogBinding.txtCoin.setText("0");
            resultDialogBinding.txtCoin.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.colorAccent));
        }
        resultDialogBinding.ivNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // quiz_count already includes the question just answered, so values 1 to 9 lead to
                // another question and 10 ends the round after ten questions.
                if (storeUserData.getInt("quiz_count") < 10) {
                    Log.d("Quiz", "Constants.QUIZ_COUNT " + storeUserData.getInt("quiz_count"));
                    updateBoard(ans, isTimeOut);
                } else {
                    // The same tally as in updateBoard, done here at once because no further
                    // question follows.
                    if (ans) {
                        int count = storeUserData.getInt("quiz_count_true");
                        storeUserData.setInt("quiz_count_true", count + 1);
                    } else {
                        if (isTimeOut) {
                            int count = storeUserData.getInt("quiz_count_missed");
                            storeUserData.setInt("quiz_count_missed", count + 1);
                        } else {

                            int count = storeUserData.getInt("quiz_count_false");
                            storeUserData.setInt("quiz_count_false", count + 1);
                        }
                    }
                    Log.d("Quiz", "QUIZ_ANS_TRUE_COUNT " + storeUserData.getInt("quiz_count_true"));
                    Log.d("Quiz", "QUIZ_ANS_FALSE_COUNT " + storeUserData.getInt("quiz_count_false"));
                    // The new QuizResultActivity instance only carries its class for the Intent
                    // built in loadActivity.
                    openFragment(true, new QuizResultActivity());
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * After 300 ms, tallies the outcome from the flags, then builds the next question, swaps the
     * fragment and restarts the timer. initQuiz has to run before loadFragment because the new
     * fragment is handed the freshly built question.
     */
    private void updateBoard(final boolean ans, final boolean isTimeOut) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ans) {
                    int count = storeUserData.getInt("quiz_count_true");
                    storeUserData.setInt("quiz_count_true", count + 1);
                } else {
                    if (isTimeOut) {
                        int count = storeUserData.getInt("quiz_count_missed");
                        storeUserData.setInt("quiz_count_missed", count + 1);
                    } else {

                        int count = storeUserData.getInt("quiz_count_false");
                        storeUserData.setInt("quiz_count_false", count + 1);
                    }
                }
                Log.d("Quiz", "QUIZ_ANS_TRUE_COUNT " + storeUserData.getInt("quiz_count_true"));
                Log.d("Quiz", "QUIZ_ANS_FALSE_COUNT " + storeUserData.getInt("quiz_count_false"));
                quizQPojoMain = initQuiz();
                loadFragment(quizQPojoMain);
                loadTimer();
            }
        }, 300);
    }

    /**
     * Cancels the timer, the pending dismiss of the loading dialog and a pending next question so
     * none runs against this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void AddCoin(String coin, String word, boolean isDialogShow) {

    }

    /**
     * Requests one native ad that may come back as an app-install ad or a content ad. Either way,
     * is_small_ad chooses the small or large layout, NativeAdUtil fills it, and it replaces
     * whatever frameLayout held. Video starts muted, and a load failure shows a toast with the
     * error code.
     */
    private void loadNativeAd(Context context, boolean is_small_ad, FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView;
                if (is_small_ad) {
                    adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_small, null);
                } else {
                    adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                }
                NativeAdUtil.populateAppInstallAdView(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView;
                if (is_small_ad) {
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content_small, null);
                } else {
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                }
                NativeAdUtil.populateContentAdView(contentAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();


        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(context, "Failed to load native ad: "
                        + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    /**
     * Shows a loading dialog while an interstitial loads, then navigates in every outcome: after
     * the ad is closed when it loaded, or right away when it failed. isActivity decides whether
     * fragment is cast to an activity or to a support Fragment, so the object passed must match
     * the flag or the cast throws ClassCastException.
     */
    private void openFragment(boolean isActivity, Object fragment) {
        // Local dialog, separate from the field of the same name.
        SpotsDialog spotsDialog = new SpotsDialog(this, R.style.Custom);
        spotsDialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_interstitial_ad_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (isActivity) {
                    loadActivity((AppCompatActivity) fragment);
                } else {
                    loadFragment((android.support.v4.app.Fragment) fragment);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                spotsDialog.dismiss();
                if (isActivity) {
                    loadActivity((AppCompatActivity) fragment);
                } else {
                    loadFragment((android.support.v4.app.Fragment) fragment);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The loading dialog is dismissed before the ad shows, so onAdClosed only has to
                // navigate.
                spotsDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        interstitialAd.loadAd(AppUtil.getAdRequest());
    }

    /**
     * After 500 ms, starts a new instance of the given activity's class and finishes this one, so
     * back from there does not return to the quiz.
     */
    private void loadActivity(final AppCompatActivity activity) {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(QuizActivity.this, activity.getClass()));
                finish();
            }
        }, 500);
    }

    /**
     * After 500 ms, replaces frame_container and records the step on the back stack under the
     * fragment's class name, so back pops it again.
     */
    private void loadFragment(final android.support.v4.app.Fragment fragment) {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSupportFragmentManager()
                        .beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
                        .replace(R.id.frame_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
            }
        }, 500);
    }
}
