/*
 * Declares the data-binding contract for the premium feature layout: one bindable
 * PremiumFeatureType and static factories. inflate and bind overloads all resolve to the
 * view_premium_feature layout. Overloads without a component argument use DataBindingUtil's
 * default component, and ViewPremiumFeatureBindingImpl implements setFeature.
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
import com.peltalia.leto.model.premium.PremiumFeatureType;

public abstract class ViewPremiumFeatureBinding extends ViewDataBinding {
  /**
   * Last value passed to setFeature and read back by getFeature; null until set.
   */
  @Bindable
  protected PremiumFeatureType mFeature;

  /**
   * No view references are passed up; the implementation keeps the card, image and text as private
   * fields.
   */
  protected ViewPremiumFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFeature(@Nullable PremiumFeatureType feature);

  @Nullable
  public PremiumFeatureType getFeature() {
    return mFeature;
  }

  @NonNull
  public static ViewPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ViewPremiumFeatureBinding)ViewDataBinding.<ViewPremiumFeatureBinding>inflateInternal(inflater, R.layout.view_premium_feature, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static ViewPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ViewPremiumFeatureBinding)ViewDataBinding.<ViewPremiumFeatureBinding>inflateInternal(inflater, R.layout.view_premium_feature, null, false, component));
  }

  public static ViewPremiumFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPremiumFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating one; the cast narrows the
    // library's generic result.
    return (ViewPremiumFeatureBinding)bind(component, view, R.layout.view_premium_feature);
  }
}
