/*
 * Declares the typed handle on activity_premium_header, which adds no fields beyond what
 * ViewDataBinding keeps. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.activity_premium_header, and every bind overload reaches ViewDataBinding.bind with that
 * id. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for the activity_premium_header layout. It has no bound views or variables.
 */
public abstract class ActivityPremiumHeaderBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass passes 0 local fields.
   */
  protected ActivityPremiumHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the matching binding, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPremiumHeaderBinding>inflateInternal(inflater, R.layout.activity_premium_header, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the XML root's layout params are not resolved against a
    // parent.
    return ViewDataBinding.<ActivityPremiumHeaderBinding>inflateInternal(inflater, R.layout.activity_premium_header, null, false, component);
  }

  public static ActivityPremiumHeaderBinding bind(@NonNull View view) {
    // Uses the default component; the view must already be the root of an inflated
    // activity_premium_header layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_premium_header layout; the cast relies on that.
    return (ActivityPremiumHeaderBinding)bind(component, view, R.layout.activity_premium_header);
  }
}
