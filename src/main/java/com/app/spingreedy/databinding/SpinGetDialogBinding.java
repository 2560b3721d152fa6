/*
 * Binds a layout with a title text view, a RelativeLayout and two CTButton views, and makes each a
 * public final field. The static map places the four ids in slots 1 to 4, and the constructor
 * casts each slot to its declared type. bind guards construction with a tag check. After
 * construction the binding is marked dirty, and executeBindings clears that mark without touching
 * any view.
 */
package com.app.spingreedy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.spingreedy.R;
import com.app.spingreedy.customview.CTButton;
import com.app.spingreedy.customview.CTextView;

public class SpinGetDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_title, 1);
        // rlEarnSpin is cast to RelativeLayout, not to a button. Giving this slot to a view of
        // another type would make that cast fail at run time.
        sViewsWithIds.put(R.id.rl_earn_spin, 2);
        sViewsWithIds.put(R.id.iv_earn_spin, 3);
        sViewsWithIds.put(R.id.iv_ok, 4);
    }

    @NonNull
    public final CTButton ivEarnSpin;
    @NonNull
    public final CTButton ivOk;
    @NonNull
    public final RelativeLayout rlEarnSpin;
    @NonNull
    public final CTextView txtTitle;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public SpinGetDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 for the root and 1 to 4 from the map. For example, R.id.iv_ok
        // maps to 4, so that slot lands in ivOk.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivEarnSpin = (CTButton) bindings[3];
        this.ivOk = (CTButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlEarnSpin = (RelativeLayout) bindings[2];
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
        // This reads the flag under the same lock that invalidateAll and executeBindings take, so
        // it never sees a long value that is only half written.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SpinGetDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals is called on the constant string rather than
        // on the tag.
        if (!"layout/spin_get_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpinGetDialogBinding(bindingComponent, view);
    }
}
