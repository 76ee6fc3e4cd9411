/*
 * View binding for view_render_color_effect: inflate loads the layout, and bind fetches the render
 * image, progress bar, error and selection views by id. They are looked up in that order, and the
 * first one absent leaves the labelled block, so the NullPointerException names its resource. The
 * three views besides renderImage are typed as plain View, so only View methods are available on
 * them without a cast.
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
 * Holds the views of view_render_color_effect.
 */
public final class ViewRenderColorEffectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View error;

  /**
   * A plain View despite its name; ProgressBar methods need a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final ImageView renderImage;

  @NonNull
  public final View selection;

  private ViewRenderColorEffectBinding(@NonNull View rootView, @NonNull View error,
      @NonNull View progressBar, @NonNull ImageView renderImage, @NonNull View selection) {
    this.rootView = rootView;
    this.error = error;
    this.progressBar = progressBar;
    this.renderImage = renderImage;
    this.selection = selection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenderColorEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenderColorEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by addView, so the parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_render_color_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenderColorEffectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // renderImage is checked first, so its id is the one reported when several views are missing
      // together.
      id = R.id.renderImage;
      ImageView renderImage = ViewBindings.findChildViewById(rootView, id);
      if (renderImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.selection;
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which differs from the lookup
      // order.
      return new ViewRenderColorEffectBinding(rootView, error, progressBar, renderImage,
          selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
