/*
 * Declares the typed view fields for the dialog_color_pick data-binding layout: a clear button,
 * the included close-button binding, the color RecyclerView and the header. It also declares
 * static factories to inflate or bind that layout. The two-argument and three-argument inflate and
 * the one-argument bind supply DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads pass R.layout.dialog_color_pick to ViewDataBinding, which creates the
 * concrete binding.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;

public abstract class DialogColorPickBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton clearBtn;

  @NonNull
  public final ButtonCloseBinding closeBtn;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Protected, so instances are created by a concrete subclass. _localFieldCount tells the base
   * class how many observable local fields that subclass tracks.
   */
  protected DialogColorPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton clearBtn, ButtonCloseBinding closeBtn, RecyclerView colorList,
      ConstraintLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearBtn = clearBtn;
    this.closeBtn = closeBtn;
    this.colorList = colorList;
    this.header = header;
  }

  /**
   * Forwards to the deprecated four-argument overload with the default component.
   */
  @NonNull
  public static DialogColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and false, so the layout is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogColorPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogColorPickBinding>inflateInternal(inflater, R.layout.dialog_color_pick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogColorPickBinding>inflateInternal(inflater, R.layout.dialog_color_pick, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogColorPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout's views are expected, and the cast narrows
    // its result to this class.
    return (DialogColorPickBinding)bind(component, view, R.layout.dialog_color_pick);
  }
}
