/*
 * Holds typed references to the views of the activity_quiz_result layout, whose root is a
 * RelativeLayout. inflate either goes through DataBindingUtil or inflates directly and then calls
 * bind. bind verifies the root's layout tag and runs the constructor, which resolves every mapped
 * id to a field in a single pass over the tree. Rebinding follows the usual ViewDataBinding flag
 * handshake: invalidateAll sets the flag, and executeBindings clears it without touching any view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.spingreedy.R;
import com.app.spingreedy.customview.CTextView;

public class ActivityQuizResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns each id a slot number for mapBindings, with slot 0 reserved for the root. For
     * example, R.id.frame_native gets 8, which the constructor casts to FrameLayout as
     * frameNative. Numbers here and in the constructor must stay in step.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.txt_earn_coin, 2);
        sViewsWithIds.put(R.id.txt_question_count, 3);
        sViewsWithIds.put(R.id.txt_correct, 4);
        sViewsWithIds.put(R.id.txt_incorrect, 5);
        sViewsWithIds.put(R.id.txt_missed, 6);
        sViewsWithIds.put(R.id.iv_previous_winner, 7);
        sViewsWithIds.put(R.id.frame_native, 8);
        sViewsWithIds.put(R.id.frame_fragment, 9);
    }

    @NonNull
    public final FrameLayout frameFragment;
    @NonNull
    public final FrameLayout frameNative;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPreviousWinner;
    @NonNull
    public final CTextView txtCorrect;
    @NonNull
    public final CTextView txtEarnCoin;
    @NonNull
    public final CTextView txtIncorrect;
    @NonNull
    public final CTextView txtMissed;
    @NonNull
    public final CTextView txtQuestionCount;
    /**
     * Set to -1 before construction finishes. invalidateAll then makes it 1, and executeBindings
     * makes it 0.
     */
    private long mDirtyFlags = -1;
    /**
     * Root RelativeLayout from slot 0. It is kept so that its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * The root must already carry this layout's tag; the static bind methods check this before
     * calling here. Passing 0 to super registers no observable fields.
     */
    public ActivityQuizResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 10 slots: nine ids from the static block plus the root. A view whose type
        // differs from the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.frameFragment = (FrameLayout) bindings[9];
        this.frameNative = (FrameLayout) bindings[8];
        this.ivBack = (ImageView) bindings[1];
        this.ivPreviousWinner = (ImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removing the root's layout tag means that calling bind() again on this view throws,
        // because the tag is then null.
        this.mboundView0.setTag(null);
        this.txtCorrect = (CTextView) bindings[4];
        this.txtEarnCoin = (CTextView) bindings[2];
        this.txtIncorrect = (CTextView) bindings[5];
        this.txtMissed = (CTextView) bindings[6];
        this.txtQuestionCount = (CTextView) bindings[3];
        // Attaches this binding to the root view, which lets DataBindingUtil.getBinding(root)
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty flag and requests a rebind. The flag is written under the lock because the
     * other flag methods read and reset it under the same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings run.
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
     * Keeps no variable and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * No field observers exist, so every field change returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only takes and resets the flags under the lock; after it runs, hasPendingBindings returns
     * false until invalidateAll is called again.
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
     * Shortcut that supplies the default binding component.
     */
    @NonNull
    public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQuizResultBinding)DataBindingUtil.<ActivityQuizResultBinding>inflate(inflater, R.layout.activity_quiz_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root's layout_ attributes have nothing to resolve against.
     * The result still has to pass bind()'s tag check.
     */
    @NonNull
    public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_quiz_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuizResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException unless the view's tag is exactly "layout/activity_quiz_result_0".
     * The message includes the tag that was found, which may be null.
     */
    @NonNull
    public static ActivityQuizResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_quiz_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuizResultBinding(bindingComponent, view);
    }
}
