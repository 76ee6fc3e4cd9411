/*
 * Drives the onboarding screen's next button from the isLast flag. The constructor maps four slots
 * (the root, the button include, the pager and the tab strip), adopts the include and queues a
 * full refresh. setIsLast, or setVariable with id 19, stores the flag, sets bit 0x2 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock. When bit 0x2 or the
 * full-refresh bit is set, it sets the button text from the flag, then lets the include run its
 * own pending bindings.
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
 * Dirty bits: 0x1 nextBtn, 0x2 isLast, 0x4 full refresh.
 */
public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the button include, 2 the pager and 3 the tab strip.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The includes sit directly under the root (slot 0); their bindings fill slots 1 to 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_button"},
            new int[] {1},
            new int[] {R.layout.view_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.features, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the button include, as local field 0; slots are passed in the
        // parent's parameter order.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.peltalia.leto.databinding.ViewButtonBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        setContainedBinding(this.nextBtn);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which sets the label from the current isLast value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits; the full-refresh bit alone passes the 0x6
                // test.
                mDirtyFlags = 0x4L;
        }
        nextBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nextBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id for isLast, the same id notifyPropertyChanged sends; any other id returns
        // false. A null variable throws when unboxed.
        if (19 == variableId) {
            setIsLast((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLast(boolean IsLast) {
        // The value is stored before the bit is set, so the pass that sees bit 0x2 reads it.
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nextBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNextBtn((com.peltalia.leto.databinding.ViewButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNextBtn(com.peltalia.leto.databinding.ViewButtonBinding NextBtn, int fieldId) {
        // Only a whole-binding change of the button include marks bit 0x1, and that bit alone does
        // not touch the label.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock; a racing setIsLast sets bit 0x2 again, so the next pass uses the
        // newer value.
        boolean isLast = mIsLast;

        // Example: setIsLast(true) leaves dirtyFlags at 0x2, 0x2 & 0x6 is nonzero, and the button
        // gets R.string.finish; with false it gets R.string.next.
        if ((dirtyFlags & 0x6L) != 0) {
            this.nextBtn.setText(isLast ? getRoot().getResources().getString(R.string.finish) : getRoot().getResources().getString(R.string.next));
        }
        // Runs on every pass, so the button applies the text just set.
        executeBindingsOn(nextBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextBtn
        flag 1 (0x2L): isLast
        flag 2 (0x4L): null
    flag mapping end*/
}
