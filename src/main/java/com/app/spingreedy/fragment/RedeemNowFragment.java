/*
 * Shows the stored coin balance and a set of payout buttons, and runs a two-stage withdraw dialog
 * for the chosen payment method and amount. onClick maps each button to a method code and an
 * amount string and opens opnPaymentDialog in input mode. Submitting a non-empty address calls
 * callRedeemApi, which sends amount, address and method through AddShow.handleCall with
 * TAG_MAKE_REQUEST. The reply's msg is then shown by opnPaymentDialog again, in result mode, with
 * the input fields hidden. onCreateView must run before any click handler, because it sets the
 * binding and registers every listener.
 */
package com.app.spingreedy.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_MAKE_REQUEST;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.FragmentRedeemNowBinding;
import com.app.spingreedy.databinding.WinnerListItemBinding;
import com.app.spingreedy.databinding.WithdrawDialogBinding;
import com.app.spingreedy.util.AppUtil;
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

public class RedeemNowFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read by initView and every dialog and click path, so it must be
     * assigned before any of them runs.
     */
    private FragmentRedeemNowBinding binding;
    /**
     * Created in initView from the hosting activity.
     */
    private StoreUserData storeUserData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation must come first, since initView reads binding.ivBack.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem_now, container, false);
        initView();

        // The balance is read once from the value stored under "coin" when the view is created.
        binding.txtBalance.setText(new StoreUserData(getActivity()).getString("coin"));
        binding.bannerAdView.addView(AppUtil.getAdview(getActivity()));
        // All twelve payout buttons share this fragment as their listener, and onClick tells them
        // apart by view id.
        binding.payoutPaytm10.setOnClickListener(this);
        binding.payoutPaytm30.setOnClickListener(this);
        binding.payoutPaytm50.setOnClickListener(this);
        binding.payoutUpi10.setOnClickListener(this);
        binding.payoutUpi30.setOnClickListener(this);
        binding.payoutUpi50.setOnClickListener(this);
        binding.payoutPkr10.setOnClickListener(this);
        binding.payoutPkr30.setOnClickListener(this);
        binding.payoutInterPaypal2.setOnClickListener(this);
        binding.payoutInterPaypal5.setOnClickListener(this);
        binding.payoutInterBitcoin2.setOnClickListener(this);
        binding.payoutInterBitcoin5.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * The dialog has two roles. When isResult is false, res is the amount to redeem, and method
     * chooses the title, hint and empty-field toast: 0 Paytm, 1 UPI, 2 Jazz Cash, 3 PayPal, any
     * other value bitcoin. When isResult is true, res is the text to show and method is not read.
     */
    private void opnPaymentDialog(final int method, final boolean isResult, final String res) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0.5 half-darkens the screen behind the dialog.
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        // Back presses and outside touches do not close the dialog, so it closes only through
        // ivCancel or ivOk.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.withdraw_dialog, null);
        final WithdrawDialogBinding resultDialogBinding = DataBindingUtil.bind(view);
        resultDialogBinding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        // Input stage: the OK label becomes "Submit", and the title and hint follow the method
        // code.
        if (!isResult) {
            resultDialogBinding.txtOk.setText("Submit");
            if (method == 0) {
                resultDialogBinding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.paytm_header)));
                resultDialogBinding.edtPaymentAddress.setHint("Enter Paytm Number");
                resultDialogBinding.edtPaymentAddress.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

            } else if (method == 1) {
                resultDialogBinding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.upi_header)));
                resultDialogBinding.edtPaymentAddress.setHint("Enter Upi Address");
                resultDialogBinding.edtPaymentAddress.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            } else if (method == 2) {
                resultDialogBinding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.pak_header)));
                resultDialogBinding.edtPaymentAddress.setHint("Enter Jazz Cash Number");
                resultDialogBinding.edtPaymentAddress.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            } else if (method == 3) {
                resultDialogBinding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.paypal_header)));
                resultDialogBinding.edtPaymentAddress.setHint("Enter Paypal Address");
                resultDialogBinding.edtPaymentAddress.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            } else {
                // This branch covers code 4 and any other value that does not match 0 to 3.
                resultDialogBinding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.bit_header)));
                resultDialogBinding.edtPaymentAddress.setHint("Enter bitcoin Wallet Address");
                resultDialogBinding.edtPaymentAddress.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            }
        } else {
            // Result stage: the title carries the server's message, and with the address field,
            // amount field and both cancel controls gone, ivOk is the way to close the dialog.
            resultDialogBinding.txtTitle.setText(res);
            resultDialogBinding.edtPaymentAddress.setVisibility(View.GONE);
            resultDialogBinding.edtPaymentAmount.setVisibility(View.GONE);
            resultDialogBinding.ivCancel.setVisibility(View.GONE);
            resultDialogBinding.rlBtnCancel.setVisibility(View.GONE);
        }

        // Closes the input dialog without sending anything.
        resultDialogBinding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The same button submits in input mode and only dismisses in result mode.
        resultDialogBinding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isResult) {
                    // Trimming makes whitespace-only input count as empty. For example, "   " with
                    // method 1 shows the UPI toast and leaves the dialog open.
                    if (resultDialogBinding.edtPaymentAddress.getText().toString().trim().isEmpty()) {
                        if (method == 0) {
                            Toast.makeText(getActivity(), "Please enter paytm number", Toast.LENGTH_SHORT).show();
                        } else if (method == 1) {
                            Toast.makeText(getActivity(), "Please enter UPI address", Toast.LENGTH_SHORT).show();
                        } else if (method == 2) {
                            Toast.makeText(getActivity(), "Please enter jazz cash number", Toast.LENGTH_SHORT).show();
                        } else if (method == 3) {
                            Toast.makeText(getActivity(), "Please enter paypal address", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Please enter bitcoin wallet address", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The input dialog is dismissed before the request starts, so the result
                        // dialog opened later does not stack on top of it.
                        dialog.dismiss();
                        // res is still the amount string from onClick here. The address is sent
                        // untrimmed, so " abc " keeps its spaces.
                        callRedeemApi(res, method, resultDialogBinding.edtPaymentAddress.getText().toString());
                    }
                } else {
                    dialog.dismiss();

                }
            }
        });
        dialog.setContentView(view);
        // Must follow setContentView. It makes the dialog span the screen width while its height
        // wraps the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Sends a redeem request. amount is the amount string from onClick, type is the method code 0
     * to 4, and address is the text the user entered. A spinner stays up until either callback
     * arrives.
     */
    private void callRedeemApi(String amount, int type, String address) {
        final SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.Custom);
        dialog.show();
        // The keys "amount", "number" and "method" form the request body passed to handleCall.
        Map<String, String> map   = new HashMap<>();
        map.put("amount", amount);
        map.put("number", address);
        // The method code is sent as decimal text, for example 3 becomes "3".
        map.put("method", type + "");
        // handleCall reports through exactly one of the two listener methods below.
        new AddShow().handleCall(getActivity(), TAG_MAKE_REQUEST, map, new ErrorListner() {
            @Override
            public void onLoaded(String string) {
                Log.d("callRedeemApi", "callRedeemApi" + string);
                // The spinner is dismissed before parsing, so it closes even when the reply cannot
                // be parsed.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A reply without "msg", or one that is not a JSON object, throws
                    // JSONException. The catch below then only prints it, and no result dialog
                    // appears.
                    String msg = jsonObject.getString("msg");
                    // Both status values open the same result dialog showing msg, so only the
                    // message text tells success from failure.
                    if (jsonObject.getString("status").equals("1")) {
                        opnPaymentDialog(0, true, msg);
                    } else {
                        opnPaymentDialog(0, true, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String string) {
                // On failure only the spinner is closed. No message is shown, and the payout
                // buttons can be tapped again.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * Called from onCreateView after the binding exists.
     */
    private void initView() {
        storeUserData = new StoreUserData(getActivity());
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * Requests one native ad in either the app-install or the content format. Whichever format
     * arrives is inflated into a small or full layout, filled by NativeAdUtil and placed in
     * frameLayout. A load failure only shows a toast with the error code.
     */
    private void loadNativeAd(final Context context, final boolean small, final FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));
        builder
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        try {
                            NativeAppInstallAdView adView;
                            // small selects the compact layout for the ad.
                            if (small)
                                adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_small, null);
                            else
                                adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                            NativeAdUtil.populateAppInstallAdView(ad, adView);
                            // Clearing first keeps a single ad view in the frame, even if a later
                            // ad replaces an earlier one.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                try {
                    NativeContentAdView adView;
                    if (small)
                        adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content_small, null);
                    else
                        adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);

                    NativeAdUtil.populateContentAdView(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The listener is attached before build(), so load failures reach onAdFailedToLoad.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Toast.makeText(context, "Failed to load native ad: "
                        + i, Toast.LENGTH_SHORT).show();
            }
        }).build();
        // The request registers one test-device id with the ad library before loading.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("AEBD57A9CD99AD82560C6EDA4B1C16283").build());
    }

    @Override
    public void onClick(View v) {
        // Each payout id maps to a method code and an amount string passed as res. For example,
        // payout_upi_30 gives method 1 and "75000", payout_pkr_10 gives method 2 and "40000", and
        // payout_inter_bitcoin_5 gives method 4 and "500000". iv_back instead pops the activity's
        // fragment back stack.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.payout_paytm_10:
                opnPaymentDialog(0, false, "30000");
                break;
            case R.id.payout_paytm_30:
                opnPaymentDialog(0, false, "75000");
                break;
            case R.id.payout_paytm_50:
                opnPaymentDialog(0, false, "100000");
                break;
            case R.id.payout_upi_10:
                opnPaymentDialog(1, false, "30000");
                break;
            case R.id.payout_upi_30:
                opnPaymentDialog(1, false, "75000");
                break;
            case R.id.payout_upi_50:
                opnPaymentDialog(1, false, "100000");
                break;
            case R.id.payout_pkr_10:
                opnPaymentDialog(2, false, "40000");
                break;
            case R.id.payout_pkr_30:
                opnPaymentDialog(2, false, "100000");
                break;
            case R.id.payout_inter_paypal_2:
                opnPaymentDialog(3, false, "300000");
                break;
            case R.id.payout_inter_paypal_5:
                opnPaymentDialog(3, false, "500000");
                break;
            case R.id.payout_inter_bitcoin_2:
                opnPaymentDialog(4, false, "300000");
                break;
            case R.id.payout_inter_bitcoin_5:
                opnPaymentDialog(4, false, "500000");
                break;

        }
    }

    /**
     * Row count is fixed and binding sets nothing, so every row shows winner_list_item as
     * inflated.
     */
    private class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_list_item, parent, false);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        }

        @Override
        public int getItemCount() {
            // Always ten rows, independent of any data.
            return 10;
        }

        private class WinnerViewHolder extends RecyclerView.ViewHolder {
            /**
             * Data-binding object for the row, created once per holder.
             */
            WinnerListItemBinding itemBinding;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                itemBinding = DataBindingUtil.bind(itemView);
            }

        }
    }
}
