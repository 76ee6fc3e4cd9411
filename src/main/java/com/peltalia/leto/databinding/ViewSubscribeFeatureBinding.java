/*
 * Binds a single subscription feature card: a MaterialCardView root that contains an image and a
 * text view. inflate creates the view detached, adds it to a parent only on request, and hands it
 * to bind. bind requires both children and throws naming the first one it cannot find.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewSubscribeFeatureBinding implements ViewBinding {
  /**
   * The card itself is the layout root and is returned by getRoot. It is not searched as a child.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView featureText;

  private ViewSubscribeFeatureBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView featureImage, @NonNull TextView featureText) {
    this.rootView = rootView;
    this.featureImage = featureImage;
    this.featureText = featureText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is always the card itself. The parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.view_subscribe_feature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribeFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // featureImage is checked before featureText. If both are absent, the error names
    // featureImage.
    missingId: {
      id = R.id.featureImage;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = R.id.featureText;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ViewSubscribeFeatureBinding((MaterialCardView) rootView, featureImage, featureText);
    }
    // getResourceName turns the numeric id into a readable name such as "<package>:id/featureText"
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
