/*
 * Lists the user's transactions. Shortly after the view is created, it requests
 * TAG_GET_TRANSACTION with type "0" through AddShow.handleCall and parses the reply with Gson into
 * TransactionPojo. It then refills arrayList, which TransactionHistoryAdapter reads for both row
 * count and row content. The list is the only state shared between the network callback and the
 * adapter, so it is updated in place and the adapter is notified, rather than replaced. The
 * Handler holds the delayed start, and onDestroyView clears it.
 */
package com.app.spingreedy.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_GET_TRANSACTION;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.FragmentTransacationHistoryBinding;
import com.app.spingreedy.databinding.TransactionHistoryListItemBinding;
import com.app.spingreedy.pojo.TransactionPojo;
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
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHistoryFragment extends Fragment {
    FragmentTransacationHistoryBinding binding;
    private StoreUserData storeUserData;
    TransactionHistoryAdapter adapter;
    /**
     * Backing list for the adapter. It is created once with the fragment and only cleared and
     * refilled afterwards, so the adapter always reads the same instance.
     */
    ArrayList<TransactionPojo.DataMyNetworkGson> arrayList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment. It is used only to delay the
     * first request.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transacation_history, container, false);
        // Must run before the delayed request, since the response callback calls
        // adapter.notifyDataSetChanged.
        initView();
        // The request starts 300 ms after the view is returned rather than during inflation;
        // onDestroyView drops it if the screen is left before then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callTransactionApi();
            }
        }, 300);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message on this handler, including an
        // unrun callTransactionApi. A request already sent is not affected.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Sets up the list with a vertical LinearLayoutManager and this fragment's adapter, the back
     * button and the banner ad.
     */
    private void initView() {
        storeUserData = new StoreUserData(getActivity());
        adapter = new TransactionHistoryAdapter();
        binding.rvWinnerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvWinnerList.setAdapter(adapter);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        binding.bannerAdView.addView(AppUtil.getAdview(getActivity()));
    }



    /**
     * Requests one native ad in either the app-install or the content format, inflates a small or
     * full layout, fills it with NativeAdUtil and places it in frameLayout. Unlike the redeem
     * screen's version, exceptions from inflating or populating are not caught here.
     */
    private void loadNativeAd(final Context context, final boolean small, final FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));
        builder
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        NativeAppInstallAdView adView;
                        if (small)
                            adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_small, null);
                        else
                            adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                        NativeAdUtil.populateAppInstallAdView(ad, adView);
                        // Clearing first leaves exactly one ad view in the frame.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                NativeContentAdView adView;
                if (small)
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content_small, null);
                else
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);

                NativeAdUtil.populateContentAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });



        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Failures show a toast with the ad library's error code.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Toast.makeText(context, "Failed to load native ad: "
                        + i, Toast.LENGTH_SHORT).show();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("AEBD57A9CD99AD82560C6EDA4B1C16283").build());
    }

    private void callTransactionApi() {
        final SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.Custom);
        dialog.show();
        Map<String, String> map = new HashMap<>();
        // The transaction request always sends type "0".
        map.put("type", "0");
        // Exactly one of onLoaded and onFailed is expected for the request.
        new AddShow().handleCall(getActivity(), TAG_GET_TRANSACTION, map, new ErrorListner() {
            @Override
            public void onLoaded(String string) {
                // The spinner closes before parsing, so a parse error does not leave it on screen.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                try {
                    Log.d("callTransactionApi", "handleCall" + string);
                    // Rejects a response that is not valid JSON before Gson parses it
                    JSONObject jsonObject = new JSONObject(string);
                    TransactionPojo transactionPojo = new Gson().fromJson(string, TransactionPojo.class);

                    // Clearing and refilling keeps the instance the adapter reads. For example, 3
                    // old rows and 5 returned items leave exactly 5. If the reply fails to parse,
                    // the old rows stay.
                    arrayList.clear();
                    arrayList.addAll(transactionPojo.getData());
                    // The whole contents may have changed, so every row is rebound.
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String string) {
                // On failure the spinner closes and the reason is only logged, so the list keeps
                // its previous rows and is empty on the first load.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                Log.d("onFailed", "" + string);
            }
        });
    }

    private class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_history_list_item, parent, false);
            return new TransactionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only creates TransactionViewHolder.
            TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
            viewHolder.itemBinding.txtTitle.setText(arrayList.get(position).getTitle());
            viewHolder.itemBinding.txtDate.setText(arrayList.get(position).getCreatedDate());
            // Concatenating with "" passes text to setText. A numeric amount given directly as an
            // int would select setText(int), which looks up a string resource instead.
            viewHolder.itemBinding.txtCoin.setText(""+arrayList.get(position).getAmount());
        }

        @Override
        public int getItemCount() {
            // Zero until the first successful response fills arrayList.
            return arrayList.size();
        }

        private class TransactionViewHolder extends RecyclerView.ViewHolder {
            TransactionHistoryListItemBinding itemBinding;

            public TransactionViewHolder(View itemView) {
                super(itemView);
                itemBinding = DataBindingUtil.bind(itemView);
            }

        }
    }
}
