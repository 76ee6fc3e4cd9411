/*
 * Concrete font item binding that turns the current Font into text, text colour and visibility on
 * three views. setFont and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock and, if the font bit or the
 * invalidate bit is set, recomputes every displayed value from mFont. mDirtyFlags starts with all
 * bits set, so the first pass always runs.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewContentFontBindingImpl extends ViewContentFontBinding {

    /**
     * Both stay null: this layout has no included layouts and no id-to-slot table for mapBindings.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewContentFontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to
        // 3 are textSamplePreview, promoText and description, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewContentFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promoText.setTag(null);
        this.textSamplePreview.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so that the first binding pass sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites instead of ORing. 0x2 is the invalidate bit, which the 0x3 mask
                // in executeBindings treats like a font change.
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
        // Only variable id 8 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (8 == variableId) {
            setFont((com.peltalia.leto.model.content.font.Font) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFont(@Nullable com.peltalia.leto.model.content.font.Font Font) {
        this.mFont = Font;
        synchronized(this) {
            // The font bit is set before the rebind request so the next pass sees it.
            // notifyPropertyChanged(8) informs listeners on this binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observable to track, so this never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a setter that runs mid-pass sets
            // new bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fontLocaleNamePromoTextJavaLangStringNull = null;
        com.peltalia.leto.model.content.ContentType contentTypeFontDescription = null;
        boolean fontContentTypeIsTextJavaLangObjectNull = false;
        com.peltalia.leto.model.content.font.Font font = mFont;
        int fontDescriptionAndroidColorBlack = 0;
        java.lang.String fontDescriptionFontContentTypeDescriptionJavaLangStringNull = null;
        boolean fontContentTypeIsNotTextFont = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null font both texts stay null, the colour stays 0 and contentType stays
                // null. As a result promoText is passed false and textSamplePreview true.
                if (font != null) {
                    // read font.localeName
                    fontLocaleNamePromoTextJavaLangStringNull = font.getLocaleName();
                    // read font.description
                    fontDescriptionFontContentTypeDescriptionJavaLangStringNull = font.getDescription(getRoot().getContext());
                    // read font.descriptionColor
                    fontDescriptionAndroidColorBlack = font.getDescriptionColor(getRoot().getContext());
                    // read font.contentType
                    contentTypeFontDescription = font.getContentType();
                }

                // read font.contentType == ContentType.TEXT_FONT
                fontContentTypeIsTextJavaLangObjectNull = (contentTypeFontDescription) == (com.peltalia.leto.model.content.ContentType.TEXT_FONT);
                // read font.contentType != ContentType.TEXT_FONT
                fontContentTypeIsNotTextFont = (contentTypeFontDescription) != (com.peltalia.leto.model.content.ContentType.TEXT_FONT);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fontDescriptionFontContentTypeDescriptionJavaLangStringNull);
            this.description.setTextColor(fontDescriptionAndroidColorBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoText, fontLocaleNamePromoTextJavaLangStringNull);
            // For a font whose contentType is TEXT_FONT, promoText gets true and textSamplePreview
            // false. Any other type, or a null font, flips both.
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.promoText, fontContentTypeIsTextJavaLangObjectNull);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.textSamplePreview, fontContentTypeIsNotTextFont);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): font
        flag 1 (0x2L): null
    flag mapping end*/
}
