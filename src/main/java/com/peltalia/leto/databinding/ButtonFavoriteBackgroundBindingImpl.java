/*
 * Binds the favorite-background ImageButton to three variables: tint, item and backgroundId. Each
 * setter stores its value, sets its own dirty bit (0x1, 0x2 or 0x4), notifies listeners with its
 * property id and requests a rebind; invalidateAll sets 0x8 instead. executeBindings asks
 * ContentProvider.INSTANCE.isFavoriteBackground(backgroundId, item). A favorite gets the
 * ic_favorite drawable and the favorite color; otherwise the button gets ic_favorite_uncheck and
 * the caller's tint. The drawable is reloaded only when item, backgroundId or everything changed,
 * while the tint is reapplied on any change.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ButtonFavoriteBackgroundBindingImpl extends ButtonFavoriteBackgroundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageButton mboundView0;

    public ButtonFavoriteBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because only the root ImageButton is referenced.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ButtonFavoriteBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll means the first pass binds icon and tint even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for everything and falls inside both the 0xf and 0xe masks used in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // These ids match the ones each setter passes to notifyPropertyChanged; any other id
        // leaves state unchanged and returns false.
        if (37 == variableId) {
            setTint((java.lang.Integer) variable);
        }
        else if (24 == variableId) {
            setItem((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setBackgroundId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTint(@Nullable java.lang.Integer Tint) {
        this.mTint = Tint;
        synchronized(this) {
            // Each setter ORs in only its own bit, so pending bits from other setters survive
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setItem(@Nullable java.lang.String Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setBackgroundId(@Nullable java.lang.String BackgroundId) {
        this.mBackgroundId = BackgroundId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing under the lock lets setters called during the pass queue
            // another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer tint = mTint;
        java.lang.String item = mItem;
        java.lang.String backgroundId = mBackgroundId;
        int colorFavorite = 0;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableICFavoriteDrawableIcFavoriteUnchecked = null;
        boolean iconId = false;
        int tintSafeUnbox = 0;
        int tintColorUnchecked = 0;

        // 0xf is any input change; the favorite check runs every time because both the icon and
        // the tint depend on it.
        if ((dirtyFlags & 0xfL) != 0) {
            // read iconId = com.peltalia.leto.tools.ContentProvider.INSTANCE.isFavoriteBackground(backgroundId, item)
            iconId = com.peltalia.leto.tools.ContentProvider.INSTANCE.isFavoriteBackground(backgroundId, item);
            if((dirtyFlags & 0xfL) != 0) {
                // 0x20 or 0x10 marks which tint source this pass needs, so below only the favorite
                // color or only the unboxed tint is read.
                if(iconId) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xe leaves out the tint-only bit, so a lone setTint never reloads the drawable.
            if((dirtyFlags & 0xeL) != 0) {
                if(iconId) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                if((dirtyFlags & 0xeL) != 0) {
                    // read AppCompatResources.getDrawable(mboundView0.getContext(), iconId ? @drawable/ic_favorite : @drawable/ic_favorite_uncheck)
                    mboundView0AndroidDrawableICFavoriteDrawableIcFavoriteUnchecked = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), iconId ? R.drawable.ic_favorite : R.drawable.ic_favorite_uncheck);
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // getColorFromResource resolves the favorite color through the button's context.
            colorFavorite = getColorFromResource(mboundView0, R.color.favorite);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read tintSafeUnbox = safeUnbox(tint)
            tintSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(tint);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // read tintColorUnchecked = iconId ? @color/favorite : tintSafeUnbox
            tintColorUnchecked = iconId ? colorFavorite: tintSafeUnbox;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView0, mboundView0AndroidDrawableICFavoriteDrawableIcFavoriteUnchecked);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The tint is reapplied on every change, after any new drawable has been set.
            com.peltalia.leto.tools.CustomBindingAdapters.setTint(this.mboundView0, tintColorUnchecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tint
        flag 1 (0x2L): item
        flag 2 (0x4L): backgroundId
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(tint)
        flag 5 (0x20L): @color/favorite
        flag 6 (0x40L): @drawable/ic_favorite_uncheck
        flag 7 (0x80L): @drawable/ic_favorite
        flag mapping end*/
}
