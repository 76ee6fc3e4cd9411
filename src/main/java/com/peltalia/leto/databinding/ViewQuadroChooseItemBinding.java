/*
 * View binding for view_quadro_choose_item: inflate loads the layout, and bind looks up its one
 * ImageView by id. When the view is absent, bind throws a NullPointerException that names the id.
 * The binding keeps the root and the image for callers.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds the views of view_quadro_choose_item.
 */
public final class ViewQuadroChooseItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  private ViewQuadroChooseItemBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuadroChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuadroChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand afterwards, so when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.view_quadro_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the tree just inflated, so a layout without R.id.image fails here.
    return bind(root);
  }

  @NonNull
  public static ViewQuadroChooseItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ViewQuadroChooseItemBinding(rootView, image);
    }
    // Reached only by the break: turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
