/*
 * Binds the resolution item layout. inflate builds the view tree, and bind looks up the views with
 * ids cardView, resolutionName and unselected, returning a binding that holds them beside the
 * ConstraintLayout root. If any of the three is absent, bind throws a NullPointerException naming
 * the first missing id in lookup order.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemResolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView resolutionName;

  @NonNull
  public final LinearLayout unselected;

  private ItemResolutionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView resolutionName, @NonNull LinearLayout unselected) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.resolutionName = resolutionName;
    this.unselected = unselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters from the item's root are not applied; the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so the item root rather than the
    // parent is returned. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.resolutionName;
      TextView resolutionName = ViewBindings.findChildViewById(rootView, id);
      if (resolutionName == null) {
        break missingId;
      }

      id = R.id.unselected;
      LinearLayout unselected = ViewBindings.findChildViewById(rootView, id);
      if (unselected == null) {
        break missingId;
      }

      // The root is cast without a check, so a bound view that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemResolutionBinding((ConstraintLayout) rootView, cardView, resolutionName,
          unselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
