/*
 * Binds the view_layer_editor_tool layout: a ConstraintLayout root holding an ImageView, a
 * LinearLayout and a ToolContainerView from the editor's layer package. Both inflate overloads
 * inflate without attaching and then go through bind. bind resolves the three children in order
 * and either constructs the binding or throws a NullPointerException with the first missing id's
 * resource name.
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
import com.peltalia.leto.features.editor.presentation.layer.view.ToolContainerView;

public final class ViewLayerEditorToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Typed as the app's own ToolContainerView, so the layout must declare that class for this id.
   * Otherwise the assignment from findChildViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final ToolContainerView toolContainer;

  private ViewLayerEditorToolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout linearLayout4, @NonNull ToolContainerView toolContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.linearLayout4 = linearLayout4;
    this.toolContainer = toolContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerEditorToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerEditorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below, so bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.view_layer_editor_tool, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerEditorToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // Looked up last, so a missing backBtn or linearLayout4 is reported before this lookup is
      // ever tried.
      id = R.id.toolContainer;
      ToolContainerView toolContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolContainer == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new ViewLayerEditorToolBinding((ConstraintLayout) rootView, backBtn, linearLayout4,
          toolContainer);
    }
    // Converts the failing int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
