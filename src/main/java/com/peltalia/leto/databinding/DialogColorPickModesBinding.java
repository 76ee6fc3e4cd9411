/*
 * Holds typed references to the dialog_color_pick_modes data-binding layout: the included close
 * button, a ColorModesView, the header and a pipette TextView. It also provides the static ways to
 * inflate or bind it. The overloads without a component fill in DataBindingUtil's default
 * component. The deprecated overloads then call ViewDataBinding with
 * R.layout.dialog_color_pick_modes, which returns the concrete subclass as this type.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.edit.color.grid.ColorModesView;

public abstract class DialogColorPickModesBinding extends ViewDataBinding {
  @NonNull
  public final ButtonCloseBinding closeBtn;

  @NonNull
  public final ColorModesView colorModes;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView pipetBtn;

  /**
   * Only subclasses call this. The base constructor receives the component, root and observable
   * field count, and the four view references are stored as given.
   */
  protected DialogColorPickModesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonCloseBinding closeBtn, ColorModesView colorModes, ConstraintLayout header,
      TextView pipetBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.colorModes = colorModes;
    this.header = header;
    this.pipetBtn = pipetBtn;
  }

  @NonNull
  public static DialogColorPickModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the four-argument deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogColorPickModesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through inflate(inflater, component), which inflates with no root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogColorPickModesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColorPickModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout R.layout.dialog_color_pick_modes and returns the binding
    // typed as this class.
    return ViewDataBinding.<DialogColorPickModesBinding>inflateInternal(inflater, R.layout.dialog_color_pick_modes, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogColorPickModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogColorPickModesBinding>inflateInternal(inflater, R.layout.dialog_color_pick_modes, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogColorPickModesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result; the layout id identifies which layout the view is
    // expected to come from.
    return (DialogColorPickModesBinding)bind(component, view, R.layout.dialog_color_pick_modes);
  }
}
