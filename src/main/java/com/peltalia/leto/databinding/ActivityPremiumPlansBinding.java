/*
 * Holds typed references to the description text and the plan list of the activity_premium_plans
 * layout, and offers static entry points that either inflate that layout or attach to a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the component-taking overloads. Those reach ViewDataBinding.inflateInternal or bind
 * with the layout id. The views are looked up by the concrete subclass, which passes them into
 * this constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;

public abstract class ActivityPremiumPlansBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView premiumPlanList;

  @NonNull
  public final TextView subDescription;

  protected ActivityPremiumPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView premiumPlanList, TextView subDescription) {
    // The local field count goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumPlanList = premiumPlanList;
    this.subDescription = subDescription;
  }

  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params and the inflated view
    // is not added to it.
    return ViewDataBinding.<ActivityPremiumPlansBinding>inflateInternal(inflater, R.layout.activity_premium_plans, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false means the view gets no parent and no layout params from one.
    return ViewDataBinding.<ActivityPremiumPlansBinding>inflateInternal(inflater, R.layout.activity_premium_plans, null, false, component);
  }

  public static ActivityPremiumPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumPlansBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved from the layout id, so the view must be the root of an inflated
    // activity_premium_plans layout for this cast to hold.
    return (ActivityPremiumPlansBinding)bind(component, view, R.layout.activity_premium_plans);
  }
}
