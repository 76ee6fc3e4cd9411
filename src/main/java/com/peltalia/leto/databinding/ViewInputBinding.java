/*
 * Declares the typed binding for the view_input layout. It exposes the input field, the result
 * layout and the clear button, and holds two bindable boolean flags that subclasses set. Static
 * factories either inflate the layout or attach a binding to an inflated view, and each casts the
 * result to this type.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ViewInputBinding extends ViewDataBinding {
  public final TextInputEditText input;

  public final AbsoluteLayout result;

  public final ImageButton clearBtn;

  @Bindable
  protected boolean mIsCalligraphy;

  @Bindable
  protected boolean mIsNotEmpty;

  /**
   * _localFieldCount is the number of observed fields. The view arguments come from the subclass's
   * mapped bindings array.
   */
  protected ViewInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton clearBtn, TextInputEditText input, AbsoluteLayout result) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearBtn = clearBtn;
    this.input = input;
    this.result = result;
  }

  public abstract void setIsCalligraphy(boolean isCalligraphy);

  public boolean getIsCalligraphy() {
    return mIsCalligraphy;
  }

  public abstract void setIsNotEmpty(boolean isNotEmpty);

  public boolean getIsNotEmpty() {
    return mIsNotEmpty;
  }

  public static ViewInputBinding inflate(LayoutInflater inflater) {
    // Overloads without a component pass DataBindingUtil's default component to the overloads that
    // take one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.view_input and returns the binding created for it, which
    // the cast assumes is this type.
    return (ViewInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_input, root, attachToRoot, component);
  }

  @Deprecated
  public static ViewInputBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false leaves the inflated view unattached.
    return (ViewInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_input, null, false, component);
  }

  public static ViewInputBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInputBinding bind(View view, Object component) {
    // Creates the binding for a view already inflated from view_input instead of inflating a new
    // one.
    return (ViewInputBinding)bind(component, view, R.layout.view_input);
  }
}
