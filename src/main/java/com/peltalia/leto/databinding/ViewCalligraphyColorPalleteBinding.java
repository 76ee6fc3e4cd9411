/*
 * Gives typed access to the palletList RecyclerView in view_calligraphy_color_pallete. Inflating
 * always yields the layout's own root, attached by hand when asked. bind then looks up the single
 * required child and throws NullPointerException with its resource name when it is absent.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds the views of view_calligraphy_color_pallete.
 */
public final class ViewCalligraphyColorPalleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView palletList;

  private ViewCalligraphyColorPalleteBinding(@NonNull View rootView,
      @NonNull RecyclerView palletList) {
    this.rootView = rootView;
    this.palletList = palletList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalligraphyColorPalleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalligraphyColorPalleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_calligraphy_color_pallete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalligraphyColorPalleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.palletList;
      // The view under R.id.palletList must be a RecyclerView, or the typed lookup fails with
      // ClassCastException.
      RecyclerView palletList = ViewBindings.findChildViewById(rootView, id);
      if (palletList == null) {
        break missingId;
      }

      return new ViewCalligraphyColorPalleteBinding(rootView, palletList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
