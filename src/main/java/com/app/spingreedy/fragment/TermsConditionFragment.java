/*
 * Shows the terms screen from fragment_tnc with a banner ad and a back button that leaves the
 * screen.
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
import com.app.spingreedy.databinding.FragmentTncBinding;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.StoreUserData;

public class TermsConditionFragment extends Fragment {
    FragmentTncBinding binding;
    private StoreUserData storeUserData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tnc, container, false);
        storeUserData = new StoreUserData(getActivity());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack reverses the latest back-stack entry of the activity's support
                // fragment manager and does nothing if the stack is empty.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // The banner view comes from AppUtil.getAdview, built with the hosting activity, which is
        // attached during onCreateView.
        binding.bannerAdView.addView(AppUtil.getAdview(getActivity()));
        return binding.getRoot();
    }
}
