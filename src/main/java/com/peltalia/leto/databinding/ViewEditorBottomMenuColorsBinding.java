/*
 * Wraps a ConstraintLayout whose one required child is the RecyclerView palletRV. inflate builds
 * the view and passes its root to bind. bind either returns the binding or throws an exception
 * naming the missing id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorBottomMenuColorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView palletRV;

  private ViewEditorBottomMenuColorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView palletRV) {
    this.rootView = rootView;
    this.palletRV = palletRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorBottomMenuColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorBottomMenuColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the layout root; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_editor_bottom_menu_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorBottomMenuColorsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, and flow reaches the error path.
    missingId: {
      id = R.id.palletRV;
      RecyclerView palletRV = ViewBindings.findChildViewById(rootView, id);
      if (palletRV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ViewEditorBottomMenuColorsBinding((ConstraintLayout) rootView, palletRV);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
