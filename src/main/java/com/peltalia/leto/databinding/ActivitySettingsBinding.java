/*
 * Binding base for the activity_settings layout: it holds the settings item views and the nested
 * bindings for the close button, progress bar and premium subscription section. It declares no
 * variables, so callers read these fields and attach listeners or data themselves. The static
 * inflate overloads pass DataBindingUtil's default component, when none is given, on to
 * ViewDataBinding.inflateInternal with R.layout.activity_settings. bind attaches to a view already
 * inflated from that layout. The views are located by the concrete subclass and handed into the
 * constructor.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.ui.settings.SettingsItemView;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingsItemView bloggerBtn;

  /**
   * The binding of an included layout; the clickable view lives inside it rather than being this
   * field.
   */
  @NonNull
  public final ButtonCloseBinding closeBtn;

  @NonNull
  public final SettingsItemView drawingStickersBtn;

  @NonNull
  public final SettingsItemView fontDesignerBtn;

  @NonNull
  public final SettingsItemView howToBtn;

  @NonNull
  public final SettingsItemView instagramBtn;

  /**
   * Included progress bar layout, controlled through its own binding.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  @NonNull
  public final SettingsItemView reviewBtn;

  @NonNull
  public final SettingsItemView shareBtn;

  /**
   * Binding of a nested layout, so its own fields and any variables are set through it rather than
   * here.
   */
  @NonNull
  public final ActivitySettingsPremiumBinding subscriptionInfo;

  @NonNull
  public final SettingsItemView supportBtn;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsItemView bloggerBtn, ButtonCloseBinding closeBtn, SettingsItemView drawingStickersBtn,
      SettingsItemView fontDesignerBtn, SettingsItemView howToBtn, SettingsItemView instagramBtn,
      ViewProgressBarBinding progressBar, SettingsItemView reviewBtn, SettingsItemView shareBtn,
      ActivitySettingsPremiumBinding subscriptionInfo, SettingsItemView supportBtn) {
    // The field count comes from the concrete subclass and sizes ViewDataBinding's tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bloggerBtn = bloggerBtn;
    this.closeBtn = closeBtn;
    this.drawingStickersBtn = drawingStickersBtn;
    this.fontDesignerBtn = fontDesignerBtn;
    this.howToBtn = howToBtn;
    this.instagramBtn = instagramBtn;
    this.progressBar = progressBar;
    this.reviewBtn = reviewBtn;
    this.shareBtn = shareBtn;
    this.subscriptionInfo = subscriptionInfo;
    this.supportBtn = supportBtn;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params; the view is not added
    // to it.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of an activity_settings layout, because the
    // binding is chosen by layout id.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
