/*
 * Binds a wallet layout, exposing a back ImageView, a coin CTextView and three LinearLayouts for
 * redeem-now, redeem-history and transactions. The static id table tells mapBindings where each
 * view goes, and the constructor casts the six resulting slots into the public fields. There are
 * no variables or observed fields, so the only shared state is a dirty flag that invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears, each under this object's lock.
 */
package com.app.spingreedy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.spingreedy.R;
import com.app.spingreedy.customview.CTextView;

public class FragmentWalletBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.txt_coin, 2);
        sViewsWithIds.put(R.id.ll_redeem_now, 3);
        sViewsWithIds.put(R.id.ll_redeem_history, 4);
        // ll_transactions is the last entry at slot 5, and the count passed to mapBindings must
        // stay above it.
        sViewsWithIds.put(R.id.ll_transactions, 5);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llRedeemHistory;
    @NonNull
    public final LinearLayout llRedeemNow;
    @NonNull
    public final LinearLayout llTransactions;
    @NonNull
    public final CTextView txtCoin;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus five ids at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        // ll_redeem_history maps to slot 4, so this reads bindings[4]; reordering the table
        // without this cast would bind the wrong view.
        this.llRedeemHistory = (LinearLayout) bindings[4];
        this.llRedeemNow = (LinearLayout) bindings[3];
        this.llTransactions = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping, which makes a second bind() on this view
        // throw.
        this.mboundView0.setTag(null);
        this.txtCoin = (CTextView) bindings[2];
        setRootTag(root);
        // Narrows the flag from -1 to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true whatever id is passed, and the value is not stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/fragment_wallet_0" is bound; an untagged one compares against
        // null and throws.
        if (!"layout/fragment_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWalletBinding(bindingComponent, view);
    }
}
