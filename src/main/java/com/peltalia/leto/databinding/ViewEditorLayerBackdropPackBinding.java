/*
 * Holds direct references to the seven named children of the backdrop-pack layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind resolves every child by id and only then calls the private
 * constructor, so a binding never exists with a child missing. getRoot returns the
 * ConstraintLayout that bind received.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorLayerBackdropPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backgroundTitle;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final LinearLayout packDownloaded;

  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final TextView textView31;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded, which keeps
   * each public field non-null as annotated.
   */
  private ViewEditorLayerBackdropPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backgroundTitle, @NonNull ImageView btnDownload,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView imageView25,
      @NonNull LinearLayout packDownloaded, @NonNull RecyclerView previewList,
      @NonNull TextView textView31) {
    this.rootView = rootView;
    this.backgroundTitle = backgroundTitle;
    this.btnDownload = btnDownload;
    this.downloadProgress = downloadProgress;
    this.imageView25 = imageView25;
    this.packDownloaded = packDownloaded;
    this.previewList = previewList;
    this.textView31 = textView31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorLayerBackdropPackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorLayerBackdropPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root while leaving attachment to the next step. When attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_editor_layer_backdrop_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is absent the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewEditorLayerBackdropPackBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent id. If btnDownload and
      // preview_list were both absent, only btnDownload would be named.
      id = R.id.background_title;
      TextView backgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTitle == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.packDownloaded;
      LinearLayout packDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (packDownloaded == null) {
        break missingId;
      }

      id = R.id.preview_list;
      RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
      if (previewList == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewEditorLayerBackdropPackBinding((ConstraintLayout) rootView, backgroundTitle,
          btnDownload, downloadProgress, imageView25, packDownloaded, previewList, textView31);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
