/*
 * Binds one Sticker to a layout made of a root ConstraintLayout, two TextViews and an ImageView
 * that the parent class holds. Setting the sticker, either directly or through setVariable with id
 * 34, sets a dirty bit and requests a rebind. Later, executeBindings reads the dirty bits and
 * clears them under the instance lock. It then writes the plural count text, the locale name and
 * the description color into the two text views. The dirty flags are the state these methods
 * share: bit 0x1 means the sticker changed and bit 0x2 means a full refresh.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.sticker.Sticker;

public class ViewContentStickerBindingImpl extends ViewContentStickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // previewStickerPack is found only by id and goes into slot 3 of the array that
        // mapBindings fills, which is why the private constructor casts bindings[3] to ImageView;
        // slots 0 to 2 hold the tagged bound views.
        sViewsWithIds.put(R.id.previewStickerPack, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewContentStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested: the three tagged views plus the one view located only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewContentStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view is captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; executeBindings tests mask 0x3, so this bit or the
            // sticker bit 0x1 rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false and leaves the binding untouched.
        if (34 == variableId) {
            setSticker((Sticker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSticker(@Nullable Sticker Sticker) {
        this.mSticker = Sticker;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the bindable sticker property are told first, and then a rebind is
        // scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local observable fields, so no field change ever dirties
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means that a setSticker arriving during
            // binding sets a fresh bit and gets its own rebind, and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Sticker sticker = mSticker;
        java.lang.String countText = null;
        int stickerColorText = 0;
        java.lang.String stickerLocaleName = null;
        int countSticker = 0;
        java.util.List<java.lang.String> stickersStickers = null;
        android.content.res.Resources view60Res = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null sticker, both texts stay null, the color stays 0 and the count stays
                // 0.
                if (sticker != null) {
                    // read sticker.stickers
                    stickersStickers = sticker.getStickers();
                    // read sticker.getDescriptionColor(getRoot().getContext())
                    stickerColorText = sticker.getDescriptionColor(getRoot().getContext());
                    // read sticker.localeName
                    stickerLocaleName = sticker.getLocaleName();
                }


                // A null list leaves the count at 0; a list of 12 entries gives countSticker 12,
                // which serves as both the plural selector and the format argument.
                if (stickersStickers != null) {
                    // read sticker.stickers.size()
                    countSticker = stickersStickers.size();
                }
            // read getRoot().getContext()
            android.content.Context view60Context = getRoot().getContext();
            // read getRoot().getContext().getResources()
            view60Res = view60Context.getResources();

                // getQuantityString picks the plural form from the count and fills the count into
                // it, so even a null sticker still yields a count text for 0.
                if(view60Res != null) {
                    view60Res.getQuantityString(R.plurals.sticker_cnt, countSticker, countSticker);
                    // read view.resources.getQuantityString(R.plurals.sticker_cnt, count, count)
                    countText = view60Res.getQuantityString(R.plurals.sticker_cnt, countSticker, countSticker);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, countText);
            // Both views get the same color; with a null sticker that color is 0, which as ARGB is
            // fully transparent.
            this.mboundView1.setTextColor(stickerColorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stickerLocaleName);
            this.mboundView2.setTextColor(stickerColorText);
        }
    }
}
