/*
 * Typed binding for the button_base_rounded layout, exposing its root as a relative layout and an
 * image view inside it. Both fields are set once in the constructor from the mapped view array and
 * never change. Instances come from the inflate overloads, which all resolve to inflateInternal
 * with R.layout.button_base_rounded, or from bind on a view already inflated from that layout.
 * Overloads without a component use DataBindingUtil's default.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ButtonBaseRoundedBinding extends ViewDataBinding {

  /**
   * The layout's root view, filled from slot 0 of the mapped array.
   */
  @NonNull
  public final RelativeLayout buttonCard;

  /**
   * Located by its id in the layout and filled from slot 1.
   */
  @NonNull
  public final ImageView buttonImage;

  protected ButtonBaseRoundedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonCard, ImageView buttonImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCard = buttonCard;
    this.buttonImage = buttonImage;
  }

  @NonNull
  public static ButtonBaseRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBaseRoundedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonBaseRoundedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonBaseRoundedBinding>inflateInternal(inflater, R.layout.button_base_rounded, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonBaseRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, which the caller must add to a parent.
    return ViewDataBinding.<ButtonBaseRoundedBinding>inflateInternal(inflater, R.layout.button_base_rounded, null, false, component);
  }

  public static ButtonBaseRoundedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonBaseRoundedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonBaseRoundedBinding)bind(component, view, R.layout.button_base_rounded);
  }
}
