/*
 * Binds a layout with a title text view, a coin text view, an ImageView and a CTButton, each kept
 * as a public final field. Construction runs through bind and then the constructor. mapBindings
 * fills five slots using the static id map, and each child field takes its slot. The root's tag is
 * then cleared and replaced by this binding, and invalidateAll queues a first rebind. No variables
 * or observable fields exist, so executeBindings only clears the dirty flag.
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
import com.app.spingreedy.customview.CTButton;
import com.app.spingreedy.customview.CTextView;

public class SpinRewardDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_title, 1);
        // ivThumb sits at slot 2 and is the one plain ImageView; the other three views are
        // CTextView or CTButton.
        sViewsWithIds.put(R.id.iv_thumb, 2);
        sViewsWithIds.put(R.id.txt_coin, 3);
        sViewsWithIds.put(R.id.iv_next_question, 4);
    }

    @NonNull
    public final CTButton ivNextQuestion;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final CTextView txtCoin;
    @NonNull
    public final CTextView txtTitle;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public SpinRewardDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root LinearLayout and indexes 1 to 4 follow the static map, so the array
        // needs 5 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivNextQuestion = (CTButton) bindings[4];
        this.ivThumb = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared before setRootTag, which then attaches the binding to this same root
        // view.
        this.mboundView0.setTag(null);
        this.txtCoin = (CTextView) bindings[3];
        this.txtTitle = (CTextView) bindings[1];
        setRootTag(root);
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
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SpinRewardDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/spin_reward_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpinRewardDialogBinding(bindingComponent, view);
    }
}
