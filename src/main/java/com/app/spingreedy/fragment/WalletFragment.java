/*
 * The wallet: the stored coin balance and the ways to redeem, the redeem history and the
 * transactions, each opened over it in frame_container; back pops it.
 */
package com.app.spingreedy.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.FragmentWalletBinding;
import com.app.spingreedy.util.StoreUserData;

/**
 * Clicks from all four controls go through the one onClick below, which picks the action by view
 * id.
 */
public class WalletFragment extends Fragment implements View.OnClickListener {
    FragmentWalletBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        // The balance is read from the "coin" preference once, when the view is created. A value
        // stored while this screen is showing appears only after the view is created again, for
        // example after returning from a sub-screen.
        binding.txtCoin.setText(new StoreUserData(getActivity()).getString("coin"));
        binding.ivBack.setOnClickListener(this);
        binding.llRedeemNow.setOnClickListener(this);
        binding.llRedeemHistory.setOnClickListener(this);
        binding.llTransactions.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Pops the topmost back-stack entry. When the wallet was opened by a back-stack
                // transaction, that entry is the one that showed it.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.ll_redeem_now:
                openFragment(new RedeemNowFragment());
                break;
            case R.id.ll_redeem_history:
                openFragment(new ReddemHistoryFragment());
                break;
            case R.id.ll_transactions:
                openFragment(new TransactionHistoryFragment());
                break;
        }
    }

    /**
     * Replaces the wallet in frame_container and records the transaction under the new fragment's
     * class name, so iv_back there or the system back brings the wallet back. The four animations
     * are used for enter, exit, pop-enter and pop-exit.
     */
    private void openFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
                .replace(R.id.frame_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }
}
