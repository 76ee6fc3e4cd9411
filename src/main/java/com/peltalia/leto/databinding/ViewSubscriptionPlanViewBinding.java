/*
 * Holds typed references to the views of the view_subscription_plan_view layout. The inflate
 * overloads create the layout's view tree and pass its root to bind. bind looks up each required
 * child by id in a fixed order and builds the instance, or throws a NullPointerException naming
 * the first id it cannot find. rootPlan is not a separate child: it is the root view itself, so
 * rootPlan and getRoot() return the same object.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewSubscriptionPlanViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView alternateOfferPrice;

  public final CardView discount;

  public final TextView discountSize;

  public final TextView offerPrice;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  public final ConstraintLayout rootPlan;

  public final RadioButton selected;

  private ViewSubscriptionPlanViewBinding(ConstraintLayout rootView,
      TextView alternateOfferPrice, CardView discount, TextView discountSize, TextView offerPrice,
      ConstraintLayout rootPlan, RadioButton selected) {
    this.rootView = rootView;
    this.alternateOfferPrice = alternateOfferPrice;
    this.discount = discount;
    this.discountSize = discountSize;
    this.offerPrice = offerPrice;
    this.rootPlan = rootPlan;
    this.selected = selected;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewSubscriptionPlanViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout's own root and not
   * the parent. It then adds that root to the parent by hand, so parent must be non-null whenever
   * attachToParent is true.
   */
  public static ViewSubscriptionPlanViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_subscription_plan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSubscriptionPlanViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alternateOfferPrice;
      TextView alternateOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (alternateOfferPrice == null) {
        break missingId;
      }

      id = R.id.discount;
      CardView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountSize;
      TextView discountSize = ViewBindings.findChildViewById(rootView, id);
      if (discountSize == null) {
        break missingId;
      }

      id = R.id.offerPrice;
      TextView offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      // Direct cast of the root, so bind throws ClassCastException when handed a view that is not
      // a ConstraintLayout. Because no id lookup happens here, id still holds R.id.offerPrice.
      ConstraintLayout rootPlan = (ConstraintLayout) rootView;

      id = R.id.selected;
      RadioButton selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new ViewSubscriptionPlanViewBinding((ConstraintLayout) rootView, alternateOfferPrice,
          discount, discountSize, offerPrice, rootPlan, selected);
    }
    // id holds the last value assigned before the break. For example, if alternateOfferPrice was
    // found but discount was not, id is R.id.discount and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
