/*
 * Exposes the text input view and the prefix, suffix and input strings for the view_color_input
 * layout, plus static inflate and bind entry points. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). They delegate to the deprecated component overloads,
 * which pass R.layout.view_color_input to inflateInternal or to the base bind. The constructor
 * receives the inputValue view from the subclass and keeps it as a public final field. Callers can
 * therefore reach the edit text directly.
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

public abstract class ViewColorInputBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String mPrefix;
    /**
     * All three strings may be null; the implementation hands them unchanged to the text field and
     * its layout.
     */
    @Bindable
    protected String mSuffix;
    @Bindable
    protected String mInput;

    // views
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputValue;

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The view which the binding is responsible for.
     * @param _localFieldCount The number of field id's to allocate.
     */
    protected ViewColorInputBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull com.google.android.material.textfield.TextInputEditText inputValue) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here; the implementation takes it from slot 2 of the mapped views.
        this.inputValue = inputValue;
    }

    @NonNull
    public static ViewColorInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used: the component overload passes a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // methods
    @NonNull
    public static ViewColorInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // getters
    @Nullable
    public java.lang.String getPrefix() {
        return mPrefix;
    }
    @Nullable
    public java.lang.String getSuffix() {
        return mSuffix;
    }
    @Nullable
    public java.lang.String getInput() {
        return mInput;
    }

    // setters
    public abstract void setPrefix(@Nullable java.lang.String Prefix);

    @Nullable
    public static ViewColorInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setSuffix(@Nullable java.lang.String Suffix);
    @Nullable
    @Deprecated
    public static ViewColorInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewColorInputBinding>inflateInternal(inflater, R.layout.view_color_input, null, false, component);
    }

    public abstract void setInput(@Nullable java.lang.String Input);
    @Nullable
    @Deprecated
    public static ViewColorInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every overload yields a binding for view_color_input.
        return ViewDataBinding.<ViewColorInputBinding>inflateInternal(inflater, R.layout.view_color_input, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewColorInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from view_color_input, since the base bind is given
        // that layout id.
        return (ViewColorInputBinding)bind(component, view, R.layout.view_color_input);
    }
}
