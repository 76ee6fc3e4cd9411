/*
 * Holds typed references for the fragment_export_image layout, whose LinearLayout root holds a
 * CardView and three included views named error, idle and loading. The inflate overloads load the
 * layout and pass its root to bind. Bind finds each of the four children by id, wraps the three
 * included views in their own bindings, and throws naming the first id it cannot find. Calling
 * code reaches the views inside each included part through the nested binding fields.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class FragmentExportImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the next two bindings are built in bind from plain views, each through its own
   * class's bind method.
   */
  @NonNull
  public final ViewExportImageErrorBinding exportImageError;

  @NonNull
  public final ViewExportImageIdleBinding exportImageIdle;

  @NonNull
  public final ViewExportImageLoadingBinding exportImageLoading;

  @NonNull
  public final CardView roundedRoot;

  private FragmentExportImageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewExportImageErrorBinding exportImageError,
      @NonNull ViewExportImageIdleBinding exportImageIdle,
      @NonNull ViewExportImageLoadingBinding exportImageLoading, @NonNull CardView roundedRoot) {
    this.rootView = rootView;
    this.exportImageError = exportImageError;
    this.exportImageIdle = exportImageIdle;
    this.exportImageLoading = exportImageLoading;
    this.roundedRoot = roundedRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given: the parent only supplies layout
    // params, and attaching happens in addView when requested.
    View root = inflater.inflate(R.layout.fragment_export_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Lookup order is error, idle, loading, then roundedRoot; a break exits with id naming the
    // first of these that is missing, and views after it are not searched.
    missingId: {
      id = R.id.export_image_error;
      View exportImageError = ViewBindings.findChildViewById(rootView, id);
      if (exportImageError == null) {
        break missingId;
      }
      ViewExportImageErrorBinding binding_exportImageError = ViewExportImageErrorBinding.bind(exportImageError);

      id = R.id.export_image_idle;
      View exportImageIdle = ViewBindings.findChildViewById(rootView, id);
      if (exportImageIdle == null) {
        break missingId;
      }
      ViewExportImageIdleBinding binding_exportImageIdle = ViewExportImageIdleBinding.bind(exportImageIdle);

      id = R.id.export_image_loading;
      View exportImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (exportImageLoading == null) {
        break missingId;
      }
      ViewExportImageLoadingBinding binding_exportImageLoading = ViewExportImageLoadingBinding.bind(exportImageLoading);

      id = R.id.roundedRoot;
      CardView roundedRoot = ViewBindings.findChildViewById(rootView, id);
      if (roundedRoot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the rootView field and
      // getRoot's return type.
      return new FragmentExportImageBinding((LinearLayout) rootView, binding_exportImageError,
          binding_exportImageIdle, binding_exportImageLoading, roundedRoot);
    }
    // Converts the failed id to its resource name, so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
