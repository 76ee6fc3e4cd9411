/*
 * Binds the plan's price into the pay button's text and passes lifecycle, invalidation and
 * pending-binding checks on to the two included layouts. The constructor resolves views once
 * through mapBindings into five slots: 0 is the root, 1 and 2 the include bindings, 3 payBtn and 4
 * checkoutWait. setPlan sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the lock, reformats the text when the plan or the full-refresh bit is set,
 * and then runs the included bindings.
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
 * Dirty bits: 0x1 main, 0x2 progressBar, 0x4 plan, 0x8 full refresh.
 */
public class ActivityCheckoutBindingImpl extends ActivityCheckoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five is the number of binding slots mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes sit directly under the root (slot 0); their bindings fill slots 1 to 2.
        sIncludes.setIncludes(0, 
            new String[] {"activity_checkout_main", "view_progress_bar"},
            new int[] {1, 2},
            new int[] {R.layout.activity_checkout_main, R.layout.view_progress_bar});
        sViewsWithIds = new SparseIntArray();
        // Views wanted only for their ids are placed by id into slots 3 and 4.
        sViewsWithIds.put(R.id.payBtn, 3);
        sViewsWithIds.put(R.id.checkoutWait, 4);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, 0 and 1, are the observed include bindings that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (com.peltalia.leto.databinding.ActivityCheckoutMainBinding) bindings[1]
            , (com.peltalia.leto.ui.checkout.ResizableButton) bindings[3]
            , (com.peltalia.leto.databinding.ViewProgressBarBinding) bindings[2]
            );
        // Registers main and progressBar as bindings nested in this one.
        setContainedBinding(this.main);
        setContainedBinding(this.progressBar);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, which the static bind methods look up later.
        setRootTag(root);
        // Ends with a full invalidate, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit replaces any pending bits, and the children are invalidated
                // along with this binding.
                mDirtyFlags = 0x8L;
        }
        main.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here as well.
        if (main.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is BR.plan. Any other id returns false, telling the caller that this layout has no
        // such variable.
        if (27 == variableId) {
            setPlan((com.peltalia.leto.model.premium.PremiumPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable com.peltalia.leto.model.premium.PremiumPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to take and clear the flags.
            mDirtyFlags |= 0x4L;
        }
        // Listeners are notified with the plan's id before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        main.setLifecycleOwner(lifecycleOwner);
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMain((com.peltalia.leto.databinding.ActivityCheckoutMainBinding) object, fieldId);
            case 1 :
                return onChangeProgressBar((com.peltalia.leto.databinding.ViewProgressBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMain(com.peltalia.leto.databinding.ActivityCheckoutMainBinding Main, int fieldId) {
        // Only a change to every property marks the include dirty. Any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBar(com.peltalia.leto.databinding.ViewProgressBarBinding ProgressBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.peltalia.leto.model.premium.PremiumPlan plan = mPlan;
        java.lang.String payBtnText = null;

        // 0xc combines plan 0x4 and full refresh 0x8. With dirty 0x1, meaning only main changed,
        // the text is skipped but the includes below still execute.
        if ((dirtyFlags & 0xcL) != 0) {
                if (plan != null) {
                    // Formats the checkout string with the plan's price as its argument.
                    payBtnText = getRoot().getResources().getString(R.string.checkout, plan.getPrice());
                }
        }
        // ResizableButton.setText takes no null, so the label stays until a plan is set.
        if ((dirtyFlags & 0xcL) != 0 && payBtnText != null) {
            this.payBtn.setText(payBtnText);
        }
        // The includes execute on every pass, after this binding's own views, whatever the flags
        // say.
        executeBindingsOn(main);
        executeBindingsOn(progressBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): progressBar
        flag 2 (0x4L): plan
        flag 3 (0x8L): null
    flag mapping end*/
}
