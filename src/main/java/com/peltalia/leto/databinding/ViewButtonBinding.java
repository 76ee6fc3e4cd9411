/*
 * Declares the data-binding class for the view_button layout, holding its TextView and a bindable
 * text value. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_button. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent()
 * as the binding component, and the deprecated ones take it from the caller. bind follows the same
 * split and delegates to the inherited static bind.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ViewButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonText;

  /**
   * Backing value read by getText; it is marked Bindable so the data-binding system can track
   * changes to it.
   */
  @Bindable
  protected String mText;

  protected ViewButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
  }

  /**
   * Abstract, so the class cannot be instantiated directly; a concrete subclass decides how the
   * value reaches mText and buttonText.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed unchanged to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewButtonBinding>inflateInternal(inflater, R.layout.view_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, using the component the caller passes.
    return ViewDataBinding.<ViewButtonBinding>inflateInternal(inflater, R.layout.view_button, null, false, component);
  }

  public static ViewButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind to this type for the view_button layout.
    return (ViewButtonBinding)bind(component, view, R.layout.view_button);
  }
}
