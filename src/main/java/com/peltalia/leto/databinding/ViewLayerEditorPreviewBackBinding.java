/*
 * Binds the view_layer_editor_preview_back layout, a ConstraintLayout root holding a Guideline and
 * an ImageView. inflate creates the layout and delegates to bind. bind finds both children by id
 * in a fixed order and builds the binding around the root. If a child is absent, it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewLayerEditorPreviewBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView previewObject;

  private ViewLayerEditorPreviewBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull ImageView previewObject) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.previewObject = previewObject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerEditorPreviewBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerEditorPreviewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view returned here is this layout's own root;
    // the parent, when given, only provides its layout parameters.
    View root = inflater.inflate(R.layout.view_layer_editor_preview_back, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerEditorPreviewBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the Guideline is missing, the previewObject lookup never runs and the message names
    // guideline5's id.
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.previewObject;
      ImageView previewObject = ViewBindings.findChildViewById(rootView, id);
      if (previewObject == null) {
        break missingId;
      }

      // The view passed to bind must itself be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ViewLayerEditorPreviewBackBinding((ConstraintLayout) rootView, guideline5,
          previewObject);
    }
    // id still holds the value set just before the failed lookup, which is why the right name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
