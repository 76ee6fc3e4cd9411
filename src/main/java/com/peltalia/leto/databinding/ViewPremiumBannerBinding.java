/*
 * Declares the data-binding contract for the premium banner layout: six view references, one
 * bindable Premium variable, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the view_premium_banner layout id, and every bind overload
 * in ViewDataBinding.bind with the same id. Overloads without a component argument use
 * DataBindingUtil's default component. ViewPremiumBannerBindingImpl implements setPremium, which
 * stores the value in mPremium and schedules the views to refresh.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.model.premium.Premium;

public abstract class ViewPremiumBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout iconPannel;

  @NonNull
  public final ImageView restoreBtn;

  @NonNull
  public final TextView title;

  /**
   * Holds the last value given to setPremium; getPremium returns it as is, and it is null until
   * first set.
   */
  @Bindable
  protected Premium mPremium;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments are kept in the public
   * final fields in the order they are passed.
   */
  protected ViewPremiumBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelBtn, TextView description, TextView header, LinearLayout iconPannel,
      ImageView restoreBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.description = description;
    this.header = header;
    this.iconPannel = iconPannel;
    this.restoreBtn = restoreBtn;
    this.title = title;
  }

  public abstract void setPremium(@Nullable Premium premium);

  @Nullable
  public Premium getPremium() {
    return mPremium;
  }

  @NonNull
  public static ViewPremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the library's generic inflateInternal result to this binding type.
    return ((ViewPremiumBannerBinding)ViewDataBinding.<ViewPremiumBannerBinding>inflateInternal(inflater, R.layout.view_premium_banner, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static ViewPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ViewPremiumBannerBinding)ViewDataBinding.<ViewPremiumBannerBinding>inflateInternal(inflater, R.layout.view_premium_banner, null, false, component));
  }

  public static ViewPremiumBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPremiumBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from view_premium_banner instead of inflating a new one. The
    // layout id is what the library uses to pick the binding.
    return (ViewPremiumBannerBinding)bind(component, view, R.layout.view_premium_banner);
  }
}
