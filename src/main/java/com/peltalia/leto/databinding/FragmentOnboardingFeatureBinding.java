/*
 * Gives typed access to the three views of the fragment_onboarding_feature layout plus one
 * bindable OnboardingFeatureType, leaving its setter to a subclass. Overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the ones that take it, which
 * pass the layout id to ViewDataBinding to build the binding.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType;

public abstract class FragmentOnboardingFeatureBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected OnboardingFeatureType mType;

  /**
   * Views are stored as given; _localFieldCount tells the base how many observable fields this
   * binding watches.
   */
  protected FragmentOnboardingFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionView, ImageView featureImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.featureImage = featureImage;
    this.titleView = titleView;
  }

  public abstract void setType(@Nullable OnboardingFeatureType type);

  @Nullable
  public OnboardingFeatureType getType() {
    return mType;
  }

  @NonNull
  public static FragmentOnboardingFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingFeatureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFeatureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentOnboardingFeatureBinding>inflateInternal(inflater, R.layout.fragment_onboarding_feature, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFeatureBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and false give a detached view without parent layout params.
    return ViewDataBinding.<FragmentOnboardingFeatureBinding>inflateInternal(inflater, R.layout.fragment_onboarding_feature, null, false, component);
  }

  public static FragmentOnboardingFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingFeatureBinding bind(@NonNull View view, Object component) {
    // The view should be the root of an inflated fragment_onboarding_feature layout for this cast
    // to hold.
    return (FragmentOnboardingFeatureBinding)bind(component, view, R.layout.fragment_onboarding_feature);
  }
}
