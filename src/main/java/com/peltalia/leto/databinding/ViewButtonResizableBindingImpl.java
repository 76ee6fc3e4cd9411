/*
 * Drives view_button_resizable, a root that includes a full button and a compact button, from two
 * variables: isResized picks which one is visible, and text goes to the full button. Setters
 * record a dirty bit and request a rebind, and whole-object changes reported by either nested
 * binding mark their own bit through onFieldChange. executeBindings applies visibility and text
 * when the matching bits are set, then runs the nested bindings, so one pass refreshes all three.
 * invalidateAll, lifecycle owners and pending-binding checks are passed down to both nested
 * bindings.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.BR;
import com.peltalia.leto.R;

/**
 * Dirty bits: 0x1 button, 0x2 buttonResized, 0x4 isResized, 0x8 text, 0x10 full refresh.
 */
public class ViewButtonResizableBindingImpl extends ViewButtonResizableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 3 must match the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The includes sit directly under the root (slot 0); their bindings fill slots 1 to 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_button", "view_button_resized"},
            new int[] {1, 2},
            new int[] {R.layout.view_button, R.layout.view_button_resized});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView0;

    public ViewButtonResizableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewButtonResizableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, indexes 0 and 1, stand for the nested bindings, which is how
        // onFieldChange tells them apart.
        super(bindingComponent, root, 2
            , (com.peltalia.leto.databinding.ViewButtonBinding) bindings[1]
            , (com.peltalia.leto.databinding.ViewButtonResizedBinding) bindings[2]
            );
        // Marks both nested bindings as contained in this one, so their rebinds are scheduled
        // through this binding rather than on their own.
        setContainedBinding(this.button);
        setContainedBinding(this.buttonResized);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated too, so a full refresh also resets their state.
        button.invalidateAll();
        buttonResized.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own bits are clear.
        if (button.hasPendingBindings()) {
            return true;
        }
        if (buttonResized.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            // A null variable for id 22 throws NullPointerException when unboxed to boolean.
            setIsResized((boolean) variable);
        }
        else if (36 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsResized(boolean IsResized) {
        this.mIsResized = IsResized;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        button.setLifecycleOwner(lifecycleOwner);
        buttonResized.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButton((com.peltalia.leto.databinding.ViewButtonBinding) object, fieldId);
            case 1 :
                return onChangeButtonResized((com.peltalia.leto.databinding.ViewButtonResizedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton(com.peltalia.leto.databinding.ViewButtonBinding Button, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a change to a single property of the
        // nested binding returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonResized(com.peltalia.leto.databinding.ViewButtonResizedBinding ButtonResized, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isResized = mIsResized;
        java.lang.String text = mText;

        // 0x14 is isResized (0x4) plus full refresh (0x10). With isResized true, for example,
        // button is given false and buttonResized true; the two always get opposite values.
        if ((dirtyFlags & 0x14L) != 0) {
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.button.getRoot(), !isResized);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.buttonResized.getRoot(), isResized);
        }
        // 0x18 is text (0x8) plus full refresh. Only the full button receives the text, and its
        // own setter marks its dirty bit.
        if ((dirtyFlags & 0x18L) != 0) {
            this.button.setText(text);
        }
        // Runs the nested bindings after the values above are pushed into them, so the new text is
        // applied in the same pass.
        executeBindingsOn(button);
        executeBindingsOn(buttonResized);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): button
        flag 1 (0x2L): buttonResized
        flag 2 (0x4L): isResized
        flag 3 (0x8L): text
        flag 4 (0x10L): null
    flag mapping end*/
}
