/*
 * Binds a grid item layout whose root is a `MaterialCardView` holding a single `ImageView`.
 * `inflate` creates the view, attaching it only if asked, then `bind` finds the image by ID and
 * returns the wrapper. If the image is missing, `bind` throws a `NullPointerException` naming that
 * ID.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewGridItemBackgroundBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  private ViewGridItemBackgroundBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_grid_item_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridItemBackgroundBinding bind(@NonNull View rootView) {
    // The lookup records its ID so a missing view can be reported by name.
    String missingId;
    int id;
    // A null lookup breaks out with id still set, so the message names the image ID.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a `MaterialCardView` or the cast throws.
      return new ViewGridItemBackgroundBinding((MaterialCardView) rootView, image);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
