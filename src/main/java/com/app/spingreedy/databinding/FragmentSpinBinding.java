/*
 * Binds the fragment_spin layout to typed fields. bind checks the root's layout tag, and the
 * constructor then maps nine ids plus the root into an array and casts each slot into its field.
 * Because the ids here use mixed naming (ivBack, txtSpin, rel_mainHeaderView), the static table
 * matches the layout's ids exactly as written, and the field names derive from them. The
 * dirty-flag methods take part in ViewDataBinding rebinding but do not change any view.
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
import com.robinhood.ticker.TickerView;

public class FragmentSpinBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each id to a slot in the mapBindings array, with 0 reserved for the root. For example,
     * R.id.spinnWheel is slot 7 and ends up in the field spinnWheel, cast to ImageView. Slot
     * numbers must match the constructor's reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rel_mainHeaderView, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.txtSpin, 3);
        sViewsWithIds.put(R.id.wallet, 4);
        sViewsWithIds.put(R.id.txtCoin, 5);
        sViewsWithIds.put(R.id.iv_add_spin, 6);
        sViewsWithIds.put(R.id.spinnWheel, 7);
        sViewsWithIds.put(R.id.spinArrow, 8);
        sViewsWithIds.put(R.id.bannerAdView, 9);
    }

    @NonNull
    public final LinearLayout bannerAdView;
    @NonNull
    public final ImageView ivAddSpin;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout relMainHeaderView;
    @NonNull
    public final ImageView spinArrow;
    @NonNull
    public final ImageView spinnWheel;
    @NonNull
    public final TickerView txtCoin;
    @NonNull
    public final TickerView txtSpin;
    @NonNull
    public final RelativeLayout wallet;
    /**
     * Holds -1 until invalidateAll sets it to 1; executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1;
    /**
     * Root RelativeLayout from slot 0, kept so that its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Requires a root that carries this layout's tag, which bind() checks. The 0 passed to super
     * registers no observable fields.
     */
    public FragmentSpinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 10 slots: nine mapped ids plus the root. A type mismatch at any id makes the
        // matching cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bannerAdView = (LinearLayout) bindings[9];
        this.ivAddSpin = (ImageView) bindings[6];
        this.ivBack = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the root's layout tag cleared, binding the same view again fails the check in
        // bind() and throws.
        this.mboundView0.setTag(null);
        this.relMainHeaderView = (LinearLayout) bindings[1];
        this.spinArrow = (ImageView) bindings[8];
        this.spinnWheel = (ImageView) bindings[7];
        this.txtCoin = (TickerView) bindings[5];
        this.txtSpin = (TickerView) bindings[3];
        this.wallet = (RelativeLayout) bindings[4];
        // Stores this binding on the root so that DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock that the other flag methods share, then schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings resets the flag.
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
     * Records nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * No fields are observed, so every call falls to the default and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Its only effect is to reset the flags under the lock; the views are not touched.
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
     * Uses the default binding component; with attachToRoot false, the parent only shapes layout
     * params.
     */
    @NonNull
    public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSpinBinding)DataBindingUtil.<FragmentSpinBinding>inflate(inflater, R.layout.fragment_spin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied, and then goes
     * through bind().
     */
    @NonNull
    public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_spin, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSpinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged "layout/fragment_spin_0" passes. Any other tag, including null after an
     * earlier bind, throws a RuntimeException naming the tag.
     */
    @NonNull
    public static FragmentSpinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_spin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpinBinding(bindingComponent, view);
    }
}
