/*
 * Runs a prize-wheel screen. The spin count comes from the TAG_GET_SPIN request, and a tap on the
 * wheel arrow plays a two-stage rotation to a random segment. That segment's coin prize is
 * credited through TAG_ADD_COIN once an interstitial ad closes or fails to load. When the user
 * wants more spins, they can watch a rewarded video, with an interstitial as the fallback if the
 * video fails to load; a rewarded view becomes spins through TAG_ADD_SPIN when the user taps OK on
 * the result dialog. Each reward stores a timestamp under "timerMilliGame" that blocks further
 * videos for INTERVAL milliseconds, measured against the time returned by TAG_GET_TIME. The fields
 * adtime, time, isVideoRewarded and spinClickabe are shared state that the asynchronous callbacks
 * read and write.
 */
package com.app.spingreedy.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_ADD_COIN;
import static add.Native.com.admodule.Constants.TAG_ADD_SPIN;
import static add.Native.com.admodule.Constants.TAG_BALANCE;
import static add.Native.com.admodule.Constants.TAG_GET_SPIN;
import static add.Native.com.admodule.Constants.TAG_GET_TIME;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.activity.ThankYouActivity;
import com.app.spingreedy.databinding.BuyDialogBinding;
import com.app.spingreedy.databinding.FragmentSpinBinding;
import com.app.spingreedy.databinding.SpinGetDialogBinding;
import com.app.spingreedy.databinding.SpinRewardDialogBinding;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.Constants;
import com.app.spingreedy.util.NativeAdUtil;
import com.app.spingreedy.util.StoreUserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.robinhood.ticker.TickerUtils;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinFragment extends Fragment {

    /**
     * Binding for fragment_spin. Its root is the view returned from onCreateView, and every
     * handler reaches the wheel, the two counters and the buttons through it.
     */
    FragmentSpinBinding binding;
    /**
     * Shared progress spinner. showAd shows it while the spin interstitial loads, and most request
     * callbacks dismiss it.
     */
    SpotsDialog spotsDialog;
    /**
     * Set when a rewarded video reports a reward or the fallback interstitial loads. The OK button
     * of the reward dialog checks it to decide whether to call addSpin, then clears it.
     */
    boolean isVideoRewarded = false;
    int AppCount = 0;
    /**
     * Local key-value store holding the cooldown stamp under "timerMilliGame" and the cached
     * balance under "coin".
     */
    StoreUserData storeUserData;
    /**
     * Prize of the latest spin, set when the wheel's final rotation ends.
     */
    int coins = 0;
    /**
     * Rewarded video ad instance from the Mobile Ads SDK, loaded on demand by loadVideo.
     */
    RewardedVideoAd rewardedVideoAd;
    /**
     * interstitialAd is shown after each spin before coins are credited. replaceAd is the fallback
     * loaded when a rewarded video fails to load.
     */
    InterstitialAd interstitialAd, replaceAd;
    /**
     * Epoch milliseconds of the last granted video reward, read back from "timerMilliGame". A
     * value of 0 means no cooldown is running.
     */
    long adtime = 0;
    /**
     * Latest time from TAG_GET_TIME, or the device clock when that request fails or its answer
     * does not parse.
     */
    long time;
    Date date;
    /**
     * Cooldown between reward videos: 600000 ms, which is 10 minutes.
     */
    private final long INTERVAL = 600000;
    /**
     * At most one timer runs, because startTimer cancels the previous one before creating another.
     */
    private CountDownTimer countDownTimer;
    /**
     * Parses TAG_GET_TIME answers in this pattern. No time zone is set, so the device's default
     * zone applies.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Cleared while a spin plays so further arrow taps are ignored. It is set again when the spin
     * interstitial is shown or fails to load.
     */
    private boolean spinClickabe = true;
    /**
     * Posts the delayed banner insertion. onDestroyView clears it so the post never runs against a
     * view that is gone.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and storeUserData must exist before initView, whose setup reads both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spin, container, false);
        storeUserData = new StoreUserData(getActivity());
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        interstitialAd = new InterstitialAd(getActivity());
        replaceAd = new InterstitialAd(getActivity());

        spotsDialog = new SpotsDialog(getActivity(), R.style.Custom);
        // Both interstitials use the same ad unit id and differ only in the listeners attached
        // later.
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_interstitial_ad_id));
        replaceAd.setAdUnitId(getResources().getString(R.string.app_interstitial_ad_id));
        initView();
        // Adds the banner 700 ms after the view is built; onDestroyView drops this post if the
        // view goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.bannerAdView.addView(AppUtil.getAdview(getActivity()));
            }
        }, 700);
        // Restores a cooldown left from an earlier visit. The stored value is the epoch
        // milliseconds written when a reward was granted, and it is emptied when the timer
        // finishes.
        if (!new StoreUserData(getActivity()).getString("timerMilliGame").isEmpty()) {
            adtime = Long.parseLong(new StoreUserData(getActivity()).getString("timerMilliGame"));
        }
        if (adtime != 0) {
            // One-element array so the anonymous callback can lower the remaining time, since a
            // captured local long could not be reassigned.
            final long[] countDownTime = {INTERVAL};
            new AddShow().handleCall(getActivity(), TAG_GET_TIME, new HashMap<String, String>(), new ErrorListner() {
                @Override
                public void onLoaded(String res) {
                    spotsDialog.dismiss();
                    try {
                        date = format.parse(res);
                        time = date.getTime();
                        // Example: stored 1,000,000 and fetched 1,240,000 give 240,000 ms elapsed,
                        // so the timer restarts for 600,000 − 240,000 = 360,000 ms. If 600,000 ms
                        // or more have elapsed, no timer starts and adtime stays set until
                        // showTimeToast clears it.
                        long longVal = time - adtime;
                        if (longVal < countDownTime[0]) {
                            countDownTime[0] = countDownTime[0] - longVal;
                            startTimer(countDownTime[0]);
                        }
                    } catch (ParseException e) {
                        // If the answer does not parse, only the device clock is recorded and no
                        // timer restarts.
                        time = System.currentTimeMillis();
                    }

                }

                @Override
                public void onFailed(String msg) {
                    spotsDialog.dismiss();
                    time = System.currentTimeMillis();
                }
            });
        }
        // Swaps in WalletFragment with slide animations and adds the transaction to the back
        // stack, so Back returns to this screen.
        binding.wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in,
                        R.anim.slide_out, R.anim.slide_in, R.anim.slide_out).replace(R.id.frame_container, new WalletFragment()).addToBackStack(null).commit();
            }
        });


        // Fallback for a failed rewarded video: this interstitial is shown as soon as it loads,
        // and closing it grants the same reward and cooldown as a watched video.
        replaceAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The reward dialog appears first. The spins are added only when its OK button is
                // tapped, which works because onAdLoaded already set isVideoRewarded.
                showRewardVideoDialog("Now , You have rewarded 3 more spin.");
                spotsDialog.show();
                // Stamps the cooldown start with the fetched time, or the device clock if the
                // request fails or the answer does not parse, then starts the full 10-minute
                // timer.
                new AddShow().handleCall(getActivity(), TAG_GET_TIME, new HashMap<String, String>(), new ErrorListner() {
                    @Override
                    public void onLoaded(String res) {
                        spotsDialog.dismiss();
                        try {
                            date = format.parse(res);
                            time = date.getTime();
                            new StoreUserData(getActivity()).setString("timerMilliGame", "" + time);
                            startTimer(INTERVAL);
                        } catch (ParseException e) {
                            time = System.currentTimeMillis();
                            new StoreUserData(getActivity()).setString("timerMilliGame", "" + time);
                            startTimer(INTERVAL);

                        }

                    }

                    @Override
                    public void onFailed(String msg) {
                        spotsDialog.dismiss();
                        time = System.currentTimeMillis();
                        new StoreUserData(getActivity()).setString("timerMilliGame", "" + time);
                        startTimer(INTERVAL);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (spotsDialog.isShowing()) {
                    spotsDialog.dismiss();
                }
                // isVideoRewarded is left as it was, so the dialog's OK adds spins only if another
                // path already set it.
                showRewardVideoDialog("Reward Video not available please try after some time.");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The reward is marked on load rather than on close, so any display of the
                // fallback interstitial counts as rewarded.
                isVideoRewarded = true;
                replaceAd.show();
            }
        });
        return binding.getRoot();
    }

    /**
     * Wires the buy-spin, wheel-arrow and back buttons and starts the first spin-count request. It
     * also gives the coin ticker the bundled font and the stored balance.
     */
    private void initView() {
        binding.ivAddSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy dialog, whose watch-video button either reports the remaining cooldown or
                // starts a rewarded video.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().dimAmount = 0.5f;
                dialog.setCancelable(true);
                dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.buy_dialog, null);
                dialog.setContentView(dialogView);
                BuyDialogBinding buyDialogBinding = DataBindingUtil.bind(dialogView);

                buyDialogBinding.txtTitle.setText("Buy Spin");
                buyDialogBinding.ivWatchVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();


                        // Reloads the cooldown stamp because startTimer or showTimeToast may have
                        // cleared it since the view was created. While adtime is nonzero, the
                        // fresh time goes to showTimeToast, which reports the wait or, once 10
                        // minutes have passed, clears the stamp and loads the video.
                        if (!new StoreUserData(getActivity()).getString("timerMilliGame").isEmpty()) {
                            adtime = Long.parseLong(new StoreUserData(getActivity()).getString("timerMilliGame"));
                        }
                        if (adtime != 0) {
                            new AddShow().handleCall(getActivity(), TAG_GET_TIME, new HashMap<String, String>(), new ErrorListner() {
                                @Override
                                public void onLoaded(String res) {
                                    spotsDialog.dismiss();
                                    try {
                                        date = format.parse(res);
                                        time = date.getTime();
                                        showTimeToast(time);
                                    } catch (ParseException e) {
                                        time = System.currentTimeMillis();
                                        showTimeToast(time);
                                    }
                                }

                                @Override
                                public void onFailed(String msg) {
                                    spotsDialog.dismiss();
                                    time = System.currentTimeMillis();
                                    showTimeToast(time);
                                }
                            });

                        } else {
                            // No stamp means no cooldown, so the video loads at once.
                            loadVideo();

                        }


                    }
                });


                dialog.show();
            }
        });
        // Fetches the spin count now. onResume requests it again, so the first display issues two
        // requests.
        getSpin();

        binding.spinArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wheel spins only when the spin ticker does not read exactly "0"; a zero
                // count opens the get-spin dialog instead.
                if (!binding.txtSpin.getText().toString().equals("0")) {
                    if (spinClickabe) {
                        // nextInt returns 0 to SPIN_VALUE − 1, while spinNow assigns prizes only
                        // to indexes 0 to 9.
                        int randomInt = new Random().nextInt(Constants.SPIN_VALUE);
                        spinNow(randomInt);

                    }
                } else {
                    showGetSpinDialog();
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Both tickers animate through the ticker library's default digit list.
        binding.txtCoin.setCharacterList(TickerUtils.getDefaultNumberList());
        binding.txtSpin.setCharacterList(TickerUtils.getDefaultNumberList());
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + getActivity().getString(R.string.font_bordom));
        binding.txtCoin.setTypeface(custom_font);
        // Shows the balance cached under "coin", which getBalance refreshes after each credit.
        binding.txtCoin.setText("" + storeUserData.getString("coin"));

    }

    /**
     * Requests the spin count and shows the "data" field in the spin ticker when "status" is "1".
     * Any other status is toasted from "msg", and a reply that is not valid JSON is only logged.
     */
    private void getSpin() {
        new AddShow().handleCall(getActivity(), TAG_GET_SPIN, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(String res) {
                spotsDialog.dismiss();
                Log.d("Response", "response : " + res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("status").equals("1")) {
                        binding.txtSpin.setText(jsonObject.getString("data"));
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // Tries again after a pause; a post from a screen that has left the window never runs
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each failure schedules exactly one new attempt, so requests repeat every
                        // 5 seconds until one gets a reply.
                        getSpin();
                    }
                }, 5000);
                Log.d("Response", "response : " + msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the spin count every time the fragment resumes, on top of the request made
        // from initView.
        getSpin();
    }

    @Override
    public void onDestroyView() {
        // Removes the pending banner post before the view is torn down, so it never calls addView
        // on a destroyed layout.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Non-cancelable message dialog shown after a video or its fallback. The earn-spin row is
     * hidden, and OK turns a pending reward into spins through addSpin.
     */
    private void showRewardVideoDialog(String msg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.spin_get_dialog, null);
        SpinGetDialogBinding resultDialogBinding = DataBindingUtil.bind(dialogView);


        resultDialogBinding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        resultDialogBinding.rlEarnSpin.setVisibility(View.GONE);
        resultDialogBinding.txtTitle.setText(msg);
        resultDialogBinding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing the flag after OK means one reward yields one addSpin call, even if the
                // dialog is shown again later.
                if (isVideoRewarded) {
                    addSpin();
                }
                isVideoRewarded = false;
            }
        });

        // Runs the same cooldown check as the buy dialog's watch-video button.
        resultDialogBinding.ivEarnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (!new StoreUserData(getActivity()).getString("timerMilliGame").isEmpty()) {
                    adtime = Long.parseLong(new StoreUserData(getActivity()).getString("timerMilliGame"));
                }
                if (adtime != 0) {
                    new AddShow().handleCall(getActivity(), TAG_GET_TIME, new HashMap<String, String>(), new ErrorListner() {
                        @Override
                        public void onLoaded(String res) {
                            spotsDialog.dismiss();
                            try {
                                date = format.parse(res);
                                time = date.getTime();
                                showTimeToast(time);
                            } catch (ParseException e) {
                                time = System.currentTimeMillis();
                                showTimeToast(time);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            spotsDialog.dismiss();
                            time = System.currentTimeMillis();
                            showTimeToast(time);
                        }
                    });

                } else {
                    loadVideo();

                }
            }
        });

        dialog.setContentView(dialogView);
        // The width is set after setContentView so the dialog spans the screen and wraps its
        // content in height.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Counts down the remaining cooldown. Ticks only log minutes and seconds; the finish clears
     * adtime and the stored stamp so the next watch-video tap loads a video directly.
     */
    private void startTimer(long milli) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(milli, 1000) {
            public void onTick(long millis) {
                long seconds = millis / 1000;
                long minutes = seconds / 60;
                // Example: millis 245,300 gives minutes 4, then 245,300 − 240,000 = 5,300 ms, so
                // seconds is 5 and the log reads "4:5".
                seconds = millis - (minutes * (60 * 1000));
                seconds = seconds / 1000;
                Log.d("TIME **** ", minutes + ":" + seconds);
            }

            public void onFinish() {
                adtime = 0;
                storeUserData.setString("timerMilliGame", "");
            }
        }.start();

    }

    /**
     * Asks for spins to be added and, on any reply, refreshes the count through getSpin. A failure
     * is only logged.
     */
    private void addSpin() {
        // This local spinner shadows the shared field, so showing and dismissing it leaves the
        // field's dialog untouched.
        SpotsDialog spotsDialog = new SpotsDialog(getActivity(), R.style.Custom);
        spotsDialog.show();
        new AddShow().handleCall(getActivity(), TAG_ADD_SPIN, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(String res) {
                spotsDialog.dismiss();
                Log.d("Response", "response : " + res);
                getSpin();
            }

            @Override
            public void onFailed(String msg) {
                spotsDialog.dismiss();
                Log.d("Response", "response : " + msg);
            }
        });
    }

    /**
     * Shown when the spin ticker reads "0". Its earn-spin button runs the same cooldown check, and
     * OK closes the dialog and clears isVideoRewarded without adding spins.
     */
    private void showGetSpinDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.spin_get_dialog, null);
        SpinGetDialogBinding resultDialogBinding = DataBindingUtil.bind(dialogView);

        resultDialogBinding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        // The message comes from an HTML string resource, so its markup is rendered as styled
        // text.
        resultDialogBinding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.spin_msg)));
        resultDialogBinding.rlEarnSpin.setVisibility(View.VISIBLE);
        resultDialogBinding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.spin_msg)));
        resultDialogBinding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isVideoRewarded = false;
            }
        });
        resultDialogBinding.ivEarnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (!new StoreUserData(getActivity()).getString("timerMilliGame").isEmpty()) {
                    adtime = Long.parseLong(new StoreUserData(getActivity()).getString("timerMilliGame"));
                }
                if (adtime != 0) {
                    new AddShow().handleCall(getActivity(), TAG_GET_TIME, new HashMap<String, String>(), new ErrorListner() {
                        @Override
                        public void onLoaded(String res) {
                            spotsDialog.dismiss();
                            try {
                                date = format.parse(res);
                                time = date.getTime();
                                showTimeToast(time);
                            } catch (ParseException e) {
                                time = System.currentTimeMillis();
                                showTimeToast(time);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            spotsDialog.dismiss();
                            time = System.currentTimeMillis();
                            showTimeToast(time);
                        }
                    });

                } else {
                    loadVideo();

                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Starts loading a rewarded video behind a local spinner. The listener shows the video once
     * loaded, records whether a reward was earned, and falls back to replaceAd if loading fails.
     */
    private void loadVideo() {
        final SpotsDialog spotsDialog = new SpotsDialog(getActivity(), R.style.Custom);
        spotsDialog.show();

        rewardedVideoAd.loadAd(getActivity().getResources().getString(R.string.app_reward_video_ad_id),
                AppUtil.getAdRequest());
        // The instance is shared, so setting the listener replaces the one attached by any earlier
        // call.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("video", "onRewardedVideoAdLoaded");
                spotsDialog.dismiss();
                rewardedVideoAd.show();

            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("video", "onRewardedVideoAdClosed");
                // If onRewarded has not set the flag by the time the video closes, no reward is
                // granted and the user is told to watch the full video.
                if (!isVideoRewarded) {
                    showRewardVideoDialog("To Earn free spin please see full video.");
                } else {
                    // As in the fallback path, the reward dialog appears first, then the cooldown
                    // stamp is written with the fetched time or the device clock before the
                    // 10-minute timer starts.
                    showRewardVideoDialog("Now , You have rewarded 3 more spin.");
                    spotsDialog.show();
                    new AddShow().handleCall(getActivity(), TAG_GET_TIME, new HashMap<String, String>(), new ErrorListner() {
                        @Override
                        public void onLoaded(String res) {
                            spotsDialog.dismiss();
                            try {
                                date = format.parse(res);
                                time = date.getTime();
                                new StoreUserData(getActivity()).setString("timerMilliGame", "" + time);
                                startTimer(INTERVAL);
                            } catch (ParseException e) {
                                time = System.currentTimeMillis();
                                new StoreUserData(getActivity()).setString("timerMilliGame", "" + time);
                                startTimer(INTERVAL);

                            }

                        }

                        @Override
                        public void onFailed(String msg) {
                            spotsDialog.dismiss();
                            time = System.currentTimeMillis();
                            new StoreUserData(getActivity()).setString("timerMilliGame", "" + time);
                            startTimer(INTERVAL);
                        }
                    });

                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                isVideoRewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("video", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                spotsDialog.dismiss();
                Log.e("video", "onRewardedVideoAdFailedToLoad" + i);
                if (spotsDialog.isShowing()) {
                    spotsDialog.dismiss();
                }
                // Loads the fallback interstitial; the listener attached in onCreateView shows it
                // as soon as it loads.
                replaceAd.loadAd(new AdRequest.Builder().build());


            }
        });
    }

    /**
     * Compares the given time with adtime. While less than INTERVAL has passed, it toasts the
     * remaining wait as mm:ss; otherwise it clears the stored stamp and loads a rewarded video.
     */
    public void showTimeToast(long time) {
        long longVal = time - adtime;

        if (longVal < INTERVAL) {
            long seconds1 = longVal / 1000;
            long minutes1 = seconds1 / 60;
            seconds1 = longVal - (minutes1 * (60 * 1000));
            seconds1 = seconds1 / 1000;
            Log.d("TIME **** ", minutes1 + ":" + seconds1);
            // Example: 240,000 ms elapsed leaves 360,000 ms, shown as "06:00", and 475,000 ms
            // elapsed leaves 125,000 ms, shown as "02:05". A fetched time earlier than adtime
            // gives a negative elapsed value, which also lands in this branch.
            Toast.makeText(getActivity(), "You can Watch Video" + " after " + String.format("%02d:%02d", (INTERVAL - longVal) / 60000, (INTERVAL - longVal) / 1000 % 60) + " minutes.", Toast.LENGTH_SHORT).show();
        } else {
            adtime = 0;
            new StoreUserData(getActivity()).setString("timerMilliGame", "");
            loadVideo();
        }
    }

    /**
     * Plays a spin in two stages. The R.anim.spinrotate animation runs first, its end starts a
     * rotation that stops on segment randomInt, and the rotation's end picks the prize and hands
     * it to showAd.
     */
    private void spinNow(int randomInt) {

        spinClickabe = false;

        final int spinOption = 10;
        // Ten segments of 36 degrees each.
        int segmentAngle = 360 / spinOption;
        // Example: randomInt 3 ends at 360 − 108 = 252 degrees after (10 − 3) × 36 + 1000 = 1252
        // ms. randomInt 0 makes a full 360-degree turn in 1360 ms. Both pivots sit at the wheel's
        // center.
        RotateAnimation rotate = new RotateAnimation(0, 360 - (segmentAngle * randomInt),
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration((spinOption - randomInt) * segmentAngle + 1000);
        rotate.setInterpolator(new DecelerateInterpolator());
        // Keeps the wheel at its final angle once the rotation ends, instead of snapping back to
        // the start.
        rotate.setFillAfter(true);

        binding.spinnWheel.setDrawingCacheEnabled(true);
        final RotateAnimation spinAnim = (RotateAnimation) AnimationUtils.loadAnimation(
                binding.getRoot().getContext(), R.anim.spinrotate);

        spinAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second stage starts only after the first animation ends, so the wheel never
                // runs both at once.
                binding.spinnWheel.startAnimation(rotate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Maps the segment index to a prize, from 0 → 25 up to 9 → 1000. An index with no
                // case leaves coins at the previous spin's value.
                switch (randomInt) {
                    case 0:
                        coins = 25;
                        break;
                    case 1:
                        coins = 75;
                        break;
                    case 2:
                        coins = 50;
                        break;
                    case 3:
                        coins = 100;
                        break;
                    case 4:
                        coins = 150;
                        break;
                    case 5:
                        coins = 175;
                        break;
                    case 6:
                        coins = 200;
                        break;
                    case 7:
                        coins = 300;
                        break;
                    case 8:
                        coins = 500;
                        break;
                    case 9:
                        coins = 1000;
                        break;
                }

                showAd(coins);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.spinnWheel.startAnimation(spinAnim);
    }

    /**
     * Loads the spin interstitial behind the shared spinner. The prize is credited after the ad is
     * closed, or straight away if it cannot load, and the wheel is re-enabled either way.
     */
    private void showAd(final int coins) {
        spotsDialog.show();

        interstitialAd.loadAd(AppUtil.getAdRequest());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // spinClickabe was already set by showAd() when the ad was shown, so only the
                // credit remains.
                AddCoin(coins, "Spin");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                spotsDialog.dismiss();
                spinClickabe = true;
                AddCoin(coins, "Spin");

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                spotsDialog.dismiss();
                // Calls the no-argument overload, which shows the ad and re-enables the wheel.
                showAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d("Application", "onAdLeftApplication");
            }

        });
    }

    private void showAd() {
        interstitialAd.show();
        spinClickabe = true;
    }

    /**
     * Result dialog for a spin. A coin of −1 shows a thumbs-down "Hard Luck" with 0; any other
     * value shows that amount, and the next button credits it through AddCoin. The wheel is
     * re-enabled as soon as the dialog opens.
     */
    private void openDialog(int coin) {
        spinClickabe = true;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.spin_reward_dialog, null);
        SpinRewardDialogBinding resultDialogBinding = DataBindingUtil.bind(dialogView);


        if (coin == -1) {
            resultDialogBinding.txtTitle.setText("Oops! \n Hard Luck");
            resultDialogBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.thumb_down));
            resultDialogBinding.txtCoin.setText("0");
            resultDialogBinding.txtCoin.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            resultDialogBinding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        } else {
            resultDialogBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.thumb_up));
            resultDialogBinding.txtTitle.setText("Congratulation ! \n You Earn");
            resultDialogBinding.txtCoin.setText("" + coin);
            resultDialogBinding.txtCoin.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            resultDialogBinding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
        resultDialogBinding.ivNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (coin != -1) {
                    AddCoin(coin, "Spin");
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Sends a coin credit titled "<title> Bonus" with the amount. Status "1" opens
     * ThankYouActivity, other statuses toast "msg", and a failed request only toasts its message.
     */
    public void AddCoin(double coin, String title) {

        final SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.Custom);
        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("title", title + " Bonus");
        // coin is a double, so a prize of 25 is sent as "25.0".
        map.put("amount", "" + coin);
        new AddShow().handleCall(getActivity(), TAG_ADD_COIN, map, new ErrorListner() {
            @Override
            public void onLoaded(String res) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("status").equals("1")) {
                        startActivity(new Intent(getActivity(), ThankYouActivity.class));
                    } else {
                        Toast.makeText(getActivity(), "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any reply, even one whose JSON could not be read, so the ticker
                // follows the server's balance.
                getBalance();
            }

            @Override
            public void onFailed(String msg) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Fetches the balance and, on status "1", caches data.current_balance under "coin" and shows
     * it in the coin ticker. Failures and other statuses leave the display unchanged.
     */
    private void getBalance() {
        new AddShow().handleCall(getActivity(), TAG_BALANCE, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    Log.d("getBalance", "" + jsonObject.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        String current_balance = jsonObject.getJSONObject("data").getString("current_balance");
                        storeUserData.setString("coin", current_balance);
                        binding.txtCoin.setText("" + storeUserData.getString("coin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });

    }

    /**
     * Builds a native ad loader that accepts both app-install and content formats. Whichever ad
     * loads is inflated into a small layout when isHome is true or a full one otherwise, filled
     * through NativeAdUtil, and placed in fCNativeAd in place of any earlier child.
     */
    private void loadNativeAd(Context mContext, boolean isHome, final FrameLayout fCNativeAd) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.app_native_ad_id));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView;
                if (isHome) {
                    adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_small, null);
                } else {
                    adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                }
                NativeAdUtil.populateAppInstallAdView(appInstallAd, adView);
                fCNativeAd.removeAllViews();
                fCNativeAd.addView(adView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView;
                if (isHome) {
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content_small, null);
                } else {
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                }
                NativeAdUtil.populateContentAdView(contentAd, adView);
                fCNativeAd.removeAllViews();
                fCNativeAd.addView(adView);
            }
        });


        // Video inside native ads starts muted.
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
                // A load failure only toasts the error code, leaving fCNativeAd as it was.
                Toast.makeText(mContext, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("AEBD57A9CD99AD82560C6EDA4B1C16283").build());
    }


}
