/*
 * Declares the view references of the view_color_picker_sliders layout, four channel SliderViews
 * and an included hex-input binding, plus the ColorViewModel it is bound to. The view model sits
 * in a @Bindable field that setViewModel writes; the subclass implements setViewModel, and
 * getViewModel returns the current value or null. The static inflate and bind overloads route to
 * ViewDataBinding with this layout id and cast the result.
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
import com.peltalia.leto.ui.edit.color.sliders.SliderView;
import com.peltalia.leto.viewmodel.ColorViewModel;

public abstract class ViewColorPickerSlidersBinding extends ViewDataBinding {
  /**
   * A nested binding for the included view_color_input layout rather than a plain view, so its
   * prefix and input text are set through that binding.
   */
  @NonNull
  public final ViewColorInputBinding hexInput;

  @NonNull
  public final SliderView sliderAlpha;

  @NonNull
  public final SliderView sliderBlue;

  @NonNull
  public final SliderView sliderGreen;

  @NonNull
  public final SliderView sliderRed;

  @Bindable
  protected ColorViewModel mViewModel;

  protected ViewColorPickerSlidersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewColorInputBinding hexInput, SliderView sliderAlpha,
      SliderView sliderBlue, SliderView sliderGreen, SliderView sliderRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hexInput = hexInput;
    this.sliderAlpha = sliderAlpha;
    this.sliderBlue = sliderBlue;
    this.sliderGreen = sliderGreen;
    this.sliderRed = sliderRed;
  }

  /**
   * Implementations store the value, mark the binding dirty and schedule a rebind; the views do
   * not change until the rebind runs.
   */
  public abstract void setViewModel(@Nullable ColorViewModel viewModel);

  @Nullable
  public ColorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewColorPickerSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewColorPickerSlidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewColorPickerSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewColorPickerSlidersBinding>inflateInternal(inflater, R.layout.view_color_picker_sliders, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewColorPickerSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout root's layout params are not resolved against a container
    // and the view is not attached.
    return ViewDataBinding.<ViewColorPickerSlidersBinding>inflateInternal(inflater, R.layout.view_color_picker_sliders, null, false, component);
  }

  public static ViewColorPickerSlidersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewColorPickerSlidersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewColorPickerSlidersBinding)bind(component, view, R.layout.view_color_picker_sliders);
  }
}
