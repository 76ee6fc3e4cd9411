/*
 * Binds the view_item_layer layout, rooted in a ConstraintLayout, to seven typed child references.
 * The inflate overloads create the tree and defer to bind. bind resolves the ids in declaration
 * order and builds the instance only afterwards, so every public field is non-null once a binding
 * exists. A missing id ends bind with a NullPointerException that names it.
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

public final class ViewItemLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLockLayer;

  @NonNull
  public final ImageView btnVisibilityLayer;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final LinearLayout infoIconsContainer;

  @NonNull
  public final TextView layerPackageName;

  @NonNull
  public final ImageView previewLayer;

  @NonNull
  public final View selectedHighlight;

  /**
   * Private, and bind calls it only after all seven lookups succeed.
   */
  private ViewItemLayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLockLayer,
      @NonNull ImageView btnVisibilityLayer, @NonNull ImageView imageView20,
      @NonNull LinearLayout infoIconsContainer, @NonNull TextView layerPackageName,
      @NonNull ImageView previewLayer, @NonNull View selectedHighlight) {
    this.rootView = rootView;
    this.btnLockLayer = btnLockLayer;
    this.btnVisibilityLayer = btnVisibilityLayer;
    this.imageView20 = imageView20;
    this.infoIconsContainer = infoIconsContainer;
    this.layerPackageName = layerPackageName;
    this.previewLayer = previewLayer;
    this.selectedHighlight = selectedHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a container; give explicit
    // params when the result is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_layer, parent, false);
    // Attaching requires a non-null parent; the inflate call above never attaches, so the view is
    // added once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the constructor call to the error code below, with id still
    // holding the failing resource; for example, a missing previewLayer leaves id equal to
    // R.id.previewLayer, and selectedHighlight is never searched.
    missingId: {
      id = R.id.btnLockLayer;
      ImageView btnLockLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnLockLayer == null) {
        break missingId;
      }

      id = R.id.btnVisibilityLayer;
      ImageView btnVisibilityLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityLayer == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.infoIconsContainer;
      LinearLayout infoIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoIconsContainer == null) {
        break missingId;
      }

      id = R.id.layerPackageName;
      TextView layerPackageName = ViewBindings.findChildViewById(rootView, id);
      if (layerPackageName == null) {
        break missingId;
      }

      id = R.id.previewLayer;
      ImageView previewLayer = ViewBindings.findChildViewById(rootView, id);
      if (previewLayer == null) {
        break missingId;
      }

      id = R.id.selectedHighlight;
      View selectedHighlight = ViewBindings.findChildViewById(rootView, id);
      if (selectedHighlight == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a tree with a
      // different root type.
      return new ViewItemLayerBinding((ConstraintLayout) rootView, btnLockLayer, btnVisibilityLayer,
          imageView20, infoIconsContainer, layerPackageName, previewLayer, selectedHighlight);
    }
    // getResourceName builds the readable "package:type/entry" name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
