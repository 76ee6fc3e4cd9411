/*
 * Holds typed references to the views of the view_tool_container_wraper layout: a progress bar and
 * a LinearLayout container inside a ConstraintLayout root. The inflate overloads create the view
 * tree and hand the root to bind. bind looks up progressBar3 first and then toolContainer, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewToolContainerWraperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final LinearLayout toolContainer;

  private ViewToolContainerWraperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar3, @NonNull LinearLayout toolContainer) {
    this.rootView = rootView;
    this.progressBar3 = progressBar3;
    this.toolContainer = toolContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolContainerWraperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolContainerWraperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root itself, then adds it
    // manually. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_container_wraper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolContainerWraperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order, so if both views are missing, the error names progressBar3.
    missingId: {
      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.toolContainer;
      LinearLayout toolContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolContainer == null) {
        break missingId;
      }

      // The root is cast here, so passing a view whose root is not a ConstraintLayout throws
      // ClassCastException after both lookups succeed.
      return new ViewToolContainerWraperBinding((ConstraintLayout) rootView, progressBar3,
          toolContainer);
    }
    // id still holds the id whose lookup failed, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
