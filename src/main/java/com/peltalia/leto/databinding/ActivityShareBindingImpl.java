/*
 * Binds the share screen. Its one variable, title, is copied into the included header binding.
 * setTitle stores the value, sets bit 0x2 and schedules a rebind. executeBindings pushes the title
 * to the header when bit 0x2 or the refresh bit 0x4 is set, then runs the header's own bindings on
 * every pass. Invalidation, pending-binding checks and the lifecycle owner are all passed on to
 * the header.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.BR;
import com.peltalia.leto.R;

public class ActivityShareBindingImpl extends ActivityShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six slots are: 0 the root, 1 the view_header_edit include, and 2 to 5 the views
        // listed below, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_header_edit"},
            new int[] {1},
            new int[] {R.layout.view_header_edit});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to the array slot that the constructor later casts.
        sViewsWithIds.put(R.id.previews_viewpager, 2);
        sViewsWithIds.put(R.id.buttonColorPicker, 3);
        sViewsWithIds.put(R.id.button_image, 4);
        sViewsWithIds.put(R.id.effectContainer, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.peltalia.leto.databinding.ViewHeaderEditBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // Registers the header as a contained binding, so its rebind requests are routed here.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which is the refresh bit that executeBindings checks
                // alongside the title bit.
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
        // The header counts too: pending work there makes this return true even when every local
        // flag is clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the same id setTitle reports through notifyPropertyChanged. Any other id returns
        // false.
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
        // The field is written before the lock. Bit 0x2 marks the title as changed, and
        // notifyPropertyChanged(38) then tells property observers before the rebind is scheduled.
        this.mTitle = Title;
        synchronized(this) {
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
                // Case 0 is the header, which is the only observed object. Any other id returns
                // false.
                return onChangeHeader((com.peltalia.leto.databinding.ViewHeaderEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.peltalia.leto.databinding.ViewHeaderEditBinding Header, int fieldId) {
        // Only a whole-object change sets bit 0x1. That bit does not re-push the title in
        // executeBindings.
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
        // The field is read before the flags are taken, outside the lock.
        java.lang.String title = mTitle;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x6 covers the title bit 0x2 and the refresh bit 0x4. After construction,
        // dirtyFlags is 0x4, so the title, even if null, is pushed on the first pass. A
        // header-only change (0x1) gives 0x1 & 0x6 = 0 and skips this step.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setTitle(title);
        }
        // Runs the header's own bindings on every pass, after the title has been passed down.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): title
    flag mapping end*/
}
