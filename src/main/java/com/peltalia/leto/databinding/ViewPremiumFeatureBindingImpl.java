/*
 * Shows one premium feature as an image and a formatted line of text. setFeature stores the value,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2 for a full refresh.
 * executeBindings takes and clears the bits and reads the feature's image resource and its content
 * type's title resource. It fills the premium_template string with that title and writes the image
 * and the text. No observable fields are tracked, so only these two methods lead to updates.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ViewPremiumFeatureBindingImpl extends ViewPremiumFeatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills all three slots from the views it locates itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewPremiumFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count, one each for the card, the image and the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPremiumFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2. Any view update needs only one of 0x1 or 0x2,
                // and this also narrows the all-ones start value.
                mDirtyFlags = 0x2L;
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
        // Only id 7 is routed to setFeature, and the same id is reported by notifyPropertyChanged.
        // Other ids return false.
        if (7 == variableId) {
            setFeature((com.peltalia.leto.model.premium.PremiumFeatureType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeature(@Nullable com.peltalia.leto.model.premium.PremiumFeatureType Feature) {
        this.mFeature = Feature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a setFeature during binding schedules a fresh
            // pass rather than being dropped.
            mDirtyFlags = 0;
        }
        com.peltalia.leto.model.premium.PremiumFeatureType feature = mFeature;
        int contentTypeGetImageResFeatureGetImageRes0 = 0;
        java.lang.String contextGetStringFeatureGetContentTypeGetTitleResContent = null;
        int comPeltaliaLetoModelContentContentTypeTitleRes2 = 0;
        com.peltalia.leto.model.content.ContentType contentTypeTitleRes1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null feature leaves the image resource at 0 and the content type null.
                if (feature != null) {
                    // read feature.getImageRes()
                    contentTypeGetImageResFeatureGetImageRes0 = feature.getImageRes();
                    // read feature.getContentType()
                    contentTypeTitleRes1 = feature.getContentType();
                }
            if ((dirtyFlags & 0x3L) != 0) {



                    // read ContentType.titleRes
                    comPeltaliaLetoModelContentContentTypeTitleRes2 = (contentTypeTitleRes1) != null ? contentTypeTitleRes1.getTitleRes() : 0;


                    // read Context.getString(com.peltalia.leto.model.content.ContentType.titleRes)
                    contextGetStringFeatureGetContentTypeGetTitleResContent = getRoot().getContext().getString(comPeltaliaLetoModelContentContentTypeTitleRes2);
            }
        }
        java.lang.String stringFormatMboundView2ResourcesGetStringPremium_templateContex = null;
        if ((dirtyFlags & 0x3L) != 0) {


                // read String.format(R.string.premium_template, Context.getString(com.peltalia.leto.model.content.ContentType.titleRes))
                stringFormatMboundView2ResourcesGetStringPremium_templateContex = java.lang.String.format(mboundView2.getResources().getString(R.string.premium_template), contextGetStringFeatureGetContentTypeGetTitleResContent);
        }
        // The image and the text are written together, and only when a feature change or a full
        // refresh is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            com.peltalia.leto.tools.CustomBindingAdapters.setImage(this.mboundView1, contentTypeGetImageResFeatureGetImageRes0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatMboundView2ResourcesGetStringPremium_templateContex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feature
        flag 1 (0x2L): null
    flag mapping end*/
}
