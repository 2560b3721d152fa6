/*
 * Shows a back button and a list of winner rows, and can load a native ad into a given frame.
 * onCreateView inflates the layout through data binding and then calls initView, which wires the
 * RecyclerView and back button through that binding. WinnerAdapter supplies the rows, each bound
 * through WinnerListItemBinding. loadNativeAd requests either an app install ad or a content ad,
 * fills a small or full ad layout with NativeAdUtil, and swaps the result into the frame it was
 * given.
 */
package com.app.spingreedy.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.FragmentPreviousWinnerBinding;
import com.app.spingreedy.databinding.WinnerListItemBinding;
import com.app.spingreedy.util.NativeAdUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class PreviousWinnerFragment extends Fragment {
    FragmentPreviousWinnerBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_previous_winner, container, false);
        // Runs after inflation because it reaches the RecyclerView and back button through
        // binding, which is only set on the line above.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.rvWinnerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvWinnerList.setAdapter(new WinnerAdapter());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns by popping the activity's fragment back stack rather than finishing
                // the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }
    /**
     * small picks the compact ad layouts, and frameLayout is the container whose children are
     * replaced by the loaded ad. The ad unit id comes from the app_native_ad_id string resource.
     */
    private void loadNativeAd(Context context, final boolean small, final FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));
        // OnAppInstallAdLoadedListener implementation.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // Show the app install ad.
                NativeAppInstallAdView nativeAppInstallAdView;
                // Either layout is inflated with no parent, so it is attached only when added to
                // frameLayout below.
                if (small) {
                    nativeAppInstallAdView =
                            (NativeAppInstallAdView) PreviousWinnerFragment.this.getLayoutInflater()
                                    .inflate(R.layout.ad_app_install_small, null);

                } else {
                    nativeAppInstallAdView =
                            (NativeAppInstallAdView) PreviousWinnerFragment.this.getLayoutInflater()
                                    .inflate(R.layout.ad_app_install, null);

                }
                NativeAdUtil.populateAppInstallAdView(ad, nativeAppInstallAdView);
                // Clearing first means a newly loaded ad replaces any earlier view in the frame
                // instead of stacking beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAppInstallAdView);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                NativeContentAdView nativeContentAdView;

                // Content ads follow the same small or full choice as app install ads, using the
                // ad_content layouts.
                if (small) {
                    nativeContentAdView =
                            (NativeContentAdView) PreviousWinnerFragment.this.getLayoutInflater().inflate(R.layout.ad_content_small, null);

                } else {
                    nativeContentAdView =
                            (NativeContentAdView) PreviousWinnerFragment.this.getLayoutInflater().inflate(R.layout.ad_content, null);

                }
                NativeAdUtil.populateContentAdView(ad, nativeContentAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(nativeContentAdView);

            }
        });
        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the error code is only shown in a short toast, and the frame keeps
                // whatever it held before.
                Toast.makeText(context, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();
        // Start loading the ad now.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("AEBD57A9CD99AD82560C6EDA4B1C16283").build());

    }
    private class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_list_item, parent, false);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at ten, and onBindViewHolder sets nothing, so every row shows
            // the winner_list_item layout as inflated.
            return 10;
        }

        private class WinnerViewHolder extends RecyclerView.ViewHolder {
            WinnerListItemBinding itemBinding;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                // Binds the generated WinnerListItemBinding to the inflated row so its views can
                // be reached by field.
                itemBinding = DataBindingUtil.bind(itemView);
           }
        }
    }
}
