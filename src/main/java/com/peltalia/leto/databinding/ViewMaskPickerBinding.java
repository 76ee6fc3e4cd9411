/*
 * Binds the view_mask_picker layout: a LinearLayout root holding two ImageButtons and a
 * RecyclerView. inflate creates the layout detached, adds it to a parent when asked, and calls
 * bind. bind resolves each child by id in order and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewMaskPickerBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type rather than ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMaskMode;

  @NonNull
  public final RecyclerView stickerGrid;

  private ViewMaskPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnMaskMode, @NonNull RecyclerView stickerGrid) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMaskMode = btnMaskMode;
    this.stickerGrid = stickerGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaskPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root and must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaskPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching is kept separate so bind receives this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_mask_picker, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaskPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the shared error path with id still set to the view that was not
    // found; later lookups are skipped.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMaskMode;
      ImageButton btnMaskMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMaskMode == null) {
        break missingId;
      }

      id = R.id.stickerGrid;
      RecyclerView stickerGrid = ViewBindings.findChildViewById(rootView, id);
      if (stickerGrid == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ViewMaskPickerBinding((LinearLayout) rootView, btnBack, btnMaskMode, stickerGrid);
    }
    // The resource name, not the int id, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
