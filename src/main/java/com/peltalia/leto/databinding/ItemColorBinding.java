/*
 * Binds the item_color layout to typed references: the root ConstraintLayout, the backspaceImage
 * image, and the colorCell and colorPicked views. inflate always inflates detached and then may
 * add the root to parent. Both paths hand the root to bind, which resolves every child by id or
 * throws, so a built instance never holds a missing view.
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

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backspaceImage;

  @NonNull
  public final View colorCell;

  @NonNull
  public final View colorPicked;

  private ItemColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backspaceImage,
      @NonNull View colorCell, @NonNull View colorPicked) {
    this.rootView = rootView;
    this.backspaceImage = backspaceImage;
    this.colorCell = colorCell;
    this.colorPicked = colorPicked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root rather than parent, and that root is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order backspaceImage, colorCell, colorPicked, and id tracks
      // the current one. For example, if colorCell and colorPicked are both absent, the exception
      // names colorCell.
      id = R.id.backspaceImage;
      ImageView backspaceImage = ViewBindings.findChildViewById(rootView, id);
      if (backspaceImage == null) {
        break missingId;
      }

      id = R.id.colorCell;
      View colorCell = ViewBindings.findChildViewById(rootView, id);
      if (colorCell == null) {
        break missingId;
      }

      id = R.id.colorPicked;
      View colorPicked = ViewBindings.findChildViewById(rootView, id);
      if (colorPicked == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, after all three lookups have passed.
      return new ItemColorBinding((ConstraintLayout) rootView, backspaceImage, colorCell,
          colorPicked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
