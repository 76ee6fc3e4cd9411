/*
 * Binds the premium section. It shows premiumBtn while no Premium is set and the premium banner
 * once one is, and passes the Premium to the nested banner binding. setPremium stores the value,
 * sets bit 0x4 and schedules a rebind. executeBindings recomputes visibility when bit 0x4 or 0x8
 * is set, writes the fixed title and icon only on 0x8, and then runs the banner binding. The
 * Google Play banner is found by view id and bound on its own, not registered as a contained
 * binding.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.BR;
import com.peltalia.leto.R;

public class ActivitySettingsPremiumBindingImpl extends ActivitySettingsPremiumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four slots are: 0 the root, 1 premiumBtn, 2 the premium_gp_info view found by id,
        // and 3 the view_premium_banner include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_premium_banner"},
            new int[] {3},
            new int[] {R.layout.view_premium_banner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.premium_gp_info, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingsPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.peltalia.leto.ui.settings.SettingsItemView) bindings[1]
            , (bindings[2] != null) ? com.peltalia.leto.databinding.ViewGpPremiumBannerBinding.bind((View) bindings[2]) : null
            , (com.peltalia.leto.databinding.ViewPremiumBannerBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.premiumBtn.setTag(null);
        setContainedBinding(this.premiumInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only bit 0x8. executeBindings treats
                // this bit as a full refresh.
                mDirtyFlags = 0x8L;
        }
        premiumInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (premiumInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the same id setPremium reports through notifyPropertyChanged. Any id other than 29
        // or 4 returns false.
        if (29 == variableId) {
            setPremium((com.peltalia.leto.model.premium.Premium) variable);
        }
        else if (4 == variableId) {
            setBilling((com.peltalia.leto.playbilling.BillingRepository.Companion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPremium(@Nullable com.peltalia.leto.model.premium.Premium Premium) {
        // The field is written before the lock is taken. Bit 0x4 makes the next pass recompute
        // visibility, notifyPropertyChanged(29) tells property observers, and requestRebind
        // schedules the pass.
        this.mPremium = Premium;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setBilling(@Nullable com.peltalia.leto.playbilling.BillingRepository.Companion Billing) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mBilling = Billing;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        premiumInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePremiumInfo((com.peltalia.leto.databinding.ViewPremiumBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePremiumInfo(com.peltalia.leto.databinding.ViewPremiumBannerBinding PremiumInfo, int fieldId) {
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
        boolean premiumNotNull = false;
        boolean premiumNull = false;
        // The field is read before the flags are taken, outside the lock.
        com.peltalia.leto.model.premium.Premium Premium = mPremium;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0xc covers bit 0x4 (premium) and bit 0x8 (full refresh). After invalidateAll,
        // dirtyFlags is 0x8, and 0x8 & 0xc is non-zero, so visibility is computed even with no
        // setPremium call. A banner-only change (0x1) gives 0 and skips this step.
        if ((dirtyFlags & 0xcL) != 0) {
            // the premium button shows until premium info is known, the banner afterwards
            premiumNotNull = Premium != null;
            premiumNull = Premium == null;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The button and the banner root receive opposite flags. With Premium null, the button
            // gets true and the banner gets false.
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.premiumBtn, premiumNull);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.premiumInfo.getRoot(), premiumNotNull);
            // The banner binding receives the same Premium, including null.
            this.premiumInfo.setPremium(Premium);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.premiumBtn.setTitle(premiumBtn.getResources().getString(R.string.premium));
            this.premiumBtn.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(premiumBtn.getContext(), R.drawable.ic_premium));
        }
        // Runs the banner's own pending bindings on every pass, after the Premium has been passed
        // down.
        executeBindingsOn(premiumInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): premiumInfo
        flag 2 (0x4L): premium
        flag 3 (0x8L): null
    flag mapping end*/
}
