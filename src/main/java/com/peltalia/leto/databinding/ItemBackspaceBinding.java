/*
 * Binds the item_backspace layout to typed references: the root ConstraintLayout, the colorCell
 * view and the imageView3 image. Both inflate overloads end in bind, which looks up each child and
 * throws if one is absent, so any constructed instance has every reference set.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemBackspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorCell;

  @NonNull
  public final ImageView imageView3;

  private ItemBackspaceBinding(@NonNull ConstraintLayout rootView, @NonNull View colorCell,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.colorCell = colorCell;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach=false makes the inflater return the inflated root, which bind needs, while
    // parent still supplies layout params. If attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_backspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackspaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the last id tried, so a break reports the first missing view. If both views are
      // absent, the message names colorCell.
      id = R.id.colorCell;
      View colorCell = ViewBindings.findChildViewById(rootView, id);
      if (colorCell == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      return new ItemBackspaceBinding((ConstraintLayout) rootView, colorCell, imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
