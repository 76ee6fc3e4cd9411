/*
 * Declares the view handles of the activity_choose layout and a bindable title, plus static
 * factories that inflate that layout or attach to a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_choose. The concrete
 * subclass fills the final fields and implements setTitle so that a new title is pushed into the
 * header.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.edit.button.ColorPickerButton;
import com.peltalia.leto.ui.edit.button.GridButton;

public abstract class ActivityChooseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonColorPicker;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ColorPickerButton colorPickerBtn;

  @NonNull
  public final FrameLayout effectContainer;

  @NonNull
  public final GridButton gridBtn;

  /**
   * Binding of an included layout rather than a plain view; the title reaches the header through
   * this binding, not through a view field.
   */
  @NonNull
  public final ViewHeaderEditBinding header;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the last title given to setTitle and stays null until one is set; the subclass writes it
   * and schedules the rebind.
   */
  @Bindable
  protected String mTitle;

  protected ActivityChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonColorPicker, ImageView buttonImage, ColorPickerButton colorPickerBtn,
      FrameLayout effectContainer, GridButton gridBtn, ViewHeaderEditBinding header,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonColorPicker = buttonColorPicker;
    this.buttonImage = buttonImage;
    this.colorPickerBtn = colorPickerBtn;
    this.effectContainer = effectContainer;
    this.gridBtn = gridBtn;
    this.header = header;
    this.list = list;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseBinding>inflateInternal(inflater, R.layout.activity_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply and the
    // caller must add the returned root view itself.
    return ViewDataBinding.<ActivityChooseBinding>inflateInternal(inflater, R.layout.activity_choose, null, false, component);
  }

  public static ActivityChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_choose layout, because the cast relies on
    // the binding found for that layout id.
    return (ActivityChooseBinding)bind(component, view, R.layout.activity_choose);
  }
}
