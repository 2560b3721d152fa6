/*
 * Exposes the views of the fragment_redeem_now layout as public final fields of a single holder
 * object. The static inflate and bind methods end in the constructor. The constructor has
 * mapBindings walk the tree once, then casts each slot of the resulting array into its field by
 * the slot numbers fixed in the static block. This layout maps 21 ids plus its root, the most of
 * the four bindings shown here. Beyond the view lookup, the class takes part in the
 * ViewDataBinding dirty-flag cycle, but a rebind changes no view.
 */
package com.app.spingreedy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.spingreedy.R;
import com.app.spingreedy.customview.CTextView;

public class FragmentRedeemNowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot table for mapBindings, with 0 reserved for the root. For example, R.id.payout_upi_30 is
     * slot 9 and R.id.txt_balance is slot 17. The constructor reads bindings[9] into payoutUpi30
     * and bindings[17] into txtBalance. Adding a view means giving it an unused slot here, raising
     * the array size passed to mapBindings, and assigning its field in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.shadow1, 4);
        sViewsWithIds.put(R.id.payout_paytm_10, 5);
        sViewsWithIds.put(R.id.payout_paytm_30, 6);
        sViewsWithIds.put(R.id.payout_paytm_50, 7);
        sViewsWithIds.put(R.id.payout_upi_10, 8);
        sViewsWithIds.put(R.id.payout_upi_30, 9);
        sViewsWithIds.put(R.id.payout_upi_50, 10);
        sViewsWithIds.put(R.id.payout_pkr_10, 11);
        sViewsWithIds.put(R.id.payout_pkr_30, 12);
        sViewsWithIds.put(R.id.payout_inter_paypal_2, 13);
        sViewsWithIds.put(R.id.payout_inter_paypal_5, 14);
        sViewsWithIds.put(R.id.payout_inter_bitcoin_2, 15);
        sViewsWithIds.put(R.id.payout_inter_bitcoin_5, 16);
        sViewsWithIds.put(R.id.txt_balance, 17);
        sViewsWithIds.put(R.id.iv_paypal, 18);
        sViewsWithIds.put(R.id.iv_paytm, 19);
        sViewsWithIds.put(R.id.iv_eendeals, 20);
        sViewsWithIds.put(R.id.banner_adView, 21);
    }

    @NonNull
    public final LinearLayout bannerAdView;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEendeals;
    @NonNull
    public final ImageView ivPaypal;
    @NonNull
    public final ImageView ivPaytm;
    @NonNull
    public final LinearLayout payoutInterBitcoin2;
    @NonNull
    public final LinearLayout payoutInterBitcoin5;
    @NonNull
    public final LinearLayout payoutInterPaypal2;
    @NonNull
    public final LinearLayout payoutInterPaypal5;
    @NonNull
    public final LinearLayout payoutPaytm10;
    @NonNull
    public final LinearLayout payoutPaytm30;
    @NonNull
    public final LinearLayout payoutPaytm50;
    @NonNull
    public final LinearLayout payoutPkr10;
    @NonNull
    public final LinearLayout payoutPkr30;
    @NonNull
    public final LinearLayout payoutUpi10;
    @NonNull
    public final LinearLayout payoutUpi30;
    @NonNull
    public final LinearLayout payoutUpi50;
    @NonNull
    public final View shadow1;
    @NonNull
    public final CTextView tvTitle;
    @NonNull
    public final CTextView txtBalance;
    /**
     * Starts at -1, becomes 1 when the constructor calls invalidateAll, and becomes 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    /**
     * Root RelativeLayout, kept so that its layout tag can be cleared after mapping.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Called by bind() only after the root's tag has been checked. The 0 passed to super means no
     * observable fields are watched.
     */
    public FragmentRedeemNowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 22 is the 21 slot numbers 1 to 21 plus the root at 0. A smaller size would leave
        // bindings[21] out of range for bannerAdView.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // The fields are assigned in name order, not slot order. What ties each field to its view
        // is the slot index. Any mismatch between the index and the declared type throws
        // ClassCastException here.
        this.bannerAdView = (LinearLayout) bindings[21];
        this.header = (RelativeLayout) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.ivEendeals = (ImageView) bindings[20];
        this.ivPaypal = (ImageView) bindings[18];
        this.ivPaytm = (ImageView) bindings[19];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After mapping, the root's layout tag is removed. Passing the same root to bind() again
        // therefore fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.payoutInterBitcoin2 = (LinearLayout) bindings[15];
        this.payoutInterBitcoin5 = (LinearLayout) bindings[16];
        this.payoutInterPaypal2 = (LinearLayout) bindings[13];
        this.payoutInterPaypal5 = (LinearLayout) bindings[14];
        this.payoutPaytm10 = (LinearLayout) bindings[5];
        this.payoutPaytm30 = (LinearLayout) bindings[6];
        this.payoutPaytm50 = (LinearLayout) bindings[7];
        this.payoutPkr10 = (LinearLayout) bindings[11];
        this.payoutPkr30 = (LinearLayout) bindings[12];
        this.payoutUpi10 = (LinearLayout) bindings[8];
        this.payoutUpi30 = (LinearLayout) bindings[9];
        this.payoutUpi50 = (LinearLayout) bindings[10];
        // shadow1 is typed as plain View, so any view class at that id passes the cast.
        this.shadow1 = (View) bindings[4];
        this.tvTitle = (CTextView) bindings[3];
        this.txtBalance = (CTextView) bindings[17];
        // Records this binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces the flag to 1 and schedules a rebind. Both flag methods below use the same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has reset the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * Since no fields are observed, no localFieldId is expected, and the default case reports that
     * nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Clearing the flags under the lock is its only effect; no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Delegates with the default binding component. When attachToRoot is false, the parent is used
     * only to build layout params.
     */
    @NonNull
    public static FragmentRedeemNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRedeemNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRedeemNowBinding)DataBindingUtil.<FragmentRedeemNowBinding>inflate(inflater, R.layout.fragment_redeem_now, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRedeemNowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, so the root's layout_ attributes are dropped. The result
     * must still pass bind()'s tag check.
     */
    @NonNull
    public static FragmentRedeemNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_redeem_now, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRedeemNowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the tag "layout/fragment_redeem_now_0". Otherwise, including on a
     * view already bound here whose tag is now null, a RuntimeException is thrown that shows the
     * actual tag.
     */
    @NonNull
    public static FragmentRedeemNowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_redeem_now_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRedeemNowBinding(bindingComponent, view);
    }
}
