/*
 * Lists redeem history entries fetched through AddShow. onCreateView inflates the layout, and
 * initView sets up the RecyclerView with RedeemHistoryAdapter, the back button and a banner ad,
 * then starts callReddemHistoryApi. That call shows a progress dialog and sends a transaction
 * request. On success it parses the JSON with Gson into RedeemHistory, replaces arrayList with its
 * data and refreshes the adapter. The adapter reads arrayList for its count and for each row's
 * amount, date, method, number and status.
 */
package com.app.spingreedy.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_GET_TRANSACTION;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.FragmentRedeemHistoryBinding;
import com.app.spingreedy.databinding.RedeemHistoryListItemBinding;
import com.app.spingreedy.pojo.RedeemHistory;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.StoreUserData;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReddemHistoryFragment extends Fragment {
    FragmentRedeemHistoryBinding binding;
    RedeemHistoryAdapter redeemHistoryAdapter;
    /**
     * Backing list shared by the network callback, which refills it, and the adapter, which reads
     * it. It starts empty, so the list shows no rows until a response arrives.
     */
    ArrayList<RedeemHistory.DataMyNetworkGson> arrayList = new ArrayList<>();
    private StoreUserData storeUserData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem_history, container, false);
        initView();
        return binding.getRoot();
    }

    private void callReddemHistoryApi() {
        // The dialog stays up until either callback dismisses it.
        SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.Custom);
        dialog.show();
        Map<String, String> params = new HashMap<>();
        // The request sends type "1" along with TAG_GET_TRANSACTION.
        params.put("type", "1");
        new AddShow().handleCall(getActivity(), TAG_GET_TRANSACTION, params, new ErrorListner() {
            @Override
            public void onLoaded(String result) {
                Log.e("callReddemHistoryApi", "onLoaded" + result);
                // Dismissed before parsing so the progress dialog closes even when the response
                // cannot be parsed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    RedeemHistory redeemHistory = new Gson().fromJson(result, RedeemHistory.class);
                    // Clearing before adding replaces earlier entries, so calling the API again
                    // does not duplicate rows.
                    arrayList.clear();
                    arrayList.addAll(redeemHistory.getData());
                    redeemHistoryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Parse or data errors are only printed, and no message reaches the screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On failure the dialog closes and the list keeps its current rows.
                Log.e("callReddemHistoryApi", "onFailed" + result);

            }
        });
    }

    private void initView() {
        storeUserData = new StoreUserData(getActivity());
        binding.rvWinnerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created before callReddemHistoryApi runs so that onLoaded can notify it.
        redeemHistoryAdapter = new RedeemHistoryAdapter();
        binding.rvWinnerList.setAdapter(redeemHistoryAdapter);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        callReddemHistoryApi();
        binding.bannerAdView.addView(AppUtil.getAdview(getActivity()));
    }


    private class RedeemHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_history_list_item, parent, false);
            return new RedeemHistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RedeemHistoryViewHolder viewHolder = (RedeemHistoryViewHolder) holder;
            // Prefixing with an empty string turns the amount into text whatever its type.
            viewHolder.itemBinding.txtAmount.setText("" + arrayList.get(position).getAmount());
            viewHolder.itemBinding.txtDate.setText(arrayList.get(position).getCreatedDate());
            // Method "3" (PayPal, as RedeemNowFragment sends it) is shown as Paypal. Any other value is shown as Paytm.
            if (arrayList.get(position).getMethod().equals("3")) {
                viewHolder.itemBinding.txtTitle.setText("Paypal - " + arrayList.get(position).getNumber());
            } else {
                viewHolder.itemBinding.txtTitle.setText("Paytm - " + arrayList.get(position).getNumber());
            }
            // Status "0" shows Pending and "2" shows Failed; any other value, such as "1", shows
            // Success.
            if (arrayList.get(position).getStatus().equals("0")) {
                viewHolder.itemBinding.txtStatus.setText("Pending");
            } else if (arrayList.get(position).getStatus().equals("2")) {
                viewHolder.itemBinding.txtStatus.setText("Failed");

            } else {
                viewHolder.itemBinding.txtStatus.setText("Success");

            }
        }

        @Override
        public int getItemCount() {
            // The count follows arrayList, so the list stays empty until a response has been
            // loaded.
            return arrayList.size();
        }

        private class RedeemHistoryViewHolder extends RecyclerView.ViewHolder {
            RedeemHistoryListItemBinding itemBinding;

            public RedeemHistoryViewHolder(View itemView) {
                super(itemView);
                // Binds the generated row binding so onBindViewHolder can reach its text views by
                // field.
                itemBinding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
