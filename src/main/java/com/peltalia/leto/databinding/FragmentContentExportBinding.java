/*
 * Binds the content export layout, whose LinearLayout root holds a CardView and three sub-trees
 * that are each wrapped in their own binding class instead of exposed as raw views. bind finds
 * each sub-tree's top view by id, passes it to that class's bind and stores the resulting binding.
 * The first missing id ends the process with an exception.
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

public final class FragmentContentExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding object for this sub-tree, not the view itself.
   */
  @NonNull
  public final ViewExportImageErrorBinding contentExportError;

  @NonNull
  public final ViewContentExportIdleBinding contentExportIdle;

  @NonNull
  public final ViewContentExportLoadingBinding contentExportLoading;

  @NonNull
  public final CardView roundedRoot;

  private FragmentContentExportBinding(@NonNull LinearLayout rootView,
      @NonNull ViewExportImageErrorBinding contentExportError,
      @NonNull ViewContentExportIdleBinding contentExportIdle,
      @NonNull ViewContentExportLoadingBinding contentExportLoading,
      @NonNull CardView roundedRoot) {
    this.rootView = rootView;
    this.contentExportError = contentExportError;
    this.contentExportIdle = contentExportIdle;
    this.contentExportLoading = contentExportLoading;
    this.roundedRoot = roundedRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as what bind receives; parent only supplies
    // LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentExportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.content_export_error;
      // Untyped lookup: whatever view class tops this sub-tree is accepted and handed whole to the
      // nested bind below.
      View contentExportError = ViewBindings.findChildViewById(rootView, id);
      if (contentExportError == null) {
        break missingId;
      }
      // The nested bind runs before the next id is looked up, so anything it throws surfaces
      // before content_export_idle or the later ids are checked.
      ViewExportImageErrorBinding binding_contentExportError = ViewExportImageErrorBinding.bind(contentExportError);

      id = R.id.content_export_idle;
      View contentExportIdle = ViewBindings.findChildViewById(rootView, id);
      if (contentExportIdle == null) {
        break missingId;
      }
      ViewContentExportIdleBinding binding_contentExportIdle = ViewContentExportIdleBinding.bind(contentExportIdle);

      id = R.id.content_export_loading;
      View contentExportLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentExportLoading == null) {
        break missingId;
      }
      ViewContentExportLoadingBinding binding_contentExportLoading = ViewContentExportLoadingBinding.bind(contentExportLoading);

      id = R.id.roundedRoot;
      CardView roundedRoot = ViewBindings.<CardView>findChildViewById(rootView, id);
      if (roundedRoot == null) {
        break missingId;
      }

      // roundedRoot is a CardView found beneath the root, while the root itself must be a
      // LinearLayout for this cast to succeed.
      return new FragmentContentExportBinding((LinearLayout) rootView, binding_contentExportError,
          binding_contentExportIdle, binding_contentExportLoading, roundedRoot);
    }
    // Only reached through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
