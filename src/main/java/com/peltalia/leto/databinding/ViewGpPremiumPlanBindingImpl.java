/*
 * Renders a premium plan row from two inputs, a `ProductUI` plan and an isSelected flag, and uses
 * a dirty-flag bitmask so each pass recomputes only what changed. Each setter stores its value,
 * sets its bit, notifies observers and requests a rebind. `executeBindings` later snapshots and
 * clears the bits under a lock. It then refreshes colors, backgrounds and the radio check when
 * isSelected or invalidateAll is dirty, and the price text, discount text and discount visibility
 * when plan or invalidateAll is dirty. The constructor ends with `invalidateAll`, so the first
 * pass draws everything.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltalia.leto.R;

public class ViewGpPremiumPlanBindingImpl extends ViewGpPremiumPlanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only freePeriod is found by ID, in slot 5; slots 1 to 4 are views tagged for binding in
        // the layout, and slot 0 is the root.
        sViewsWithIds.put(R.id.freePeriod, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ViewGpPremiumPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewGpPremiumPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the discount card, 5 the free period text and 1 the radio button; slots 2 and
        // 4 are the price and discount text views kept in private fields below.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            );
        // Binding tags are cleared on each tagged view after mapping, here and in the lines below.
        this.discount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.selected.setTag(null);
        setRootTag(root);
        // Sets the invalidateAll bit so the first `executeBindings` runs both blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: it matches both masks, 0x5 and 0x6, so every output is
                // refreshed.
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
        // 23 and 27 are the same variable IDs the setters pass to `notifyPropertyChanged`. For 23
        // the cast unboxes to boolean, so passing null there throws `NullPointerException`. Any
        // other ID returns false and changes nothing.
        if (23 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (27 == variableId) {
            setPlan((com.peltalia.leto.ui.premium.model.ProductUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlan(@Nullable com.peltalia.leto.ui.premium.model.ProductUI Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            // OR keeps bits that are already pending. For example, `setIsSelected` then `setPlan`
            // before a pass leave 0x3, and both blocks then run in one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        // Only schedules a pass; the views change when `executeBindings` runs, not here.
        super.requestRebind();
    }
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x1 alone selects only the selection block in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            // Copying and clearing under one lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass, so no update is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        com.peltalia.leto.ui.premium.model.ProductUI plan = mPlan;
        int colorValueAndroidColorWhite = 0;
        android.graphics.drawable.Drawable mboundView0Background = null;
        android.graphics.drawable.Drawable mboundView4Background = null;
        java.lang.String java_langStringFormatResourcesGetStringTheDiscountTemplateDiscount = null;
        boolean plan_showDiscount = false;
        java.lang.String planGetPriceTitleGetRootContext = null;
        int planDiscount = 0;

        // 0x5 selects isSelected (0x1) or invalidateAll (0x4). For example, `setPlan` alone leaves
        // 0x2, and 0x2 & 0x5 is 0, so colors and backgrounds are not recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if(isSelected) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
            // read isSelected ? @color/premium_plan_discount : @color/white
            colorValueAndroidColorWhite = getColorFromResource(mboundView4, isSelected ? R.color.premium_plan_discount : R.color.white);
            // read isSelected ? null : @drawable/background_button
            mboundView4Background = isSelected ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.background_button);
            // read isSelected ? @drawable/background_button : @drawable/background_button_inactive
            mboundView0Background = isSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.background_button) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.background_button_inactive);
        }
        // 0x6 selects plan (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                if (plan != null) {
                        // read plan.getShowDiscount()
                        plan_showDiscount = plan.getShowDiscount();
                        // read plan.getPriceTitle(getRoot().getContext())
                        planGetPriceTitleGetRootContext = plan.getPriceTitle(getRoot().getContext());
                        // read plan.getDiscount()
                        planDiscount = plan.getDiscount();
                }
                else {
                        // With no plan, the discount card gets false, the price text becomes null,
                        // and the discount text is still formatted, using 0.
                        plan_showDiscount = false;
                        planGetPriceTitleGetRootContext = null;
                        planDiscount = 0;
                }
                // read String.format(@string/discount_template, plan.getDiscount())
                java_langStringFormatResourcesGetStringTheDiscountTemplateDiscount = java.lang.String.format(mboundView4.getResources().getString(R.string.discount_template), planDiscount);
        }
        // Uses the same mask as the computation above, so these views only receive values computed
        // in this pass, never the zero defaults.
        if ((dirtyFlags & 0x6L) != 0) {
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.discount, plan_showDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, planGetPriceTitleGetRootContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, java_langStringFormatResourcesGetStringTheDiscountTemplateDiscount);
        }
        // Selected: the discount text is colored premium_plan_discount with no background, and the
        // row uses background_button. Unselected: white text on background_button, and the row
        // uses background_button_inactive. The radio button mirrors isSelected.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            this.mboundView4.setTextColor(colorValueAndroidColorWhite);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4Background);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selected, isSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): plan
        flag 2 (0x4L): invalidateAll
        flag mapping end*/
}
