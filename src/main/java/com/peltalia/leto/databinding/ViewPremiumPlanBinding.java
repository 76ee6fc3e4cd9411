/*
 * Abstract data-binding base for the view_premium_plan layout: it exposes the one RadioButton that
 * has an id, keeps the plan and selection variables behind getters, and leaves the setters that
 * schedule a rebind to the concrete class. Inflate overloads load R.layout.view_premium_plan via
 * ViewDataBinding.inflateInternal, while bind attaches to a root that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;
import com.peltalia.leto.model.premium.PremiumPlan;

/**
 * Binding for the view_premium_plan layout. The radio button shows the plan's price and is
 * checked while isSelected is true.
 */
public abstract class ViewPremiumPlanBinding extends ViewDataBinding {
  /**
   * Handed in by the concrete constructor from the mapped views, and final, so it names the same
   * button for the binding's whole life.
   */
  @NonNull
  public final RadioButton selected;

  /**
   * Null until a plan is set; the getter returns it as is.
   */
  @Bindable
  protected PremiumPlan mPlan;

  @Bindable
  protected boolean mIsSelected;

  /**
   * The caller supplies the button already found in the inflated tree; this constructor only
   * stores it.
   */
  protected ViewPremiumPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selected = selected;
  }

  public abstract void setPlan(@Nullable PremiumPlan plan);

  public abstract void setIsSelected(boolean isSelected);

  @Nullable
  public PremiumPlan getPlan() {
    return mPlan;
  }

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ViewPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent.
    return ViewDataBinding.<ViewPremiumPlanBinding>inflateInternal(inflater, R.layout.view_premium_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root; add it to a container yourself.
    return ViewDataBinding.<ViewPremiumPlanBinding>inflateInternal(inflater, R.layout.view_premium_plan, null, false, component);
  }

  public static ViewPremiumPlanBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPremiumPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_premium_plan layout; the cast relies on that.
    return (ViewPremiumPlanBinding)bind(component, view, R.layout.view_premium_plan);
  }
}
