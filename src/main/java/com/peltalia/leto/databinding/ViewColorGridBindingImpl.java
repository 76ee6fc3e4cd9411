/*
 * Applies the color and selection variables to a single MaterialCardView root: the color becomes
 * the card background and the selection flag picks a white or transparent stroke. Setters record a
 * bit in mDirtyFlags, 0x1 for selection and 0x2 for color, then request a rebind. executeBindings
 * takes and clears the mask under the object lock. It writes only the properties whose bit, or the
 * 0x4 invalidate bit, is set.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ViewColorGridBindingImpl extends ViewColorGridBinding {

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
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewColorGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped, holding the card at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewColorGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which both tests in executeBindings include, so the first pass
        // writes background and stroke.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids other than 23 and 5 return false; isSelected needs a non-null Boolean because the
        // cast unboxes it, while color may be null.
        if (23 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (5 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        // The value is stored before the bit is set so a rebind that sees 0x1 reads it; id 23
        // listeners are notified, then a rebind is requested.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setColor(@Nullable java.lang.Integer Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Snapshotting and zeroing under the lock keeps bits set by concurrent setters for the
            // next pass.
            mDirtyFlags = 0;
        }
        boolean isSelected = false;
        int mboundView0Mod1Int0StrokeColor = 0;
        java.lang.Integer color = null;
        // Example: mIsSelected true with bit 0x1 set gives a white stroke; a later setColor alone
        // sets 0x2 and leaves the stroke untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                    isSelected = mIsSelected;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            mboundView0Mod1Int0StrokeColor = getColorFromResource(mboundView0, isSelected ? R.color.white : android.R.color.transparent);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    color = mColor;
        }


        if ((dirtyFlags & 0x6L) != 0) {

            // A null color is unboxed to 0 by safeUnbox, a fully transparent ARGB value.
            this.mboundView0.setCardBackgroundColor(androidx.databinding.ViewDataBinding.safeUnbox(color));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Mask 0x5 is selection or invalidate, the same test that computed the stroke above.
            this.mboundView0.setStrokeColor(mboundView0Mod1Int0StrokeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): color
        flag 2 (0x4L): null
    flag mapping end*/
}
