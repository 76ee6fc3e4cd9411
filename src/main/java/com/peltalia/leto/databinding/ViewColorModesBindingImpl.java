/*
 * Shows one of three picker views according to the bound Mode: GRID selects the grid, SPECTER the
 * spectrum view and SLIDERS the sliders. Each choice reaches its view as a boolean through
 * CustomBindingAdapters.setVisibility. setMode stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the mask under the object lock. When bit 0x1 or the 0x2
 * invalidate bit is set, it recomputes all three flags by comparing the mode once with each value.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ViewColorModesBindingImpl extends ViewColorModesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table puts the view with R.id.mode_panel into slot 4 of the mapped array, after
        // slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mode_panel, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewColorModesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root LinearLayout 0, grid 1, spectrum 2, sliders 3 and modePanel 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewColorModesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: grid 1,
        // modePanel 4, sliders 3, spectrum 2.
        super(bindingComponent, root, 0
            , (com.peltalia.leto.ui.edit.color.grid.ColorPickerGrid) bindings[1]
            , (com.peltalia.leto.ui.edit.color.tab.TabPanelLayout) bindings[4]
            , (com.peltalia.leto.ui.edit.color.sliders.ColorPickerSliders) bindings[3]
            , (com.skydoves.colorpickerview.ColorPickerView) bindings[2]
            );
        // Tags are cleared on grid, the root, sliders and spectrum; modePanel is not among them.
        this.grid.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sliders.setTag(null);
        this.spectrum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets 0x2, which the tests in executeBindings include, so the first
                // pass sets all three views.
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
        // Only id 25 is accepted; null is allowed, while a value of another type makes the cast
        // throw ClassCastException.
        if (25 == variableId) {
            setMode((com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
            // Zeroing the mask inside the lock keeps bits set by a concurrent setMode for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode mode = mMode;
        boolean modeGrid = false;
        boolean modeSpecter = false;
        boolean modeSliders = false;

        // Example: SLIDERS gives modeGrid false, modeSpecter false and modeSliders true; a null
        // mode leaves all three false.
        if ((dirtyFlags & 0x3L) != 0) {

                    modeGrid = mode == com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode.GRID;
            modeSpecter = mode == com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode.SPECTER;
            modeSliders = mode == com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode.SLIDERS;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written under one mask, so a mode change updates both the old
            // and the new choice in the same pass.
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.grid, modeGrid);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.sliders, modeSliders);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.spectrum, modeSpecter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): null
    flag mapping end*/
}
