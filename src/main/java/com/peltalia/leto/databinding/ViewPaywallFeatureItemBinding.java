/*
 * Holds typed references to the four views of the paywall feature row: an icon image, two text
 * views and a FrameLayout around the icon, all under a LinearLayout root. inflate builds the view
 * tree and passes it to bind. bind resolves each child by id and rejects the view with a
 * NullPointerException when one is absent. The object keeps no state beyond these references, and
 * getRoot returns the root it was built from.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewPaywallFeatureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final TextView featureTextIcon;

  @NonNull
  public final FrameLayout iconContainer;

  private ViewPaywallFeatureItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView featureIcon, @NonNull TextView featureText,
      @NonNull TextView featureTextIcon, @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.featureIcon = featureIcon;
    this.featureText = featureText;
    this.featureTextIcon = featureTextIcon;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaywallFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaywallFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView attaches the root at most once. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_paywall_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaywallFeatureItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, text, text icon, container. The first null result ends the
    // block, so only that id is reported even if later views are also absent.
    missingId: {
      id = R.id.featureIcon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.featureText;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      id = R.id.featureTextIcon;
      TextView featureTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureTextIcon == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ViewPaywallFeatureItemBinding((LinearLayout) rootView, featureIcon, featureText,
          featureTextIcon, iconContainer);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
