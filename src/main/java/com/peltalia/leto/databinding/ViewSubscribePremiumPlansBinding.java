/*
 * Binds the premium plans section: a LinearLayout root holding a RecyclerView of plans and two
 * description text views. inflate creates the root, optionally attaches it, and delegates to bind.
 * bind requires all three children and throws on the first missing one.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewSubscribePremiumPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id premium_plan_list. The field name is the camel-case form.
   */
  @NonNull
  public final RecyclerView premiumPlanList;

  @NonNull
  public final TextView subDescription;

  @NonNull
  public final TextView subDescriptionWarn;

  private ViewSubscribePremiumPlansBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView premiumPlanList, @NonNull TextView subDescription,
      @NonNull TextView subDescriptionWarn) {
    this.rootView = rootView;
    this.premiumPlanList = premiumPlanList;
    this.subDescription = subDescription;
    this.subDescriptionWarn = subDescriptionWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribePremiumPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribePremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.view_subscribe_premium_plans, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribePremiumPlansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order: plan list, then subDescription, then subDescriptionWarn.
    missingId: {
      id = R.id.premium_plan_list;
      RecyclerView premiumPlanList = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanList == null) {
        break missingId;
      }

      id = R.id.subDescription;
      TextView subDescription = ViewBindings.findChildViewById(rootView, id);
      if (subDescription == null) {
        break missingId;
      }

      id = R.id.subDescriptionWarn;
      TextView subDescriptionWarn = ViewBindings.findChildViewById(rootView, id);
      if (subDescriptionWarn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException.
      return new ViewSubscribePremiumPlansBinding((LinearLayout) rootView, premiumPlanList,
          subDescription, subDescriptionWarn);
    }
    // Example: a layout lacking subDescriptionWarn fails only at the last check, and the message
    // ends in "id/subDescriptionWarn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
