/*
 * Binds the favorite ImageButton to id, tint and type. Each setter stores its value, sets its own
 * dirty bit (0x1 tint, 0x2 id, 0x4 type), notifies with its property id and requests a rebind;
 * invalidateAll sets 0x8. executeBindings asks ContentProvider.INSTANCE.isFavorite(id, type). A
 * favorite shows ic_favorite tinted with the favorite color, and anything else shows
 * ic_favorite_uncheck tinted with the caller's tint. A tint-only change reapplies the tint but
 * keeps the current drawable.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ButtonFavoriteBindingImpl extends ButtonFavoriteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageButton mboundView0;

    public ButtonFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot suffices because only the root ImageButton is referenced.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ButtonFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll here makes the first pass bind icon and tint even when no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means everything and lies inside both the 0xf and 0xe masks in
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
        // Ids match those the setters pass to notifyPropertyChanged. The (int) cast unboxes, so a
        // null tint throws NullPointerException. Other ids return false.
        if (37 == variableId) {
            setTint((int) variable);
        }
        else if (11 == variableId) {
            setId((java.lang.String) variable);
        }
        else if (39 == variableId) {
            setType((com.peltalia.leto.model.content.ContentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTint(int Tint) {
        this.mTint = Tint;
        // OR keeps bits left by other setters until the next pass consumes them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setId(@Nullable java.lang.String Id) {
        this.mId = Id;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setType(@Nullable com.peltalia.leto.model.content.ContentType Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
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
            // Taking and clearing the bits in one locked step makes a setter called mid-pass mark
            // a fresh bit for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tint = mTint;
        java.lang.String id = mId;
        com.peltalia.leto.model.content.ContentType type = mType;
        int colorFavorite = 0;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableICFavoriteDrawableIcFavoriteUnchecked = null;
        int tintColorUnchecked = 0;
        boolean iconId = false;

        // Any input change reruns the favorite check, since both icon and tint depend on it.
        if ((dirtyFlags & 0xfL) != 0) {
            // read iconId = com.peltalia.leto.tools.ContentProvider.INSTANCE.isFavorite(id, type)
            iconId = com.peltalia.leto.tools.ContentProvider.INSTANCE.isFavorite(id, type);
            if((dirtyFlags & 0xfL) != 0) {
                if(iconId) {
                        // 0x20 marks that the favorite color must be read below; without it the
                        // tint field is used as is.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xe excludes the tint-only bit, so only id, type or a full invalidation reloads the
            // drawable.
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
            // getColorFromResource reads the favorite color through the button's context.
            colorFavorite = getColorFromResource(mboundView0, R.color.favorite);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // read tintColorUnchecked = iconId ? @color/favorite : tint
            tintColorUnchecked = iconId ? colorFavorite: tint;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView0, mboundView0AndroidDrawableICFavoriteDrawableIcFavoriteUnchecked);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Applied on every change, after any new drawable is in place.
            com.peltalia.leto.tools.CustomBindingAdapters.setTint(this.mboundView0, tintColorUnchecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tint
        flag 1 (0x2L): id
        flag 2 (0x4L): type
        flag 3 (0x8L): null
        flag 4 (0x10L): tint
        flag 5 (0x20L): @color/favorite
        flag 6 (0x40L): @drawable/ic_favorite_uncheck
        flag 7 (0x80L): @drawable/ic_favorite
        flag mapping end*/
}
