/*
 * Binds the view_layer_editor_view_pack_content layout, whose ConstraintLayout root holds an
 * ImageView, two LinearLayouts and a RecyclerView. The inflate overloads create the layout without
 * attaching it, optionally add it to a parent, and then call bind. bind looks up the four children
 * in a fixed order. It returns a binding only when all four are found; otherwise it throws a
 * NullPointerException that names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewLayerEditorViewPackContentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ViewLayerEditorViewPackContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout contentContainer,
      @NonNull RecyclerView contentList, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentContainer = contentContainer;
    this.contentList = contentList;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerEditorViewPackContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller is responsible for adding getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerEditorViewPackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind searches this layout's
    // root and not the parent's tree.
    View root = inflater.inflate(R.layout.view_layer_editor_view_pack_content, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerEditorViewPackContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id pointing at the view that was
    // absent; later lookups are skipped.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded; the cast demands that rootView be a
      // ConstraintLayout.
      return new ViewLayerEditorViewPackContentBinding((ConstraintLayout) rootView, backBtn,
          contentContainer, contentList, linearLayout4);
    }
    // The reported name comes from rootView's resources, so the message shows the layout id
    // instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
