/*
 * Binds the view_item_content_background layout, whose root is a LinearLayout, to typed references
 * for nine named child views. inflate builds the tree and passes it to bind. bind looks up each id
 * under the root in a fixed order and calls the private constructor only after all are found. A
 * missing id aborts the whole bind with an exception that names it, so no partly filled binding is
 * returned.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;

public final class ViewItemContentBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton author;

  @NonNull
  public final TextView backgroundTitle;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final RelativeLayout labelPanel;

  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView showAllBtn;

  private ViewItemContentBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton author, @NonNull TextView backgroundTitle,
      @NonNull RelativeLayout buttonPanel, @NonNull ImageView downloadBtn,
      @NonNull ImageView iconPro, @NonNull RelativeLayout labelPanel,
      @NonNull RecyclerView previewList, @NonNull ProgressBar progressBar,
      @NonNull TextView showAllBtn) {
    this.rootView = rootView;
    this.author = author;
    this.backgroundTitle = backgroundTitle;
    this.buttonPanel = buttonPanel;
    this.downloadBtn = downloadBtn;
    this.iconPro = iconPro;
    this.labelPanel = labelPanel;
    this.previewList = previewList;
    this.progressBar = progressBar;
    this.showAllBtn = showAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemContentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemContentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the new root rather than the parent, whichever
    // flag is passed; the addView below does the attaching.
    View root = inflater.inflate(R.layout.view_item_content_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemContentBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it holds the one that failed; for
    // example, if preview_list is missing, author through label_panel were found and progress_bar
    // and show_all_btn are never searched.
    missingId: {
      id = R.id.author;
      MaterialButton author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.background_title;
      TextView backgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTitle == null) {
        break missingId;
      }

      id = R.id.button_panel;
      RelativeLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.iconPro;
      ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
      if (iconPro == null) {
        break missingId;
      }

      id = R.id.label_panel;
      RelativeLayout labelPanel = ViewBindings.findChildViewById(rootView, id);
      if (labelPanel == null) {
        break missingId;
      }

      id = R.id.preview_list;
      RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
      if (previewList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.show_all_btn;
      TextView showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      return new ViewItemContentBackgroundBinding((LinearLayout) rootView, author, backgroundTitle,
          buttonPanel, downloadBtn, iconPro, labelPanel, previewList, progressBar, showAllBtn);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
