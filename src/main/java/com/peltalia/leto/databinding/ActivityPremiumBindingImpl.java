/*
 * Fills ActivityPremiumBinding from an inflated activity_premium tree and keeps its three included
 * bindings in step with it. mapBindings walks the root into a 9-slot array: slot 0 is the root,
 * slots 1 to 3 hold the plans, buttons and view_button bindings, and slots 4 to 8 hold the views
 * with ids. The private constructor casts each slot to its field. The only own state is a long of
 * dirty bits guarded by synchronized(this). invalidateAll sets the full-refresh bit, onFieldChange
 * ORs in one bit when an included binding reports BR._all, and executeBindings takes and clears
 * the bits, sets the try-free text on a full refresh, then runs each child's pending bindings.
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
 * Dirty bits: 0x1 plansLayout, 0x2 buttons, 0x4 tryFreeBtn, 0x8 full refresh.
 */
public class ActivityPremiumBindingImpl extends ActivityPremiumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the total slot count and must agree with the 9 passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit directly under the root (slot 0); their bindings fill slots 1 to 3.
        sIncludes.setIncludes(0, 
            new String[] {"activity_premium_plans", "activity_premium_buttons", "view_button"},
            new int[] {1, 2, 3},
            new int[] {R.layout.activity_premium_plans, R.layout.activity_premium_buttons, R.layout.view_button});
        // Maps view ids to array slots; slots 4 to 8 must line up with the casts in the private
        // constructor, or the wrong view would be cast into a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 4);
        sViewsWithIds.put(R.id.konfettiView, 5);
        sViewsWithIds.put(R.id.premiumFeatureList, 6);
        sViewsWithIds.put(R.id.premiumPlanContainer, 7);
        sViewsWithIds.put(R.id.premiumSuccess, 8);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before any field can be set, so the array is built in this
        // delegating call and handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: ids 0, 1 and 2 are the ones onFieldChange switches on for plansLayout,
        // buttons and tryFreeBtn.
        super(bindingComponent, root, 3
            , (com.peltalia.leto.databinding.ActivityPremiumButtonsBinding) bindings[2]
            , (android.view.View) bindings[4]
            , (nl.dionsegijn.konfetti.xml.KonfettiView) bindings[5]
            , (com.peltalia.leto.databinding.ActivityPremiumPlansBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.peltalia.leto.databinding.ViewButtonBinding) bindings[3]
            );
        // Registers each included binding as contained in this one, so a rebind it requests is
        // routed through this binding.
        setContainedBinding(this.plansLayout);
        setContainedBinding(this.buttons);
        setContainedBinding(this.tryFreeBtn);
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with just the full-refresh bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending child bits are replaced by 0x8, which still
                // makes executeBindings set the text.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated outside the lock, after this binding's own flag is set.
        plansLayout.invalidateAll();
        buttons.invalidateAll();
        tryFreeBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first, then each child in order; the first one with pending work
        // returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // Returns true for any variable id without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so that each included binding uses the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        plansLayout.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        tryFreeBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding changed: 0 is plans, 1 is buttons and 2 is
        // tryFreeBtn; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlansLayout((com.peltalia.leto.databinding.ActivityPremiumPlansBinding) object, fieldId);
            case 1 :
                return onChangeButtons((com.peltalia.leto.databinding.ActivityPremiumButtonsBinding) object, fieldId);
            case 2 :
                return onChangeTryFreeBtn((com.peltalia.leto.databinding.ViewButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlansLayout(com.peltalia.leto.databinding.ActivityPremiumPlansBinding PlansLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets the bit; any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(com.peltalia.leto.databinding.ActivityPremiumButtonsBinding Buttons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTryFreeBtn(com.peltalia.leto.databinding.ViewButtonBinding TryFreeBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes arriving during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x8, so the text is set; a later pass
        // with only 0x1 from plansLayout skips it.
        if ((dirtyFlags & 0x8L) != 0) {
            // The string is read from the root's resources on each full refresh.
            this.tryFreeBtn.setText(getRoot().getResources().getString(R.string.try_free));
        }
        // Children run after this binding's own work, in the order plans, buttons, tryFreeBtn.
        executeBindingsOn(plansLayout);
        executeBindingsOn(buttons);
        executeBindingsOn(tryFreeBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plansLayout
        flag 1 (0x2L): buttons
        flag 2 (0x4L): tryFreeBtn
        flag 3 (0x8L): null
    flag mapping end*/
}
