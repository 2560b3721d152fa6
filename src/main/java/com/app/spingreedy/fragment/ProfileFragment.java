/*
 * Shows the profile values kept in local storage: coin balance, name, email and a picture.
 * onCreateView inflates the layout with data binding and then runs initView, which reads the
 * StoreUserData keys "coin", "name", "email" and Constants.PARAM_IMAGE. With no stored image
 * value, the avatar is a rounded-rectangle letter drawable. With one, Picasso loads it as a URL
 * and uses that same kind of drawable as the placeholder and error image. loadNativeAd fetches an
 * app install or content native ad, fills a small or full layout through NativeAdUtil and swaps it
 * into a given frame.
 */
package com.app.spingreedy.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.FragmentProfileBinding;
import com.app.spingreedy.helper.ColorGenerator;
import com.app.spingreedy.helper.TextDrawable;
import com.app.spingreedy.util.Constants;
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
import com.squareup.picasso.Picasso;

public class ProfileFragment extends Fragment {
    /**
     * Set in onCreateView and read by initView, so initView must run after the inflate.
     */
    FragmentProfileBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        initView();
        return binding.getRoot();
    }

    /**
     * Built in initView from the hosting activity and read for every profile field shown.
     */
    StoreUserData storeUserData;

    private void initView() {
        storeUserData = new StoreUserData(getActivity());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the activity's fragment back stack instead of finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // Values are shown exactly as stored strings, with no formatting, so a coin count appears
        // as it was saved.
        binding.txtCoin.setText(storeUserData.getString("coin"));
        binding.txtName.setText(storeUserData.getString("name"));
        binding.txtEmail.setText(storeUserData.getString("email"));
        // An empty stored image value selects the letter avatar. The letter is the first character
        // of the stored name, upper-cased, so "alex" yields "A"; the name must hold at least one
        // character.
        if (storeUserData.getString(Constants.PARAM_IMAGE).equals("")) {
            ColorGenerator generator = ColorGenerator.MATERIAL;
            int color = generator.getRandomColor();
            String s = storeUserData.getString("name").substring(0, 1).toUpperCase();
            TextDrawable drawable = TextDrawable.builder()
                    .buildRoundRect(s, color, 350);
            binding.imgUserProfile.setImageDrawable(drawable);
        } else {
            // Builds the same letter drawable as the branch above so Picasso has something to show
            // while the image loads.
            ColorGenerator generator = ColorGenerator.MATERIAL;
            int color = generator.getRandomColor();
            String s = storeUserData.getString("name").substring(0, 1).toUpperCase();
            TextDrawable drawable = TextDrawable.builder()
                    .buildRoundRect(s, color, 350);
            // Picasso loads the stored URL into imgUserProfile. The placeholder covers the wait,
            // and the error drawable replaces it when the request fails.
            Picasso.get().load(storeUserData.getString(Constants.PARAM_IMAGE))
                    .placeholder(drawable)
                    .error(drawable).into(binding.imgUserProfile);
        }
    }

    /**
     * small selects the compact ad layouts, and frameLayout receives the loaded ad view. The ad
     * unit id is read from the app_native_ad_id string resource.
     */
    private void loadNativeAd(Context context, final boolean small, final FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));
        // OnAppInstallAdLoadedListener implementation.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // Show the app install ad.
                NativeAppInstallAdView nativeAppInstallAdView;
                // Each ad layout is inflated with no parent and is attached only when added to
                // frameLayout below.
                if (small) {
                    nativeAppInstallAdView =
                            (NativeAppInstallAdView) ProfileFragment.this.getLayoutInflater()
                                    .inflate(R.layout.ad_app_install_small, null);

                } else {
                    nativeAppInstallAdView =
                            (NativeAppInstallAdView) ProfileFragment.this.getLayoutInflater()
                                    .inflate(R.layout.ad_app_install, null);

                }
                NativeAdUtil.populateAppInstallAdView(ad, nativeAppInstallAdView);
                // Removing the old children first lets a new ad replace a previous one instead of
                // sitting beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAppInstallAdView);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                NativeContentAdView nativeContentAdView;

                // Content ads get the matching small or full ad_content layout.
                if (small) {
                    nativeContentAdView =
                            (NativeContentAdView) ProfileFragment.this.getLayoutInflater().inflate(R.layout.ad_content_small, null);

                } else {
                    nativeContentAdView =
                            (NativeContentAdView) ProfileFragment.this.getLayoutInflater().inflate(R.layout.ad_content, null);

                }
                NativeAdUtil.populateContentAdView(ad, nativeContentAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(nativeContentAdView);

            }
        });
        // Native ad videos start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load only shows the error code in a short toast; the frame's current
                // views are left untouched.
                Toast.makeText(context, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();
        // Start loading the ad now.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("AEBD57A9CD99AD82560C6EDA4B1C16283").build());

    }

}
