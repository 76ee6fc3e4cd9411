/*
 * Declares the typed view handles and the two bindable variables for the premium section of the
 * settings screen, along with factories that inflate or bind the activity_settings_premium layout
 * as this type. Storing premium and billing is left to a subclass, and the getters return whatever
 * was last stored. The short inflate and bind overloads pass DataBindingUtil's default component
 * to the deprecated ones, which hand off to ViewDataBinding.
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
import com.peltalia.leto.model.premium.Premium;
import com.peltalia.leto.playbilling.BillingRepository;
import com.peltalia.leto.ui.settings.SettingsItemView;

public abstract class ActivitySettingsPremiumBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setBilling, or null before any call.
   */
  @Bindable
  protected BillingRepository.Companion mBilling;

  /**
   * Holds the value last passed to setPremium, or null before any call.
   */
  @Bindable
  protected Premium mPremium;

  @NonNull
  public final SettingsItemView premiumBtn;

  @NonNull
  public final ViewGpPremiumBannerBinding premiumGpInfo;

  @NonNull
  public final ViewPremiumBannerBinding premiumInfo;

  /**
   * _localFieldCount is how many nested objects the subclass observes. The three handles are taken
   * from the subclass's mapped bindings array and assigned once.
   */
  protected ActivitySettingsPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsItemView premiumBtn, ViewGpPremiumBannerBinding premiumGpInfo,
      ViewPremiumBannerBinding premiumInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumBtn = premiumBtn;
    this.premiumGpInfo = premiumGpInfo;
    this.premiumInfo = premiumInfo;
  }

  public Premium getPremium() {
    return mPremium;
  }

  public abstract void setPremium(@Nullable Premium Premium);

  public BillingRepository.Companion getBilling() {
    return mBilling;
  }

  public abstract void setBilling(@Nullable BillingRepository.Companion Billing);

  @NonNull
  public static ActivitySettingsPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.getDefaultComponent() as the argument instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_settings_premium and returns its binding, cast to this type.
    return ViewDataBinding.<ActivitySettingsPremiumBinding>inflateInternal(inflater, R.layout.activity_settings_premium, root, attachToRoot, component);
  }

  /**
   * @deprecated Use DataBindingUtil.getDefaultComponent() as the argument instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsPremiumBinding>inflateInternal(inflater, R.layout.activity_settings_premium, null, false, component);
  }

  /**
   * @deprecated Use DataBindingUtil.getDefaultComponent() as the argument instead
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for the view under the activity_settings_premium layout id and casts it to
    // this type.
    return (ActivitySettingsPremiumBinding)bind(component, view, R.layout.activity_settings_premium);
  }
}
