/*
 * Pushes three nullable strings into a card-wrapped text field: input becomes the
 * TextInputEditText text, while prefix and suffix go to the enclosing TextInputLayout. Setters
 * write their field, mark a bit (0x1 input, 0x2 prefix, 0x4 suffix) and request a rebind.
 * executeBindings snapshots and clears the mask under the object lock. It then updates only the
 * views whose bit, or the 0x8 invalidate bit, is set.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewColorInputBindingImpl extends ViewColorInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;

    public ViewColorInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the card at 0, the TextInputLayout at 1 and the edit text at 2, which is
        // handed to the base constructor as inputValue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewColorInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.inputValue.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which every mask in executeBindings includes, so the first pass
        // writes text, prefix and suffix.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 28, 35 and 13 map to prefix, suffix and input; any other id returns false, and a
        // non-String value makes the cast throw ClassCastException.
        if (28 == variableId) {
            setPrefix((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setSuffix((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setInput((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrefix(@Nullable java.lang.String Prefix) {
        this.mPrefix = Prefix;
        synchronized(this) {
            // Each setter stores its field first, so a rebind that sees the bit reads the new
            // value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSuffix(@Nullable java.lang.String Suffix) {
        this.mSuffix = Suffix;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable java.lang.String Input) {
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the mask inside the lock keeps bits set by setters during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String prefix = null;
        java.lang.String suffix = null;
        java.lang.String input = null;

        // Mask 0xf is the union of the three masks below; for example after setPrefix alone the
        // mask is 0x2, so only prefix is read and only setPrefixText runs.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {
                    input = mInput;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                    prefix = mPrefix;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    suffix = mSuffix;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text content is unchanged,
            // so a rebind with equal text leaves the field as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputValue, input);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Prefix and suffix update independently, each only when its own bit or invalidate is
            // set.
            this.mboundView1.setPrefixText(prefix);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setSuffixText(suffix);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): prefix
        flag 2 (0x4L): suffix
        flag 3 (0x8L): null
    flag mapping end*/
}
