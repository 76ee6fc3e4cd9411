/*
 * Concrete binding for activity_gp_premium: it maps 22 view slots, registers the five included
 * bindings as observed children and keeps them in step with this one. Its own work is small: on a
 * full invalidation it sets the texts of the startUse and tryFreeBtn buttons from string
 * resources. A child change only sets that child's bit in mDirtyFlags. executeBindings takes and
 * clears the bits under the lock and then runs every child. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to all five children.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.BR;
import com.peltalia.leto.R;

public class ActivityGpPremiumBindingImpl extends ActivityGpPremiumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 a LinearLayout holding one view_button include in slot 3,
        // slot 2 a ConstraintLayout holding four includes in slots 4 to 7, and slots 8 to 21 the
        // id-bearing views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The first argument is the index of the parent view that contains the include, so these
        // entries must agree with the mboundView1 and mboundView2 fields.
        sIncludes.setIncludes(1, 
            new String[] {"view_button"},
            new int[] {3},
            new int[] {R.layout.view_button});
        sIncludes.setIncludes(2, 
            new String[] {"activity_premium_header", "activity_premium_plans", "view_gp_premium_buttons", "view_button"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.activity_premium_header, R.layout.activity_premium_plans, R.layout.view_gp_premium_buttons, R.layout.view_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_progress_bar, 8);
        sViewsWithIds.put(R.id.premium_success, 9);
        sViewsWithIds.put(R.id.konfettiView, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.premium_pro, 12);
        sViewsWithIds.put(R.id.premium_plan_container, 13);
        sViewsWithIds.put(R.id.premium_feature_list, 14);
        sViewsWithIds.put(R.id.close_btn, 15);
        sViewsWithIds.put(R.id.operation_wait, 16);
        sViewsWithIds.put(R.id.operation_error, 17);
        sViewsWithIds.put(R.id.close_error_btn, 18);
        sViewsWithIds.put(R.id.linearLayout, 19);
        sViewsWithIds.put(R.id.imageView8, 20);
        sViewsWithIds.put(R.id.updateButton, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public ActivityGpPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the largest index used in the casts below, 21, plus one, and it must match the
        // IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityGpPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed slots, one per included binding, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.peltalia.leto.databinding.ViewGpPremiumButtonsBinding) bindings[6]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[18]
            , (com.peltalia.leto.databinding.ActivityPremiumHeaderBinding) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (nl.dionsegijn.konfetti.xml.KonfettiView) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.peltalia.leto.databinding.ActivityPremiumPlansBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.peltalia.leto.databinding.ViewButtonBinding) bindings[3]
            , (com.peltalia.leto.databinding.ViewButtonBinding) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            );
        // Registering each included binding is what routes that child's change notifications into
        // onFieldChange.
        setContainedBinding(this.buttons);
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These containers are not in sViewsWithIds; they are held only so their tags can be
        // cleared after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.plansLayout);
        setContainedBinding(this.startUse);
        setContainedBinding(this.tryFreeBtn);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, the bit that makes executeBindings reload the two button texts;
                // the children are invalidated separately below.
                mDirtyFlags = 0x20L;
        }
        startUse.invalidateAll();
        header.invalidateAll();
        plansLayout.invalidateAll();
        buttons.invalidateAll();
        tryFreeBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work counts as pending here, since executeBindings runs them all.
        if (startUse.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (plansLayout.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (tryFreeBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is passed to each nested binding, so observers inside them
        // follow it too.
        super.setLifecycleOwner(lifecycleOwner);
        startUse.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        plansLayout.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        tryFreeBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children as 0 header, 1 startUse, 2 buttons, 3 tryFreeBtn and 4
        // plansLayout; each handler sets the matching bit 0x1, 0x2, 0x4, 0x8 or 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.peltalia.leto.databinding.ActivityPremiumHeaderBinding) object, fieldId);
            case 1 :
                return onChangeStartUse((com.peltalia.leto.databinding.ViewButtonBinding) object, fieldId);
            case 2 :
                return onChangeButtons((com.peltalia.leto.databinding.ViewGpPremiumButtonsBinding) object, fieldId);
            case 3 :
                return onChangeTryFreeBtn((com.peltalia.leto.databinding.ViewButtonBinding) object, fieldId);
            case 4 :
                return onChangePlansLayout((com.peltalia.leto.databinding.ActivityPremiumPlansBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.peltalia.leto.databinding.ActivityPremiumHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change counts; any other field id returns false and requests no
            // rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStartUse(com.peltalia.leto.databinding.ViewButtonBinding StartUse, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeButtons(com.peltalia.leto.databinding.ViewGpPremiumButtonsBinding Buttons, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTryFreeBtn(com.peltalia.leto.databinding.ViewButtonBinding TryFreeBtn, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlansLayout(com.peltalia.leto.databinding.ActivityPremiumPlansBinding PlansLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            // Reading and clearing together under the lock lets a change that lands mid-pass set
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        // Example: after a tryFreeBtn change the flags are 0x8, and 0x8 & 0x20 is 0, so the texts
        // are not reloaded; after invalidateAll they are 0x20, so both texts are set.
        if ((dirtyFlags & 0x20L) != 0) {
            // Strings are looked up through the root view's resources, so they follow that
            // context's current configuration.
            this.startUse.setText(getRoot().getResources().getString(R.string.subscription_success_start));
            this.tryFreeBtn.setText(getRoot().getResources().getString(R.string.try_free));
        }
        // Every child is executed on each pass, regardless of which bit was set.
        executeBindingsOn(startUse);
        executeBindingsOn(header);
        executeBindingsOn(plansLayout);
        executeBindingsOn(buttons);
        executeBindingsOn(tryFreeBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): startUse
        flag 2 (0x4L): Buttons
        flag 3 (0x8L): tryFreeBtn
        flag 4 (0x10L): plansLayout
        flag 5 (0x20L): null
    flag mapping end*/
}
