/*
 * Declares the view references shared by the view_color_picker_grid layout's data binding, a
 * RecyclerView and a SliderView, and the static ways to get one. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload in
 * ViewDataBinding.bind. The data binding library builds the concrete subclass, and the result is
 * cast to this type.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.edit.color.sliders.SliderView;

public abstract class ViewColorPickerGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView colors;

  @NonNull
  public final SliderView sliderAlpha;

  protected ViewColorPickerGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView colors, SliderView sliderAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colors = colors;
    this.sliderAlpha = sliderAlpha;
  }

  @NonNull
  public static ViewColorPickerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(),
    // which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewColorPickerGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewColorPickerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewColorPickerGridBinding>inflateInternal(inflater, R.layout.view_color_picker_grid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewColorPickerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ViewColorPickerGridBinding>inflateInternal(inflater, R.layout.view_color_picker_grid, null, false, component);
  }

  public static ViewColorPickerGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewColorPickerGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewColorPickerGridBinding)bind(component, view, R.layout.view_color_picker_grid);
  }
}
