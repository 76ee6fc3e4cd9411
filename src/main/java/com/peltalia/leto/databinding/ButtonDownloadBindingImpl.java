/*
 * Concrete binding for button_download that pushes tint onto the root ImageButton. setTint, called
 * directly or through setVariable, stores the value and sets dirty bit 0x1, and invalidateAll sets
 * 0x2; both then request a rebind. executeBindings later takes a snapshot of the bits. If either
 * bit is set, it calls CustomBindingAdapters.setTint with the current tint.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ButtonDownloadBindingImpl extends ButtonDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageButton mboundView0;

    public ButtonDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ButtonDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id setTint itself reports to notifyPropertyChanged. The (int) cast unboxes, so
        // a null value throws NullPointerException. Any other id returns false and changes
        // nothing.
        if (37 == variableId) {
            setTint((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTint(int Tint) {
        this.mTint = Tint;
        synchronized(this) {
            // OR keeps bits from earlier changes that have not been bound yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setTint during the update
            // marks a new bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tint = mTint;
        // Example: right after construction the flags are 0x2, so the default tint 0 is applied
        // once even though setTint was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            com.peltalia.leto.tools.CustomBindingAdapters.setTint(this.mboundView0, tint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tint
        flag 1 (0x2L): null
        flag mapping end*/
}
