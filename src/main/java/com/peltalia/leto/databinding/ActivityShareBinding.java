/*
 * Declares typed handles for the share screen layout: a color picker container, an image view, an
 * effect container, a nested header binding and a ViewPager of previews, along with a bindable
 * title. Storing the title is left to a subclass, and getTitle returns the last stored value. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which inflate or bind the activity_share layout.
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
import androidx.viewpager.widget.ViewPager;

import com.peltalia.leto.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setTitle, or null before any call.
   */
  @Bindable
  protected String mTitle;

  @NonNull
  public final ConstraintLayout buttonColorPicker;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final FrameLayout effectContainer;

  @NonNull
  public final ViewHeaderEditBinding header;

  @NonNull
  public final ViewPager previewsViewpager;

  /**
   * _localFieldCount is the number of nested objects the subclass observes. Each handle is
   * assigned once from the subclass's mapped views.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonColorPicker, ImageView buttonImage, FrameLayout effectContainer,
      ViewHeaderEditBinding header, ViewPager previewsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonColorPicker = buttonColorPicker;
    this.buttonImage = buttonImage;
    this.effectContainer = effectContainer;
    this.header = header;
    this.previewsViewpager = previewsViewpager;
  }

  public String getTitle() {
    return mTitle;
  }

  /**
   * Implementations decide how the stored title reaches the views.
   */
  public abstract void setTitle(@Nullable String Title);

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.getDefaultComponent() as the argument instead
   */
  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_share under root and returns its binding, cast to this type.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  /**
   * @deprecated Use DataBindingUtil.getDefaultComponent() as the argument instead
   */
  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view is inflated without a parent.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  /**
   * @deprecated Use DataBindingUtil.getDefaultComponent() as the argument instead
   */
  @Deprecated
  @NonNull
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for the view under the activity_share layout id and casts it to this type.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
