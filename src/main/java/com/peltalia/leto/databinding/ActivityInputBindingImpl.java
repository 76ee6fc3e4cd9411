/*
 * Binds the text input screen: a header include, ten views found by id, and one boolean,
 * isCalligraphy, that decides which input surface is shown. setIsCalligraphy stores the value,
 * sets bit 0x2, notifies observers and requests a rebind; a header change sets bit 0x1 through
 * onFieldChange. executeBindings takes and clears the flags under the lock. When the isCalligraphy
 * bit or the full-refresh bit is set, it pushes the value to the input panel's visibility and to
 * the result view, then lets the header run its pending bindings.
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
 * Dirty bits: 0x1 header, 0x2 isCalligraphy, 0x4 full refresh.
 */
public class ActivityInputBindingImpl extends ActivityInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 is the header include, and 2 to 11 hold the views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The includes sit directly under the root (slot 0); their bindings fill slots 1 to 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_header_edit"},
            new int[] {1},
            new int[] {R.layout.view_header_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alignment_btn, 2);
        sViewsWithIds.put(R.id.buttonPanelLayout, 3);
        sViewsWithIds.put(R.id.color_picker_btn, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.input, 6);
        sViewsWithIds.put(R.id.inputPanel, 7);
        sViewsWithIds.put(R.id.inputResult, 8);
        sViewsWithIds.put(R.id.palletContainer, 9);
        sViewsWithIds.put(R.id.resultPanel, 10);
        sViewsWithIds.put(R.id.textEffects, 11);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 means only the header include is observed, as local field 0.
        super(bindingComponent, root, 1
            , (com.peltalia.leto.ui.edit.button.AlignmentButton) bindings[2]
            , (com.peltalia.leto.ui.edit.button.ButtonPanelLayout) bindings[3]
            , (com.peltalia.leto.ui.edit.button.ColorPickerButton) bindings[4]
            , (com.peltalia.leto.databinding.ViewHeaderEditBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.peltalia.leto.ui.edit.input.InputView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Adopting the header makes this binding its container.
        setContainedBinding(this.header);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass pushes the current isCalligraphy value to
        // both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment clears any pending header or isCalligraphy bit; the full-refresh bit
                // alone passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then the header; work in either means a pass is pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id this binding uses for isCalligraphy, the same id notifyPropertyChanged
        // sends; any other id is left unset and false is returned.
        if (15 == variableId) {
            // Unboxes the value, so a null variable throws NullPointerException and a non-Boolean
            // one throws ClassCastException.
            setIsCalligraphy((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCalligraphy(boolean IsCalligraphy) {
        // The value is written before the bit is set, so the pass that sees the bit reads the new
        // value.
        this.mIsCalligraphy = IsCalligraphy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers learn of the change at once, but the views change only when the requested pass
        // runs.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down to the header include.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.peltalia.leto.databinding.ViewHeaderEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.peltalia.leto.databinding.ViewHeaderEditBinding Header, int fieldId) {
        // Only a whole-binding change of the header marks bit 0x1; any other id reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Read outside the lock; a set that races this read also leaves bit 0x2 set, so a later
        // pass catches up.
        boolean isCalligraphy = mIsCalligraphy;

        // A calligraphy font is typed into the result view itself, so the plain input panel is
        // shown only for static fonts.
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is isCalligraphy (0x2) plus full refresh (0x4). With isCalligraphy true,
            // the panel gets false and the result view gets true; a header-only pass (0x1) skips
            // both calls.
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.inputPanel, !isCalligraphy);
            this.inputResult.setIsCalligraphy(isCalligraphy);
        }
        // The header runs its own pending bindings on every pass, whatever the flags.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): isCalligraphy
        flag 2 (0x4L): null
    flag mapping end*/
}
