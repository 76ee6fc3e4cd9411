/*
 * Binds an OnboardingFeatureType to the title, description and image views of the feature slide
 * layout. setType sets dirty bit 0x1 and invalidateAll sets 0x2, and each then requests a rebind.
 * executeBindings takes and clears the bits and, if any is set, pushes the type's title,
 * description and image into the views. The methods that touch mDirtyFlags do so inside
 * synchronized(this).
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType;

public class FragmentOnboardingFeatureBindingImpl extends FragmentOnboardingFeatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOnboardingFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout's four tagged views go into a four-slot array: slot 0 is the root
        // LinearLayout, 1 the title, 2 the description and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each view.
        this.descriptionView.setTag(null);
        this.featureImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x2 and queues the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 39 belongs to this binding; any other id returns false so the caller
        // knows nothing was set.
        if (39 == variableId) {
            setType((com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable OnboardingFeatureType Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (a count of 0 was passed to the base), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a setType arriving mid-bind sets fresh bits
        // for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int typeDescriptionRes = 0;
            int typeImageRes = 0;
            android.content.Context rootContext = null;
            com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType type = mType;
            android.text.SpannableStringBuilder typeGetTitleRootContext = null;

        // Mask 0x3 covers both bits, so either setType or invalidateAll recomputes every view;
        // with a null type, the 0 and null defaults above are what reach the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (type != null) {
                    // read type.descriptionRes
                    typeDescriptionRes = type.getDescriptionRes();
                    // read type.imageRes
                    typeImageRes = type.getImageRes();
                    // read root.context
                    rootContext = getRoot().getContext();
                    // read type.getTitle(root.context)
                    typeGetTitleRootContext = type.getTitle(rootContext);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.descriptionView.setText(typeDescriptionRes);
            com.peltalia.leto.tools.CustomBindingAdapters.setImage(this.featureImage, typeImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, typeGetTitleRootContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): null
    flag mapping end*/
}
