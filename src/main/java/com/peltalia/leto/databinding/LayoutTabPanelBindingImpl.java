/*
 * Concrete data binding for the tab panel layout, which has no bindable variables. The constructor
 * maps the inflated tree into a two-slot array and hands the root card and the inner LinearLayout
 * to the parent binding. It then tags the root with this binding and runs invalidateAll, which
 * sets the one dirty bit and requests a rebind. Because there are no variables, executeBindings
 * only clears that bit and never writes to a view.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;

public class LayoutTabPanelBindingImpl extends LayoutTabPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tab_panel gets an ID-based slot, index 1. The root card is read from slot 0, so the
        // array size passed to mapBindings is 2.
        sViewsWithIds.put(R.id.tab_panel, 1);
    }

    public LayoutTabPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutTabPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (MaterialCardView) bindings[0]
            );
        // Clears the tag the root was mapped by, leaving the view's tag free before setRootTag
        // stores this binding against root.
        this.tabPanelRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding defines, mapped to no variable. Any nonzero value
            // makes hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no view to update, so a rebind only resets the flags, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
