/*
 * Abstract data binding for R.layout.view_slider with two variables, a SliderView.Mode and a
 * ColorViewModel. It exposes three views: a SeekBar, the nested ViewColorInputBinding of an
 * included layout, and a title TextView. The inflate and bind overloads resolve through the
 * view_slider layout id. Both setters are abstract, so the subclass can mark what changed and
 * recompute the slider's range, value, suffix and title from the two variables together.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.edit.color.sliders.SliderView;
import com.peltalia.leto.viewmodel.ColorViewModel;

public abstract class ViewSliderBinding extends ViewDataBinding {
  @Bindable
  protected SliderView.Mode mMode;

  @Bindable
  protected ColorViewModel mViewModel;

  @NonNull
  public final SeekBar slider;

  @NonNull
  public final ViewColorInputBinding sliderValueInput;

  @NonNull
  public final TextView title;

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload taking a caller component; the two above pass DataBindingUtil's default.
    return ViewDataBinding.<ViewSliderBinding>inflateInternal(inflater, R.layout.view_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSliderBinding>inflateInternal(inflater, R.layout.view_slider, null, false, component);
  }

  public static ViewSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from view_slider.
    return (ViewSliderBinding)bind(component, view, R.layout.view_slider);
  }

  @Nullable
  public SliderView.Mode getMode() {
    return mMode;
  }

  public abstract void setMode(@Nullable SliderView.Mode mode);

  @Nullable
  public ColorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ColorViewModel viewModel);

  /**
   * Local-field count and the three views come from the subclass, which finds them while mapping
   * the layout.
   */
  protected ViewSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar slider, ViewColorInputBinding sliderValueInput, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slider = slider;
    this.sliderValueInput = sliderValueInput;
    this.title = title;
  }
}
