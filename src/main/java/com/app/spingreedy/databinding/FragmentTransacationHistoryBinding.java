/*
 * Binds a history layout with a back ImageView, a RecyclerView and a LinearLayout container, all
 * found by id and exposed publicly. The constructor lets mapBindings fill four slots from the id
 * table, casts them, then tags the root and schedules a rebind. There are no variables or observed
 * fields, so the rebind cycle only sets, reads and clears the dirty flag under this object's lock.
 */
package com.app.spingreedy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.spingreedy.R;

public class FragmentTransacationHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_winner_list, 2);
        // banner_adView maps to slot 3, matching the cast of bindings[3] in the constructor.
        sViewsWithIds.put(R.id.banner_adView, 3);
    }

    @NonNull
    public final LinearLayout bannerAdView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvWinnerList;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTransacationHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots because the highest index used is 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bannerAdView = (LinearLayout) bindings[3];
        this.ivBack = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // rv_winner_list sits at slot 2 and must be a RecyclerView, or this cast throws
        // ClassCastException.
        this.rvWinnerList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Sets one dirty bit and queues executeBindings for a later frame.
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
                // Reads under the lock so a flag set by invalidateAll on another thread is seen.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
            // Zeroing the flag is the whole rebind, as no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTransacationHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_transacation_history_0".equals(view.getTag())) {
            // The tag must be exactly "layout/fragment_transacation_history_0"; otherwise a
            // RuntimeException quoting the tag is thrown.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTransacationHistoryBinding(bindingComponent, view);
    }
}
