/*
 * Implements ItemBackgroundBinding by tracking in a bit mask which of the three variables changed
 * and, on rebind, loading the image into the ImageView. Each setter stores its value, sets its own
 * bit, notifies listeners of the property and requests a rebind; invalidateAll sets a fourth bit.
 * executeBindings takes and clears the mask under the lock. If any bit was set, it asks
 * Background.Companion.getBackground for a string from the context, background id and item, then
 * passes that string to CustomBindingAdapters.setImage. The constructor maps the two views and
 * invalidates, so the first rebind always runs.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peltalia.leto.model.content.background.Background;
import com.peltalia.leto.tools.CustomBindingAdapters;

public class ItemBackgroundBindingImpl extends ItemBackgroundBinding {
    /**
     * Both null: the layout has no included layouts and no views mapped by id alone.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root LinearLayout, held so its tag can be cleared; it takes no bound values.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts as -1, every bit set, and the constructor's invalidateAll replaces it with 8. Bits:
     * 0x1 item, 0x2 backgroundId, 0x4 background, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects the layout's bound views into an array of two: slot 0 is the root
        // and slot 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBackgroundBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Tags are cleared after mapping so the views no longer carry the tag values the layout
        // used to locate them.
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 8 is set, but it falls inside the 0xf mask in executeBindings, so the
                // next pass recomputes the image.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including 8 from invalidateAll, counts as pending.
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
        // Maps the numeric variable ids to the three setters. An unknown id returns false and
        // leaves the binding unchanged, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (24 == variableId) {
            setItem((String) variable);
        }
        else if (3 == variableId) {
            setBackgroundId((String) variable);
        }
        else if (2 == variableId) {
            setBackground((Background.Companion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable String Item) {
        // Example: from a clean state, setItem sets the mask to 0x1, and hasPendingBindings
        // returns true until executeBindings clears it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable maps to setItem, so listeners and setVariable
        // agree on it.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setBackgroundId(@Nullable String BackgroundId) {
        this.mBackgroundId = BackgroundId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable Background.Companion Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A setter that runs meanwhile sets its bit on
        // the cleared mask, and its change is handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String item = mItem;
        String backgroundId = mBackgroundId;
        Background.Companion background = mBackground;
        String backgroundGetBackgroundGetContextBackgroundIdItemTrueString = null;

        // 0xf covers all four bits, so a change to any one variable, or an invalidateAll,
        // recomputes the image from all three values.
        if ((dirtyFlags & 0xfL) != 0) {
            // Without a background the string stays null, and setImage is still called below with
            // null.
            if (background != null) {
                backgroundGetBackgroundGetContextBackgroundIdItemTrueString = background.getBackground(getRoot().getContext(), backgroundId, item, true);
            }
        }
        // Same mask as above, so setImage runs whenever the string was recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            CustomBindingAdapters.setImage(this.image, backgroundGetBackgroundGetContextBackgroundIdItemTrueString);
        }
    }
}
