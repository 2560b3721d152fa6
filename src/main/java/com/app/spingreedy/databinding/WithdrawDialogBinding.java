/*
 * Binds a layout with a title text view, two EditText inputs, two RelativeLayout containers, two
 * CTButton views and one more CTextView, all as public final fields. The static map gives the
 * eight ids slots 1 to 8. The constructor casts each slot of the nine-entry array from mapBindings
 * to its field. bind verifies the root tag first. Construction ends by tagging the root with this
 * binding and marking it dirty, and executeBindings only resets that mark since nothing is bound
 * from code.
 */
package com.app.spingreedy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.spingreedy.R;
import com.app.spingreedy.customview.CTButton;
import com.app.spingreedy.customview.CTextView;

public class WithdrawDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.edt_payment_address, 2);
        sViewsWithIds.put(R.id.edt_payment_amount, 3);
        // Containers and buttons alternate in the map: rl_btn_cancel at 4, iv_cancel at 5,
        // rl_btn_ok at 6 and iv_ok at 7.
        sViewsWithIds.put(R.id.rl_btn_cancel, 4);
        sViewsWithIds.put(R.id.iv_cancel, 5);
        sViewsWithIds.put(R.id.rl_btn_ok, 6);
        sViewsWithIds.put(R.id.iv_ok, 7);
        sViewsWithIds.put(R.id.txt_ok, 8);
    }

    @NonNull
    public final EditText edtPaymentAddress;
    @NonNull
    public final EditText edtPaymentAmount;
    @NonNull
    public final CTButton ivCancel;
    @NonNull
    public final CTButton ivOk;
    @NonNull
    public final RelativeLayout rlBtnCancel;
    @NonNull
    public final RelativeLayout rlBtnOk;
    @NonNull
    public final CTextView txtOk;
    @NonNull
    public final CTextView txtTitle;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public WithdrawDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: the root at 0 plus the eight mapped ids. For example,
        // R.id.edt_payment_amount maps to 3, so bindings[3] becomes edtPaymentAmount.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.edtPaymentAddress = (EditText) bindings[2];
        this.edtPaymentAmount = (EditText) bindings[3];
        this.ivCancel = (CTButton) bindings[5];
        this.ivOk = (CTButton) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // rlBtnCancel and rlBtnOk read RelativeLayout slots. Swapping these indexes with the
        // button slots would make the casts throw ClassCastException.
        this.rlBtnCancel = (RelativeLayout) bindings[4];
        this.rlBtnOk = (RelativeLayout) bindings[6];
        this.txtOk = (CTextView) bindings[8];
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
            // Reading and zeroing happen under one lock, so an invalidateAll on another thread is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WithdrawDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws before any cast runs, and the message includes the tag
        // that was found.
        if (!"layout/withdraw_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WithdrawDialogBinding(bindingComponent, view);
    }
}
