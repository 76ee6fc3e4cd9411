/*
 * Binds two flags onto the input layout. isCalligraphy chooses between the scroll view and the
 * result layout. isNotEmpty controls the clear button, the card's stroke colour and the input
 * hint. Setters OR a bit into mDirtyFlags (0x1 calligraphy, 0x2 not empty, 0x4 full refresh) and
 * request a rebind. executeBindings then updates only the views whose bits are set.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.peltalia.leto.R;

public class ViewInputBindingImpl extends ViewInputBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so both tables are null and mapBindings
        // finds all six views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.google.android.material.card.MaterialCardView mboundView1;
    private final android.widget.ScrollView mboundView3;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.AbsoluteLayout) bindings[2]
            );
        this.clearBtn.setTag(null);
        this.input.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.result.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so a full refresh updates every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 15 and 20 map to the two setters; anything else returns false.
        if (15 == variableId) {
            setIsCalligraphy((boolean) variable);
        }
        else if (20 == variableId) {
            setIsNotEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCalligraphy(boolean IsCalligraphy) {
        this.mIsCalligraphy = IsCalligraphy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setIsNotEmpty(boolean IsNotEmpty) {
        this.mIsNotEmpty = IsNotEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock so a setter that runs during binding is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCalligraphy = mIsCalligraphy;
        boolean isNotEmpty = mIsNotEmpty;
        int mboundView1TintAndroidColor = 0;
        java.lang.String inputInputHint = null;
        boolean resultVisibility = false;

        // 0x5 is calligraphy (0x1) or full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // read !isCalligraphy
                resultVisibility = !(isCalligraphy);
        }
        if ((dirtyFlags & 0x6L) != 0) {



            if ((dirtyFlags & 0x6L) != 0) {
                if(isNotEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read isNotEmpty ? @color/tapa : @android:color/transparent
            mboundView1TintAndroidColor = ((isNotEmpty) ? (getColorFromResource(mboundView1, R.color.tapa)) : (getColorFromResource(mboundView1, android.R.color.transparent)));

                // read isNotEmpty ? null : @string/input_hint
                inputInputHint = (isNotEmpty) ? (null) : (this.input.getResources().getString(R.string.input_hint));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The scroll view receives isCalligraphy and the result layout receives its negation,
            // so the two always get opposite flags.
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.mboundView3, isCalligraphy);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.result, resultVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Everything that depends on isNotEmpty is written together under the same 0x6 mask:
            // the clear button, the stroke colour and the hint.
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.clearBtn, isNotEmpty);
            this.mboundView1.setStrokeColor(mboundView1TintAndroidColor);
            this.input.setHint(inputInputHint);
        }
    }
}
