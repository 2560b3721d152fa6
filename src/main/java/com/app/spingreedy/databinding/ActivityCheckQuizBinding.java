/*
 * Gives typed access to the views of the activity_check_quiz layout. The static inflate and bind
 * methods produce or accept a view tree tagged for this layout, and the constructor walks that
 * tree once, storing each id-bearing view in a final field. After that the instance is mainly a
 * holder for those views. The dirty-flag methods take part in the ViewDataBinding rebind cycle,
 * but executeBindings has nothing to apply, so a rebind only clears the flag.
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
import com.robinhood.ticker.TickerView;

public class ActivityCheckQuizBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills, with slot 0 kept for the
     * root. For example, R.id.tv_title maps to 3, so the constructor reads bindings[3] into
     * tvTitle. A slot number changed here must also be changed in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lin_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.txt_time_minute, 5);
        sViewsWithIds.put(R.id.txt_time_second, 6);
        sViewsWithIds.put(R.id.ll_play, 7);
        sViewsWithIds.put(R.id.banner_adView, 8);
    }

    @NonNull
    public final LinearLayout bannerAdView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout linTitle;
    @NonNull
    public final LinearLayout llPlay;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final CTextView tvTitle;
    @NonNull
    public final TickerView txtTimeMinute;
    @NonNull
    public final TickerView txtTimeSecond;
    /**
     * A nonzero value means a rebind is pending. It starts at -1, with all bits set, until the
     * constructor's call to invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;
    /**
     * The layout's root view, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Expects a root view whose tag bind() has already checked. The third super argument, 0, means
     * no observable fields are tracked.
     */
    public ActivityCheckQuizBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 9 covers the eight mapped ids plus the root at index 0. Each cast
        // below throws ClassCastException if the view found at that id has a different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bannerAdView = (LinearLayout) bindings[8];
        this.ivBack = (ImageView) bindings[2];
        this.linTitle = (RelativeLayout) bindings[1];
        this.llPlay = (LinearLayout) bindings[7];
        this.llTime = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done, so a second bind() on this same
        // view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.tvTitle = (CTextView) bindings[3];
        this.txtTimeMinute = (TickerView) bindings[5];
        this.txtTimeSecond = (TickerView) bindings[6];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks everything dirty and asks the framework to schedule executeBindings. The lock matters
     * because hasPendingBindings and executeBindings also read or reset the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run and reset the flags to 0.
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
     * Stores nothing and returns true, whatever id or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * With no observable fields registered there is no case to handle, so every change is reported
     * as not affecting this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Copies and zeroes the flags under the lock, which ends the pending state; no view is
     * changed.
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
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * params.
     */
    @NonNull
    public static ActivityCheckQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCheckQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCheckQuizBinding)DataBindingUtil.<ActivityCheckQuizBinding>inflate(inflater, R.layout.activity_check_quiz, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCheckQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so layout_ attributes on the layout's root are not applied, and
     * then runs the same tag check as bind().
     */
    @NonNull
    public static ActivityCheckQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_check_quiz, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCheckQuizBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged "layout/activity_check_quiz_0". A view from another layout, or
     * one already bound here (tag now null), throws a RuntimeException that names the tag found.
     */
    @NonNull
    public static ActivityCheckQuizBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_check_quiz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckQuizBinding(bindingComponent, view);
    }
}
