/*
 * Binds the toolbar button item layout: two divider containers, an icon and a title under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks up the four views in
 * a fixed order. bind either returns a binding holding them or throws a NullPointerException
 * naming the first one not found.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dividerOne;

  @NonNull
  public final LinearLayout dividerTwo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemToolbarButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dividerOne, @NonNull LinearLayout dividerTwo, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the item root is returned; the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarButtonBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the exception below reports the id whose search returned
    // null.
    int id;
    missingId: {
      // The layout ids use underscores while the fields use camel case, so divider_one ends up in
      // dividerOne.
      id = R.id.divider_one;
      LinearLayout dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      LinearLayout dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked; a root of another type throws ClassCastException.
      return new ItemToolbarButtonBinding((ConstraintLayout) rootView, dividerOne, dividerTwo,
          icon, title);
    }
    // Converts the stored id to its resource name for the message. For example, a layout lacking
    // both dividers reports divider_one, since it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
