/*
 * Concrete content label binding that shows or hides one image from two inputs: the shared flag
 * and the content's free-for-friends value. setContent and setShared set dirty bits and request a
 * rebind, and executeBindings consumes those bits under a lock. When shared is false it reads
 * freeForFriends, and it passes the combined result to a visibility adapter. setRepository only
 * stores its argument and sets no bit. mDirtyFlags starts all ones, so the first pass runs.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ViewContentLabelBindingImpl extends ViewContentLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

        static {
            sIncludes = null;
            // Maps R.id.iconPro to slot 2 so mapBindings finds that view by id. Slot 0 is the root
            // RelativeLayout and slot 1 is mboundView1.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.iconPro, 2);
        }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ViewContentLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has three slots to match the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewContentLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only slots 0 and 1 get their tags cleared. iconPro, found by id, is left as it is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit, which falls inside the 0xb mask in executeBindings
                // just as a content or shared change does.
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
        if (6 == variableId) {
            setContent((com.peltalia.leto.model.content.Content) variable);
        }
        else if (32 == variableId) {
            // The cast unboxes, so id 32 needs a non-null Boolean, and a null value throws
            // NullPointerException.
            setShared((boolean) variable);
        }
        else if (31 == variableId) {
            setRepository((com.peltalia.leto.playbilling.BillingRepository.Companion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable com.peltalia.leto.model.content.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setRepository(@Nullable com.peltalia.leto.playbilling.BillingRepository.Companion Repository) {
        // No dirty bit, notification or rebind is issued because no binding expression below reads
        // the repository.
        this.mRepository = Repository;
    }
    public void setShared(boolean Shared) {
        this.mShared = Shared;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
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
            mDirtyFlags = 0;
        }
        com.peltalia.leto.model.content.Content content = mContent;
        boolean androidxDatabindingViewDataBindingSafeUnboxShared = false;
        boolean contentFreeForFriends = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSharedViewVISIBLEContentFreeForFriends = false;
        boolean shared = mShared;

        // 0xb is content (0x1), shared (0x2) and invalidate (0x8), so any of the three recomputes
        // the visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            // read !shared
            androidxDatabindingViewDataBindingSafeUnboxShared = !shared;
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShared) {
                        // The branch bits 0x20 and 0x10 live only in the local copy. mDirtyFlags
                        // was already cleared, so they never carry over into a later pass.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // content.freeForFriends is only needed when not shared
        if ((dirtyFlags & 0x20L) != 0) {
                // When content is null, contentFreeForFriends keeps its default of false.
                if (content != null) {
                    // read content.freeForFriends
                    contentFreeForFriends = content.getFreeForFriends();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // read !shared ? content.freeForFriends : false
                androidxDatabindingViewDataBindingSafeUnboxSharedViewVISIBLEContentFreeForFriends = ((androidxDatabindingViewDataBindingSafeUnboxShared) ? (contentFreeForFriends) : (false));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxSharedViewVISIBLEContentFreeForFriends);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): shared
        flag 3 (0x8L): null
        flag 4 (0x10L): !shared ? content.freeForFriends : false == false branch
        flag 5 (0x20L): !shared ? content.freeForFriends : false == true branch
    flag mapping end*/
}
