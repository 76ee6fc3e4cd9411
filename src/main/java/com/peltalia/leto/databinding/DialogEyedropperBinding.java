/*
 * Looks up the canvas and the close and done buttons of dialog_eyedropper and keeps them with the
 * root. bind searches in the order canvas, close, done. The first missing id stops the search, and
 * its resource name goes into the thrown NullPointerException. inflate builds the tree unattached,
 * adds it to the parent on request, then calls bind.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.utils.view.EyedropperCanvasView;

/**
 * Holds the views of dialog_eyedropper: the canvas the color is picked from and its close and
 * done buttons.
 */
public final class DialogEyedropperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnEyedropperClose;

  @NonNull
  public final View btnEyedropperDone;

  /**
   * findChildViewById returns a generic type, so the assignment in bind casts to
   * EyedropperCanvasView; a view of another class under this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final EyedropperCanvasView eyedropperCanvasView;

  private DialogEyedropperBinding(@NonNull View rootView, @NonNull View btnEyedropperClose,
      @NonNull View btnEyedropperDone, @NonNull EyedropperCanvasView eyedropperCanvasView) {
    this.rootView = rootView;
    this.btnEyedropperClose = btnEyedropperClose;
    this.btnEyedropperDone = btnEyedropperDone;
    this.eyedropperCanvasView = eyedropperCanvasView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEyedropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEyedropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params; with attachToParent
    // true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_eyedropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEyedropperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.eyedropperCanvasView;
      EyedropperCanvasView eyedropperCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (eyedropperCanvasView == null) {
        break missingId;
      }

      id = R.id.btnEyedropperClose;
      View btnEyedropperClose = ViewBindings.findChildViewById(rootView, id);
      if (btnEyedropperClose == null) {
        break missingId;
      }

      id = R.id.btnEyedropperDone;
      View btnEyedropperDone = ViewBindings.findChildViewById(rootView, id);
      if (btnEyedropperDone == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the constructor takes them in field
      // order, not search order.
      return new DialogEyedropperBinding(rootView, btnEyedropperClose, btnEyedropperDone,
          eyedropperCanvasView);
    }
    // id still holds the last id tried, which is the missing one; if the canvas is absent, the
    // close and done ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
