/*
 * Exposes the views of activity_input, with the included header as a nested binding, and a
 * bindable calligraphy flag whose setter a subclass must implement. Static factories inflate
 * activity_input or attach to a view inflated from it, and all of them end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_input. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.edit.button.AlignmentButton;
import com.peltalia.leto.ui.edit.button.ButtonPanelLayout;
import com.peltalia.leto.ui.edit.button.ColorPickerButton;
import com.peltalia.leto.ui.edit.input.InputView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityInputBinding extends ViewDataBinding {
  @NonNull
  public final AlignmentButton alignmentBtn;

  @NonNull
  public final ButtonPanelLayout buttonPanelLayout;

  @NonNull
  public final ColorPickerButton colorPickerBtn;

  /**
   * Binding of an included layout rather than a view; reach the header's views through it.
   */
  @NonNull
  public final ViewHeaderEditBinding header;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputPanel;

  @NonNull
  public final InputView inputResult;

  @NonNull
  public final FrameLayout palletContainer;

  @NonNull
  public final ConstraintLayout resultPanel;

  @NonNull
  public final RelativeLayout textEffects;

  /**
   * Last value given to setIsCalligraphy; as a boolean field it reads false until a value is set.
   */
  @Bindable
  protected boolean mIsCalligraphy;

  /**
   * Stores the resolved views and the nested header; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ActivityInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlignmentButton alignmentBtn, ButtonPanelLayout buttonPanelLayout,
      ColorPickerButton colorPickerBtn, ViewHeaderEditBinding header, ImageView imageView2,
      TextInputEditText input, TextInputLayout inputPanel, InputView inputResult,
      FrameLayout palletContainer, ConstraintLayout resultPanel, RelativeLayout textEffects) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentBtn = alignmentBtn;
    this.buttonPanelLayout = buttonPanelLayout;
    this.colorPickerBtn = colorPickerBtn;
    this.header = header;
    this.imageView2 = imageView2;
    this.input = input;
    this.inputPanel = inputPanel;
    this.inputResult = inputResult;
    this.palletContainer = palletContainer;
    this.resultPanel = resultPanel;
    this.textEffects = textEffects;
  }

  /**
   * getIsCalligraphy reflects a value only if the subclass's implementation of this setter writes
   * mIsCalligraphy.
   */
  public abstract void setIsCalligraphy(boolean isCalligraphy);

  public boolean getIsCalligraphy() {
    return mIsCalligraphy;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<ActivityInputBinding>inflateInternal(inflater, R.layout.activity_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityInputBinding>inflateInternal(inflater, R.layout.activity_input, null, false, component);
  }

  public static ActivityInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_input, since bind looks up the binding
    // for that layout id.
    return (ActivityInputBinding)bind(component, view, R.layout.activity_input);
  }
}
