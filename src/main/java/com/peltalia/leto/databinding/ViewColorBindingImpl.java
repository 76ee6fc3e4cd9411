/*
 * Keeps four bound variables in step with a card layout made of a MaterialCardView root, a
 * LinearLayout and two ImageViews. Each setter stores its value, sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views whose inputs changed. The selection flag drives the card stroke and
 * the color drives the card background. The picker flag feeds one image, and the clear flag feeds
 * the other image and, together with a non-null color, the LinearLayout.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ViewColorBindingImpl extends ViewColorBinding {

    /**
     * Both stay null, so mapBindings receives no included layouts and no id-to-slot table when it
     * fills the four view slots.
     */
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
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ViewColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 4 slots, indexed 0 to 3, which the private constructor casts in
        // exactly that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Each captured view has its tag cleared once it is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The all-ones initial mask is replaced by 0x10; every mask tested in executeBindings
        // includes that bit, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops other pending bits, which is harmless because
                // 0x10 alone already selects every update.
                mDirtyFlags = 0x10L;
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
        // Ids other than 23, 5, 21 and 16 return false and change nothing; the boolean variables
        // need a non-null Boolean because casting null to boolean throws NullPointerException,
        // while color accepts null.
        if (23 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (5 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setIsPicker((boolean) variable);
        }
        else if (16 == variableId) {
            setIsClear((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        // The field is written before the dirty bit is set, so a rebind that sees bit 0x1 reads
        // the new value; listeners for id 23 are notified before requestRebind schedules
        // executeBindings.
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
    public void setIsPicker(boolean IsPicker) {
        this.mIsPicker = IsPicker;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsClear(boolean IsClear) {
        this.mIsClear = IsClear;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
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
            // Copying and zeroing the mask inside the lock means a setter running during this pass
            // sets a fresh bit for the next pass instead of having it cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer color = mColor;
        int color2 = 0;
        boolean colorNotNull = false;
        int mboundView0Mod1Int0StrokeColor = 0;
        // visible only when a color is set and it is the clear one
        boolean isClear = false;

        // Mask 0x11 is isSelected or invalidate; for example mIsSelected true resolves
        // R.color.white and false resolves transparent, both against mboundView0.
        if ((dirtyFlags & 0x11L) != 0) {
                if ((dirtyFlags & 0x11L) != 0) {
                    if (mIsSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            mboundView0Mod1Int0StrokeColor = getColorFromResource(mboundView0, mIsSelected ? R.color.white : android.R.color.transparent);
        }
        // Mask 0x1a covers color (0x2), isClear (0x8) and invalidate (0x10); the unboxed color is
        // only needed under 0x12, and safeUnbox turns a null color into 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                color2 = androidx.databinding.ViewDataBinding.safeUnbox(color);
            }
                if (color != null) {
                    colorNotNull = true;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= colorNotNull ? 0x40L : 0x20L;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Example: any non-null color with mIsClear true gives true; a null color gives
                // false even when mIsClear is true.
                if ((colorNotNull) && (mIsClear)) {
                    isClear = true;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The LinearLayout gets the combined flag, while mboundView2 below gets mIsClear
            // alone, so the two can differ when no color is set.
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.mboundView1, isClear);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.mboundView2, mIsClear);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.mboundView3, mIsPicker);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null color arrives here as 0, a fully transparent ARGB value.
            this.mboundView0.setCardBackgroundColor(color2);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The stroke is rewritten only when selection or invalidate is dirty, so color changes
            // leave it alone.
            this.mboundView0.setStrokeColor(mboundView0Mod1Int0StrokeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): color
        flag 2 (0x4L): isPicker
        flag 3 (0x8L): isClear
        flag 4 (0x10L): null
    flag mapping end*/
}
