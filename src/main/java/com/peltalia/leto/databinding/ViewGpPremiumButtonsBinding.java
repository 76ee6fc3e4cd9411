/*
 * Declares the data-binding class for the premium buttons layout, with five final view fields
 * filled by a constructor that the implementation class calls with views it has already located.
 * Every static `inflate` and `bind` method ends in `ViewDataBinding.inflateInternal` or `bind`
 * with `R.layout.view_gp_premium_buttons`. The non-deprecated overloads only add
 * `DataBindingUtil.getDefaultComponent()` as the component.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ViewGpPremiumButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView privacyBtn;

  @NonNull
  public final TextView redirectQuasaviaBtn;

  @NonNull
  public final TextView restoreBtn;

  @NonNull
  public final TextView termsBtn;

  /**
   * _localFieldCount is passed to the base class, which sizes its tracking of observable local
   * fields from it.
   */
  protected ViewGpPremiumButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView divider, TextView privacyBtn, TextView redirectQuasaviaBtn,
      TextView restoreBtn, TextView termsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.privacyBtn = privacyBtn;
    this.redirectQuasaviaBtn = redirectQuasaviaBtn;
    this.restoreBtn = restoreBtn;
    this.termsBtn = termsBtn;
  }

  @NonNull
  public static ViewGpPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGpPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGpPremiumButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGpPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the data-binding library so the layout's binding tags are processed
    // and the binding class registered for this layout ID is created.
    return ViewDataBinding.<ViewGpPremiumButtonsBinding>inflateInternal(inflater, R.layout.view_gp_premium_buttons, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGpPremiumButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<ViewGpPremiumButtonsBinding>inflateInternal(inflater, R.layout.view_gp_premium_buttons, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewGpPremiumButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout ID.
    return (ViewGpPremiumButtonsBinding)bind(component, view, R.layout.view_gp_premium_buttons);
  }
}
