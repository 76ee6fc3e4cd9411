/*
 * Concrete binding for the restore-or-cancel screen that maps the layout's views and two included
 * layouts into the parent's fields, records changes as bits in a mask, and applies them in
 * executeBindings. Bit 0x4 marks a new type and 0x8 the one-time static setup. Bits 0x1 and 0x2
 * record change events from the nested progress bar and email bindings. setType and invalidateAll
 * set bits and request a rebind. executeBindings copies and clears the mask under the lock, writes
 * only the views whose bits were set, then runs the pending bindings of both nested layouts.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.checkout.RestoreOrCancelSubscriptionActivity;

public class ActivityRestoreOrCancelSubscriptionBindingImpl extends ActivityRestoreOrCancelSubscriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: view_progress_bar is included under slot 0, the root, and fills slot 5,
        // while view_input_rounded is included under slot 1 and fills slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_progress_bar"},
            new int[] {5},
            new int[] {R.layout.view_progress_bar});
        sIncludes.setIncludes(1, 
            new String[] {"view_input_rounded"},
            new int[] {4},
            new int[] {R.layout.view_input_rounded});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are views found only by id; slots 2 and 3, the title and action button,
        // carry binding tags instead.
        sViewsWithIds.put(R.id.close_btn, 6);
        sViewsWithIds.put(R.id.description, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityRestoreOrCancelSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRestoreOrCancelSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching onFieldChange: index 0 is the progress bar binding, index 1
        // the email binding.
        super(bindingComponent, root, 2
            , (com.peltalia.leto.ui.checkout.ResizableButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.peltalia.leto.databinding.ViewInputRoundedBinding) bindings[4]
            , (com.peltalia.leto.databinding.ViewProgressBarBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.actionBtn.setTag(null);
        // Makes the nested binding belong to this one, so its rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.email);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.progressBar);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet executeBindings tests 0xc for the texts: 0x8 & 0xc =
                // 0x8, which is nonzero, so a full invalidation also reapplies the type texts.
                mDirtyFlags = 0x8L;
        }
        email.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here too.
        if (email.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the binding id of the "type" variable
        if (39 == variableId) {
            setType((RestoreOrCancelSubscriptionActivity.Companion.Type) variable);
        }
        else {
            // Any other id yields false, telling the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable RestoreOrCancelSubscriptionActivity.Companion.Type type) {
        this.mType = type;
        synchronized(this) {
            // OR keeps other pending bits; after the constructor's 0x8, a setType before the first
            // pass leaves 0xc.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 39 on this binding before the rebind is scheduled.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested bindings get the same owner so anything they observe follows the same
        // lifecycle.
        email.setLifecycleOwner(lifecycleOwner);
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0, a change of all properties, sets a bit; other property ids of
                // the nested bindings return false and request nothing.
                return onChangeProgressBar((com.peltalia.leto.databinding.ViewProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeEmail((com.peltalia.leto.databinding.ViewInputRoundedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBar(com.peltalia.leto.databinding.ViewProgressBarBinding ProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(com.peltalia.leto.databinding.ViewInputRoundedBinding Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock means a setType that arrives mid-pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peltalia.leto.ui.checkout.RestoreOrCancelSubscriptionActivity.Companion.Type type = mType;
        java.lang.String typeGetRootContextTitle = null;
        int typeBtnRes = 0;
        java.lang.String typeGetRootContextBtn = null;
        int typeTitleRes = 0;

        if ((dirtyFlags & 0xcL) != 0) {



                // Both resource ids stay 0 unless a type is present.
                if (type != null) {
                    // read type.titleRes
                    typeTitleRes = type.getTitleRes();
                    // read type.btnRes
                    typeBtnRes = type.getBtnRes();
                }
                // Resolved through the root view's context, so the strings follow its current
                // configuration.
                typeGetRootContextTitle = getRoot().getContext().getString(typeTitleRes);
                typeGetRootContextBtn = getRoot().getContext().getString(typeBtnRes);
        }
        // Same 0xc mask as the resolution step, so texts are written exactly when they were
        // resolved; after setType alone the mask is 0x4, which passes here but skips the 0x8
        // block.
        if ((dirtyFlags & 0xcL) != 0) {

            this.actionBtn.setText(typeGetRootContextBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, typeGetRootContextTitle);
        }
        // Static email title, hint and input type, applied only by invalidateAll and not on type
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.email.setTitle(getRoot().getResources().getString(R.string.email));
            this.email.setHint(getRoot().getResources().getString(R.string.email_hint));
            // 33: text class with e-mail address variation
            this.email.setInputType(((int) (33)));
        }
        // The nested bindings run after the setters above, so the email layout sees the new title,
        // hint and input type in this same pass.
        executeBindingsOn(email);
        executeBindingsOn(progressBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): email
        flag 2 (0x4L): type
        flag 3 (0x8L): null
        flag mapping end*/
}
