/*
 * Concrete binding for view_premium_plan. A setter stores its value, ORs its dirty bit under the
 * object lock and asks for a rebind; executeBindings later takes and clears the bits and writes
 * only the views they touch. The plan's price string becomes the radio button's text and
 * isSelected its checked state. Construction marks a full refresh, so the first pass writes both.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

/**
 * Draws one plan row. Dirty bits: 0x1 isSelected, 0x2 plan, 0x4 full refresh.
 */
public class ViewPremiumPlanBindingImpl extends ViewPremiumPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapped array is the root; R.id.selected goes to slot 1, where the private
        // constructor reads the RadioButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected, 1);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ViewPremiumPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewPremiumPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the button and the root tag are in place, because it schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 alone covers both writes in executeBindings.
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (23 == variableId) {
            // The cast unboxes, so a null value throws NullPointerException.
            setIsSelected((boolean) variable);
        }
        else if (27 == variableId) {
            setPlan((com.peltalia.leto.model.premium.PremiumPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // ORed, so bits from earlier setters that have not been bound yet are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPlan(@Nullable com.peltalia.leto.model.premium.PremiumPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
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
            // Snapshot and clear under the lock; a setter called during this pass sets fresh bits
            // and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        com.peltalia.leto.model.premium.PremiumPlan plan = mPlan;
        java.lang.String planGetPriceStringGetRootContext = null;

        // 0x6 means plan or full refresh. Example: after only setIsSelected(true) the flags are
        // 0x1, and 0x1 & 0x6 is 0, so the price is neither recomputed nor rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                if (plan != null) {
                    // A null plan leaves the text null; the price needs the root's Context, which
                    // is read here at bind time.
                    planGetPriceStringGetRootContext = plan.getPriceString(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selected, planGetPriceStringGetRootContext);
        }
        // 0x5 means isSelected or full refresh, so a new plan alone leaves the checked state as it
        // is.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selected, isSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): plan
        flag 2 (0x4L): null
    flag mapping end*/
}
