/*
 * Declares the bindable color and selection state for the view_color_grid layout and the static
 * entry points that inflate or bind it. Each overload without a component adds
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 * That overload passes R.layout.view_color_grid to inflateInternal or to the base bind. The two
 * setters are abstract and left to a subclass.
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

public abstract class ViewColorGridBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Integer mColor;
    /**
     * mColor may be null and mIsSelected starts false until a setter runs.
     */
    @Bindable
    protected boolean mIsSelected;

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The view which the binding is responsible for.
     * @param _localFieldCount The number of field id's to allocate.
     */
    protected ViewColorGridBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        // _localFieldCount sizes the observable-field slots; the implementation passes 0 because
        // neither variable is observed.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewColorGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the component overload passes a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // methods
    @NonNull
    public static ViewColorGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // getters
    @Nullable
    public java.lang.Integer getColor() {
        return mColor;
    }

    @Nullable
    public static ViewColorGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    @Nullable
    @Deprecated

    public static ViewColorGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewColorGridBinding>inflateInternal(inflater, R.layout.view_color_grid, null, false, component);
    }

    public abstract void setColor(@Nullable java.lang.Integer Color);
    @Nullable
    @Deprecated


    public static ViewColorGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewColorGridBinding>inflateInternal(inflater, R.layout.view_color_grid, root, attachToRoot, component);
    }

    public abstract void setIsSelected(boolean IsSelected);
    @NonNull
    @Deprecated

    public static ViewColorGridBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from view_color_grid, since the base bind is given that
        // layout id.
        return (ViewColorGridBinding)bind(component, view, R.layout.view_color_grid);
    }
}
