/*
 * Gives MainActivity typed references to the home layout's coin text, its five menu rows and the
 * fragment container, resolved once in the constructor. MainActivity sets click listeners on the
 * rows, writes the balance into txtCoin and swaps fragments into frameContainer. The class
 * declares no variables or observed fields. invalidateAll and executeBindings only set and clear a
 * dirty flag.
 */
package com.app.spingreedy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.spingreedy.R;
import com.app.spingreedy.customview.CTextView;

public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_coin, 1);
        sViewsWithIds.put(R.id.ll_spin, 2);
        sViewsWithIds.put(R.id.ll_quiz, 3);
        sViewsWithIds.put(R.id.ll_wallet, 4);
        sViewsWithIds.put(R.id.ll_profile, 5);
        sViewsWithIds.put(R.id.ll_tnc, 6);
        sViewsWithIds.put(R.id.frame_container, 7);
    }

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout llProfile;
    @NonNull
    public final LinearLayout llQuiz;
    @NonNull
    public final LinearLayout llSpin;
    @NonNull
    public final LinearLayout llTnc;
    @NonNull
    public final LinearLayout llWallet;
    @NonNull
    public final CTextView txtCoin;
    /**
     * -1 sets every bit, so the binding is pending from creation until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 and seven mapped views, e.g. R.id.frame_container goes to slot 7
        // and becomes frameContainer.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.frameContainer = (FrameLayout) bindings[7];
        this.llProfile = (LinearLayout) bindings[5];
        this.llQuiz = (LinearLayout) bindings[3];
        this.llSpin = (LinearLayout) bindings[2];
        this.llTnc = (LinearLayout) bindings[6];
        this.llWallet = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        this.txtCoin = (CTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; requestRebind then schedules
            // executeBindings.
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
        // Returns true for any id without storing the variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No observed fields exist, so every change is reported as not handled.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset under the lock; nothing is bound from the value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_main layout tag, or a RuntimeException names the tag it
        // found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
