/*
 * Declares the typed handle on activity_premium_buttons, with four final TextView fields for the
 * cancel, privacy, restore and terms buttons set through the protected constructor. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.activity_premium_buttons, and
 * every bind overload reaches ViewDataBinding.bind with the same id. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

/**
 * Binding for the activity_premium_buttons layout, the row of text buttons under the plans.
 */
public abstract class ActivityPremiumButtonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView privacyBtn;

  @NonNull
  public final TextView restoreBtn;

  @NonNull
  public final TextView termsBtn;

  /**
   * The subclass passes 0 local fields, because nothing in this layout is observed.
   */
  protected ActivityPremiumButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, TextView privacyBtn, TextView restoreBtn,
      TextView termsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.privacyBtn = privacyBtn;
    this.restoreBtn = restoreBtn;
    this.termsBtn = termsBtn;
  }

  @NonNull
  public static ActivityPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the root is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed unchanged to the runtime along with the layout id.
    return ViewDataBinding.<ActivityPremiumButtonsBinding>inflateInternal(inflater, R.layout.activity_premium_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, the same as calling the three-argument form
    // with null and false.
    return ViewDataBinding.<ActivityPremiumButtonsBinding>inflateInternal(inflater, R.layout.activity_premium_buttons, null, false, component);
  }

  public static ActivityPremiumButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_premium_buttons layout; the cast relies on that.
    return (ActivityPremiumButtonsBinding)bind(component, view, R.layout.activity_premium_buttons);
  }
}
