/*
 * Binds a header layout to a title, an in-progress flag and an included back-button binding. Each
 * setter records a bit in mDirtyFlags (0x1 back button, 0x4 title, 0x8 in progress, 0x10 full
 * refresh) and requests a rebind. Later, executeBindings takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The included binding is invalidated,
 * configured and executed alongside this one.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.R;

public class ViewHeaderEditBindingImpl extends ViewHeaderEditBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include: the button_back layout, whose binding lands at
        // index 5 of an 8-slot bindings array.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"button_back"},
            new int[] {5},
            new int[] {R.layout.button_back});
        // Views that have ids but no expressions are mapped to slots 6 and 7 so the constructor
        // can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.how_to_btn, 6);
        sViewsWithIds.put(R.id.share_panel, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ViewHeaderEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewHeaderEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the back-button include, watched as local field
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.peltalia.leto.databinding.ButtonBackBinding) bindings[5]
            , (com.peltalia.leto.ui.main.content.button.FavoriteButton) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Registers the include as a child binding of this one.
        setContainedBinding(this.backBtn);
        this.favoriteBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.shareBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask that executeBindings tests (0x18, 0x10, 0x14), so
                // the next pass refreshes all views. Assignment rather than OR is enough because
                // this bit already covers every other bit.
                mDirtyFlags = 0x10L;
        }
        backBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included back button also counts as pending here.
        if (backBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 18, 38 and 12 map to the three setters; any other id returns false so the
        // caller knows this binding has no such variable.
        if (18 == variableId) {
            setIsFavoriteVisible((boolean) variable);
        }
        else if (38 == variableId) {
            setTitle((String) variable);
        }
        else if (12 == variableId) {
            setInProgress((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInProgress(boolean InProgress) {
        this.mInProgress = InProgress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setIsFavoriteVisible(boolean IsFavoriteVisible) {
        this.mIsFavoriteVisible = IsFavoriteVisible;
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        backBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackBtn((com.peltalia.leto.databinding.ButtonBackBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the included binding as a whole changed, so bit 0x1 is set and true is
     * returned to schedule a rebind; other field ids are ignored.
     */
    private boolean onChangeBackBtn(com.peltalia.leto.databinding.ButtonBackBinding BackBtn, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Taking and clearing the bits inside the lock means a setter that runs during binding
            // marks its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        boolean inProgress = mInProgress;
        boolean shareBtnIsVisible = false;

        // 0x18 is in progress (0x8) or full refresh (0x10). Example: setInProgress(true) passes
        // true to the progress bar and false to the share button.
        if ((dirtyFlags & 0x18L) != 0) {

                // read !inProgress
                shareBtnIsVisible = !(inProgress);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.progressBar, inProgress);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.shareBtn, shareBtnIsVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The tint depends on no variable, so it is applied only on a full refresh.
            this.favoriteBtn.setTint(getColorFromResource(this.favoriteBtn, R.color.white));
        }
        // 0x14 is title (0x4) or full refresh (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // Runs the include's pending bindings after this layout's own.
        executeBindingsOn(backBtn);
    }
}
