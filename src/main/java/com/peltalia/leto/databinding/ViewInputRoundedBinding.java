/*
 * Declares the typed binding for the view_input_rounded layout. It exposes the text field and its
 * TextInputLayout, and holds input type, hint and title as bindable properties that subclasses
 * set. Static factories inflate the layout or bind an existing view, casting the result to this
 * type.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ViewInputRoundedBinding extends ViewDataBinding {
  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  /**
   * Boxed so it can be null; the implementation treats null as plain text (1).
   */
  @Bindable
  protected Integer mInputType;

  @Bindable
  protected String mHint;

  @Bindable
  protected String mTitle;

  /**
   * The view arguments come from the subclass's mapped bindings array.
   */
  protected ViewInputRoundedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText input, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.inputLayout = inputLayout;
  }

  public abstract void setInputType(Integer inputType);

  public Integer getInputType() {
    return mInputType;
  }

  public abstract void setHint(String hint);

  public String getHint() {
    return mHint;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static ViewInputRoundedBinding inflate(LayoutInflater inflater) {
    // Overloads without a component pass DataBindingUtil's default component to the overloads that
    // take one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInputRoundedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInputRoundedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.view_input_rounded and casts the binding created for it.
    return (ViewInputRoundedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_input_rounded, root, attachToRoot, component);
  }

  @Deprecated
  public static ViewInputRoundedBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the inflated view unattached.
    return (ViewInputRoundedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_input_rounded, null, false, component);
  }

  public static ViewInputRoundedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInputRoundedBinding bind(View view, Object component) {
    // Creates the binding for a view already inflated from view_input_rounded.
    return (ViewInputRoundedBinding)bind(component, view, R.layout.view_input_rounded);
  }
}
