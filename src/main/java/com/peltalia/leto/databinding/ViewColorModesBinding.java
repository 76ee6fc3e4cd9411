/*
 * Holds the four views of the view_color_modes layout and the bindable Mode that chooses among
 * them, along with static inflate and bind entry points. The four views are a grid, a spectrum
 * view, a sliders view and a TabPanelLayout. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component overloads. Those
 * pass R.layout.view_color_modes to inflateInternal or to the base bind. setMode is abstract and
 * left to a subclass.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.edit.color.ColorPickModesDialog;
import com.peltalia.leto.ui.edit.color.grid.ColorPickerGrid;
import com.peltalia.leto.ui.edit.color.sliders.ColorPickerSliders;
import com.peltalia.leto.ui.edit.color.tab.TabPanelLayout;
import com.skydoves.colorpickerview.ColorPickerView;

public abstract class ViewColorModesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ColorPickerGrid grid;
    /**
     * modePanel is reached through an id mapping rather than bound data, and no binding expression
     * writes to it.
     */
    @NonNull
    public final TabPanelLayout modePanel;
    @NonNull
    public final ColorPickerSliders sliders;
    @NonNull
    public final ColorPickerView spectrum;

    // variables
    @Bindable
    protected ColorPickModesDialog.Mode mMode;

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The view which the binding is responsible for.
     * @param _localFieldCount The number of field id's to allocate.
     */
    protected ViewColorModesBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull ColorPickerGrid grid, @NonNull TabPanelLayout modePanel, @NonNull ColorPickerSliders sliders, @NonNull ColorPickerView spectrum) {
        // Each view reference is stored once and never reassigned, so callers can read them right
        // after inflate or bind.
        super(_bindingComponent, _root, _localFieldCount);
        this.grid = grid;
        this.modePanel = modePanel;
        this.sliders = sliders;
        this.spectrum = spectrum;
    }

    @NonNull
    public static ViewColorModesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // methods
    @NonNull
    public static ViewColorModesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // getters
    @Nullable
    public com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode getMode() {
        // May be null; a null mode equals none of GRID, SPECTER or SLIDERS, so none of the three
        // views is selected.
        return mMode;
    }

    @Nullable
    public static ViewColorModesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the mode and schedule a rebind that recomputes which picker view is
     * selected.
     */
    public abstract void setMode(@Nullable com.peltalia.leto.ui.edit.color.ColorPickModesDialog.Mode Mode);

    @Nullable
    @Deprecated

    public static ViewColorModesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewColorModesBinding>inflateInternal(inflater, R.layout.view_color_modes, null, false, component);
    }

    @Nullable
    @Deprecated


    public static ViewColorModesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every overload yields a binding for view_color_modes.
        return ViewDataBinding.<ViewColorModesBinding>inflateInternal(inflater, R.layout.view_color_modes, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated

    public static ViewColorModesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from view_color_modes, since the base bind is given
        // that layout id.
        return (ViewColorModesBinding)bind(component, view, R.layout.view_color_modes);
    }
}
