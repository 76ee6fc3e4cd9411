/*
 * Concrete binding for dialog_color_pick. It maps the inflated views into a five-slot array and
 * passes them to the abstract parent. It keeps dirty bits in mDirtyFlags, guarded by
 * synchronized(this). The layout has no variables; its only observed field is the included
 * closeBtn binding. So invalidation, pending-binding checks, lifecycle owner and executeBindings
 * all cascade to that child. Changes to closeBtn set flag 0, and invalidateAll sets flag 1;
 * executeBindings clears both and rebinds the child.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class DialogColorPickBindingImpl extends DialogColorPickBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the header, contains the button_close include, whose binding is stored in slot
        // 2. Five is the total slot count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"button_close"},
            new int[] {2},
            new int[] {com.peltalia.leto.R.layout.button_close});
        // The clear button and color list are located by id and stored in slots 3 and 4. Slot 0 is
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltalia.leto.R.id.clear_btn, 3);
        sViewsWithIds.put(com.peltalia.leto.R.id.color_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogColorPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array that the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogColorPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, closeBtn, which is field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.peltalia.leto.databinding.ButtonCloseBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Makes closeBtn a child of this binding so it is rebound and given the lifecycle owner
        // along with this one.
        setContainedBinding(this.closeBtn);
        // setTag(null) removes the tags these views carried for mapping, so later getTag calls do
        // not see them. setRootTag stores this binding on the root.
        this.header.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every bit, so it replaces that all-ones
        // value with just flag 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending flag 0 is dropped here.
                // closeBtn.invalidateAll below still rebinds the child.
                mDirtyFlags = 0x2L;
        }
        closeBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the lock. The child is asked outside it, so this binding
        // never holds its lock while calling into closeBtn.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (closeBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist to store, so any id is accepted, reported as set and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        closeBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloseBtn((com.peltalia.leto.databinding.ButtonCloseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloseBtn(com.peltalia.leto.databinding.ButtonCloseBinding CloseBtn, int fieldId) {
        // 0 is the id that stands for any field
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all dirty bits first. The only work is then running closeBtn's pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(closeBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): closeBtn
        flag 1 (0x2L): null
    flag mapping end*/
}
