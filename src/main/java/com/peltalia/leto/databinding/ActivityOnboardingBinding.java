/*
 * Holds typed references to the onboarding pager, its tab strip and the next-button include, plus
 * the bindable isLast flag. The flag lives in mIsLast. getIsLast reads it here, while setIsLast is
 * left to the subclass, which also marks the flag dirty and triggers a rebind. The static inflate
 * and bind overloads get an instance for the activity_onboarding layout and use the default
 * binding component when none is given.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.peltalia.leto.R;

/**
 * Binding for the activity_onboarding layout. isLast is true on the final page and switches the
 * label of the next button.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 features;

  /**
   * This is a nested binding for the button include, not a plain view, so its own setters, such as
   * setText, can be called.
   */
  @NonNull
  public final ViewButtonBinding nextBtn;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected boolean mIsLast;

  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 features, ViewButtonBinding nextBtn, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.features = features;
    this.nextBtn = nextBtn;
    this.tabLayout = tabLayout;
  }

  /**
   * The implementation stores the value in mIsLast, marks it dirty and schedules a rebind. Writing
   * mIsLast directly would leave the label unchanged.
   */
  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    // Returns the last stored value, which can be ahead of the screen until the pending pass runs.
    return mIsLast;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the two-argument overload inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  public static ActivityOnboardingBinding bind(@NonNull View view) {
    // Binds an existing activity_onboarding root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_onboarding layout; the cast relies on that.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
