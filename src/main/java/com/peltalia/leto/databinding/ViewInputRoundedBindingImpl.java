/*
 * Binds an input type, hint and title onto a text field and its surrounding TextInputLayout. The
 * input type sets the field's input type and also decides whether the layout shows end icon mode 1
 * or -1. The hint goes to the field itself, while the title becomes the layout's hint. Dirty bits
 * are 0x1 input type, 0x2 hint, 0x4 title and 0x8 full refresh, and each setter ORs its bit before
 * requesting a rebind.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ViewInputRoundedBindingImpl extends ViewInputRoundedBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final com.google.android.material.card.MaterialCardView mboundView0;
    private long mDirtyFlags = -1L;

    public ViewInputRoundedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the card root, 1 the TextInputLayout and 2 the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewInputRoundedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside every mask that executeBindings tests (0x9, 0xa, 0xc).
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 14, 10 and 38 map to the three setters; anything else returns false.
        if (14 == variableId) {
            setInputType((Integer) variable);
        }
        else if (10 == variableId) {
            setHint((String) variable);
        }
        else if (38 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInputType(Integer InputType) {
        this.mInputType = InputType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setHint(String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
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
            // The bits are copied and cleared under the lock so a setter that runs during binding
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer inputType = mInputType;
        int inputTypeUnboxed = 0;
        boolean inputTypeNull = false;
        boolean inputTypeHasFlag80 = false;
        boolean inputLayoutPasswordToggle = false;
        java.lang.String hint = mHint;
        java.lang.String title = mTitle;
        int inputInputType = 0;
        int inputInputEndIconMode = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // read ViewDataBinding.safeUnbox(inputType)
            inputTypeUnboxed = ViewDataBinding.safeUnbox(inputType);
            // read inputType == null
            inputTypeNull = (inputType) == (null);
            if ((dirtyFlags & 0x9L) != 0) {
                if(inputTypeNull) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }

            inputTypeHasFlag80 = (inputTypeUnboxed & 0x80) != 0;
            if ((dirtyFlags & 0x9L) != 0) {
                if(inputTypeHasFlag80) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0x40 is set only when bit 0x80 is clear, so bit 0x10 is tested only then. Example: 0x12
        // has 0x80 clear and 0x10 set, so the toggle is on.
        if ((dirtyFlags & 0x40L) != 0) {

                inputLayoutPasswordToggle = (inputTypeUnboxed & 0x10) != 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // a missing input type falls back to plain text (1)
            inputInputType = inputTypeNull ? 1 : inputType.intValue();
            // When bit 0x80 is set the toggle is on whatever bit 0x10 holds.
            if (inputTypeHasFlag80) {
                inputLayoutPasswordToggle = true;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(inputLayoutPasswordToggle) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 1 is the password toggle end icon
            inputInputEndIconMode = (inputLayoutPasswordToggle) ? (1) : (-1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The input type is written only when the build SDK level is 3 or higher.
            if (getBuildSdkInt() >= 3) {
                this.input.setInputType(inputInputType);
            }
            this.inputLayout.setEndIconMode(inputInputEndIconMode);
        }
        // 0xa is hint (0x2) or full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            this.input.setHint(hint);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc is title (0x4) or full refresh; the title is shown as the layout's hint, not as
            // the field's hint.
            this.inputLayout.setHint(title);
        }
    }
}
