/*
 * Keeps the premium banner's views in step with a Premium value. setPremium and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then reads from the Premium only what the bits require. It pushes title,
 * description, text color, icon and two visibilities onto the views. Bit 0x1 marks a new premium
 * and 0x2 a full refresh; higher bits live only inside one executeBindings run to decide which
 * further Premium calls are needed.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ViewPremiumBannerBindingImpl extends ViewPremiumBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression still get fields through this table: header goes to
        // slot 6 and icon_pannel to slot 7, the indices the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.icon_pannel, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ViewPremiumBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, indices 0 to 7, one per view the constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPremiumBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is watched; onFieldChange correspondingly
        // always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag on each view that mapBindings located, once its reference is stored.
        this.cancelBtn.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.restoreBtn.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first rebind fills every view even before setPremium is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing other pending bits. 0x2 alone is enough
                // because every view update is gated by the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value the field holds
            // before the constructor's invalidateAll narrows it to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is routed to setPremium, and the same id is reported by
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable does
        // not belong to this binding.
        if (29 == variableId) {
            setPremium((com.peltalia.leto.model.premium.Premium) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPremium(@Nullable com.peltalia.leto.model.premium.Premium Premium) {
        // The field is written before the flag is set, so the requested rebind reads the new
        // value.
        this.mPremium = Premium;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
            // Copies and clears the flags in one locked step. A setPremium arriving while the
            // views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peltalia.leto.model.premium.Premium premium = mPremium;
        boolean premiumIsPremium = false;
        java.lang.String premiumGetDescription = null;
        int premiumGetIconRes = 0;
        java.lang.String premiumGetTitle = null;
        boolean premiumIsPremiumInv = false;

        // Either a new premium or a full refresh recomputes everything. A null premium leaves
        // every read at its default: not premium, no title or description, and icon 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (premium != null) {
                    // read premium.isPremium()
                    premiumIsPremium = premium.isPremium();
                    // read premium.getIconRes()
                    premiumGetIconRes = premium.getIconRes();
                    // read premium.getDescription(getRoot().getContext())
                    premiumGetDescription = premium.getDescription(getRoot().getContext());
                    // read premium.getTitle(getRoot().getContext())
                    premiumGetTitle = premium.getTitle(getRoot().getContext());
                }
            // Premium users get bits 0x80 and 0x200, which enable the past-due and status reads
            // below. Others get 0x40 and 0x100, which nothing later tests, so those reads are
            // skipped.
            if((dirtyFlags & 0x3L) != 0) {
                if(premiumIsPremium) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read !premium.isPremium()
                premiumIsPremiumInv = !premiumIsPremium;
        }
        boolean premiumIsPastDueInv = false;
        if ((dirtyFlags & 0x80L) != 0) {
                // read !premium.isPastDue()
                premiumIsPastDueInv = !(premium != null ? premium.isPastDue() : false);
        }
        boolean premiumNotCancelled = false;
        if ((dirtyFlags & 0x200L) != 0) {
                // read premium.getStatus() != PremiumStatus.Cancelled
                premiumNotCancelled = (premium != null ? premium.getStatus() : null) != com.peltalia.leto.model.premium.PremiumStatus.Cancelled;
        }
        int descriptionTextColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // read premium.isPremium() ? !premium.isPastDue() : false
                premiumIsPastDueInv = premiumIsPremium ? premiumIsPastDueInv : false;
                // read premium.isPremium() ? premium.getStatus() != PremiumStatus.Cancelled : false
                premiumNotCancelled = premiumIsPremium ? premiumNotCancelled : false;
            // 0x20 marks a plan that is not cancelled and gates the next-charge-date read below.
            // 0x8, 0x4 and 0x10 are set but never tested afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(premiumIsPastDueInv) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(premiumNotCancelled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read premium is active and not past due ? R.color.white_20 : R.color.mustard
                descriptionTextColor = premiumIsPastDueInv ? getColorFromResource(description, R.color.white_20) : getColorFromResource(description, R.color.mustard);
        }
        boolean premiumNextChargeNotToday = false;
        // The next charge date is read only for a premium user whose status is not Cancelled. A
        // result of 0 days from getDaysTo keeps the cancel button's value false.
        if ((dirtyFlags & 0x20L) != 0) {
                java.lang.String premiumGetNextChargeDate = null;
                if (premium != null) {
                    // read premium.getNextChargeDate()
                    premiumGetNextChargeDate = premium.getNextChargeDate();
                }
                // read DateOperations.getDaysTo(premium.getNextChargeDate()) != 0
                premiumNextChargeNotToday = com.peltalia.leto.features.utils.DateOperations.INSTANCE.getDaysTo(premiumGetNextChargeDate) != 0;
        }
        boolean cancelBtnVisible = false;
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: premium, not past due, not cancelled, next charge 5 days away.
                // cancelBtn gets true, restoreBtn gets false, and the description is drawn in
                // white_20.
                cancelBtnVisible = premiumNotCancelled ? premiumNextChargeNotToday : false;
        }
        // Every view write sits under the same 0x3 check, so a pass without a premium or refresh
        // bit leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.cancelBtn, cancelBtnVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, premiumGetDescription);
            this.description.setTextColor(descriptionTextColor);
            com.peltalia.leto.tools.CustomBindingAdapters.setImage(this.mboundView3, premiumGetIconRes);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.restoreBtn, premiumIsPremiumInv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, premiumGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): premium
        flag 1 (0x2L): null
    flag mapping end*/
}
