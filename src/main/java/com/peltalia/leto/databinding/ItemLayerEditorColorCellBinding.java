/*
 * Binds the item_layer_editor_color_cell layout to its root ConstraintLayout and a single
 * colorCell view. bind does one lookup, and both inflate overloads end in bind.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemLayerEditorColorCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorCell;

  private ItemLayerEditorColorCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorCell) {
    this.rootView = rootView;
    this.colorCell = colorCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayerEditorColorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayerEditorColorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached hands bind the layout's own root. parent, if given, supplies layout
    // params and receives the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layer_editor_color_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayerEditorColorCellBinding bind(@NonNull View rootView) {
    // With one child there is no need for a label or a running id: R.id.colorCell is the only id
    // that can be reported missing.
    View colorCell = ViewBindings.findChildViewById(rootView, R.id.colorCell);
    if (colorCell == null) {
      String missingId = rootView.getResources().getResourceName(R.id.colorCell);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException.
    return new ItemLayerEditorColorCellBinding((ConstraintLayout) rootView, colorCell);
  }
}
