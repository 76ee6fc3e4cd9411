/*
 * Holds a typed reference to the single RecyclerView of the view_blend_mode_picker layout under a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind fails with an
 * exception naming blendModeList if that id is absent, or with ClassCastException if the view or
 * the root has an unexpected type.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewBlendModePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView blendModeList;

  private ViewBlendModePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView blendModeList) {
    this.rootView = rootView;
    this.blendModeList = blendModeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlendModePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached picker with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlendModePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_blend_mode_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlendModePickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With one lookup there is only one id that can reach the throw below.
    missingId: {
      id = R.id.blendModeList;
      RecyclerView blendModeList = ViewBindings.findChildViewById(rootView, id);
      if (blendModeList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout and throws ClassCastException if it is another type.
      return new ViewBlendModePickerBinding((LinearLayout) rootView, blendModeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
