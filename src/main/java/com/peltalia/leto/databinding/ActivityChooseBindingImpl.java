/*
 * Concrete binding for activity_choose: it maps the inflated views into an eight-slot array,
 * registers the included header as an observed child and forwards the title into it. Setters and
 * child changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and applies only what they mark. Bit 0x1 marks a header change,
 * 0x2 a new title and 0x4 a full invalidation.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.BR;
import com.peltalia.leto.R;

public class ActivityChooseBindingImpl extends ActivityChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view, slot 1 the included header binding, and slots 2 to 7 the views
        // with ids listed below, 8 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_header_edit"},
            new int[] {1},
            new int[] {R.layout.view_header_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.buttonColorPicker, 3);
        sViewsWithIds.put(R.id.button_image, 4);
        sViewsWithIds.put(R.id.grid_btn, 5);
        sViewsWithIds.put(R.id.color_picker_btn, 6);
        sViewsWithIds.put(R.id.effectContainer, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 8 objects that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.peltalia.leto.ui.edit.button.ColorPickerButton) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.peltalia.leto.ui.edit.button.GridButton) bindings[5]
            , (com.peltalia.leto.databinding.ViewHeaderEditBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the header so its change notifications come back through onFieldChange with
        // local field id 0.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 alone is enough because executeBindings tests
                // the mask 0x6, which includes it.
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
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is handled, the same id setTitle notifies with; any other id returns false so
        // the caller can tell that nothing was set.
        if (38 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings copy the title into the header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        switch (fieldId) {
            // Only a whole-binding change of the header sets a flag; any other field id returns
            // false and requests no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: after setTitle the flags are 0x2, and 0x2 & 0x6 is nonzero, so the title is
        // pushed; after a header-only change they are 0x1, and 0x1 & 0x6 is 0, so the title is
        // left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setTitle(title);
        }
        // The header's own pending bindings run on every pass, including when only bit 0x1 was
        // set.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
