/*
 * Gates the quiz behind a two-minute wait after the last finish time stored in StoreUserData.
 * onCreate compares that time with the clock and shows either the play button or a countdown,
 * which swaps back to the play button when it runs out. Tapping play loads an interstitial ad and,
 * once the ad is closed or fails to load, opens QuizActivity after a short delay and finishes this
 * screen.
 */
package com.app.spingreedy.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.ActivityCheckQuizBinding;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.StoreUserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import dmax.dialog.SpotsDialog;

import java.util.concurrent.TimeUnit;

public class PlayCheckActivity extends AppCompatActivity {
    private ActivityCheckQuizBinding binding;

    private TickerView txt_time_minute, txt_time_second;
    private CountDownTimer countDownTimer;
    private StoreUserData storeUserData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_quiz);

        storeUserData = new StoreUserData(this);
        // An empty value means no finish time is recorded and play is shown at once; otherwise it
        // must be epoch milliseconds, since Long.parseLong throws on other text.
        String time = storeUserData.getString("quiz_finish_time");
        binding.bannerAdView.addView(AppUtil.getAdview(this));

        if (time.isEmpty()) {
            binding.llPlay.setVisibility(View.VISIBLE);
            binding.llTime.setVisibility(View.GONE);
        } else {
            Long playTime = Long.parseLong(time);
            // Adds the 120000 ms wait. Example: finish at 1,000,000 and now 1,050,000 gives
            // 1,120,000, so 70,000 ms remain and the timer starts at 01:10.
            playTime = playTime + (1000 * 60 * 2);
            if (System.currentTimeMillis() > playTime) {
                binding.llPlay.setVisibility(View.VISIBLE);
                binding.llTime.setVisibility(View.GONE);
            } else {
                binding.llPlay.setVisibility(View.GONE);
                binding.llTime.setVisibility(View.VISIBLE);
                long remaintime = playTime - System.currentTimeMillis();
                startTimer(remaintime);
            }
        }
        // The ticker views are looked up after startTimer, but the first tick is delivered as a
        // posted message once onCreate has returned, so they are set by then.
        txt_time_minute = findViewById(R.id.txt_time_minute);
        txt_time_second = findViewById(R.id.txt_time_second);
        txt_time_second.setCharacterList(TickerUtils.getDefaultNumberList());
        txt_time_minute.setCharacterList(TickerUtils.getDefaultNumberList());
        binding.llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A QuizActivity instance is passed only so loadActivity can read its class for
                // the Intent.
                openFragment(true, new QuizActivity());
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Counts down the remaining wait at one-second intervals; the timer is kept in a field so
     * onDestroy can cancel it.
     */
    private void startTimer(long remaintime) {

        countDownTimer = new CountDownTimer(remaintime, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.d("onTick", "onTick" + millisUntilFinished);
                // Minutes within the hour and seconds within the minute: 70,000 ms gives 1 minute
                // and 70 − 60 = 10 seconds, shown as 01 and 10.
                long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes
                        (TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds
                        (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                txt_time_minute.setText(String.format("%02d", min));
                txt_time_second.setText(String.format("%02d", sec));
            }

            // When the wait ends the play button returns without rereading the stored time.
            public void onFinish() {
                binding.llPlay.setVisibility(View.VISIBLE);
                binding.llTime.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the views after the screen is gone; the field is
        // null when no wait was pending.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * isActivity decides whether fragment is cast to AppCompatActivity or Fragment, so the object
     * passed must match that flag or the cast throws.
     */
    private void openFragment(boolean isActivity, Object fragment) {
        final SpotsDialog spotsDialog = new SpotsDialog(this, R.style.Custom);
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
                    loadFragment((Fragment) fragment);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The spinner is dismissed here and in onAdLoaded; onAdClosed only follows a shown
                // ad, whose load already dismissed it.
                spotsDialog.dismiss();
                if (isActivity) {
                    loadActivity((AppCompatActivity) fragment);
                } else {
                    loadFragment((Fragment) fragment);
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
                spotsDialog.dismiss();
                // The ad is shown as soon as it loads; navigation waits until the user closes it.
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
     * After 500 ms starts a new instance of the given object's class and finishes this screen, so
     * Back from the quiz does not return here.
     */
    private void loadActivity(final AppCompatActivity activity) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(PlayCheckActivity.this, activity.getClass()));
                PlayCheckActivity.this.finish();
            }
        }, 500);
    }

    /**
     * After 500 ms replaces the content of frame_container with the fragment, using slide
     * animations and a back-stack entry named by its class.
     */
    private void loadFragment(final Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in, R.anim.slide_out,
                                R.anim.slide_in,
                                R.anim.slide_out)
                        .replace(R.id.frame_container, fragment)
                        .addToBackStack(fragment.getClass().getName())
                        .commit();
            }
        }, 500);

    }
}
