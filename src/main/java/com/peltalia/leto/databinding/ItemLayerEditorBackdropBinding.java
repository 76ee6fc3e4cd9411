/*
 * Binds the item_layer_editor_backdrop layout to typed references: the root ConstraintLayout, two
 * images named favoriteBtn and image, and a LinearLayout named selectionFrame. Every construction
 * runs through bind, which finds each child by id in a fixed order and throws on the first one
 * missing.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemLayerEditorBackdropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id R.id.favorite_btn, whose spelling differs from this field's name, so
   * searching the layout for favoriteBtn will not find it.
   */
  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout selectionFrame;

  private ItemLayerEditorBackdropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteBtn, @NonNull ImageView image,
      @NonNull LinearLayout selectionFrame) {
    this.rootView = rootView;
    this.favoriteBtn = favoriteBtn;
    this.image = image;
    this.selectionFrame = selectionFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayerEditorBackdropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayerEditorBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.item_layer_editor_backdrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayerEditorBackdropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id follows each lookup, so the exception names the first absent child in the order
      // favorite_btn, image, selectionFrame.
      id = R.id.favorite_btn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selectionFrame;
      LinearLayout selectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException once
      // all the lookups pass.
      return new ItemLayerEditorBackdropBinding((ConstraintLayout) rootView, favoriteBtn, image,
          selectionFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
