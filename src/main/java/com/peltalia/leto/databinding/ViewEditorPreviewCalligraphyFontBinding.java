/*
 * Binds the calligraphy-font preview layout and holds ten child references, among them a text
 * preview, download and favorite controls, a progress bar and two RelativeLayout panels. inflate
 * produces the tree from the layout resource and delegates to bind. bind resolves the children by
 * id one after another and builds the binding only when every lookup succeeds. The first id that
 * cannot be found ends the lookups, and bind throws a NullPointerException naming it. getRoot
 * returns the ConstraintLayout root.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorPreviewCalligraphyFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final TextView calligraphyPreviewText;

  /**
   * This container is found by id beneath the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentBack;

  /**
   * downloadBtn is an ImageButton while favoriteBtn is an ImageView, so the types in the layout
   * must match these exactly or the lookups fail with a cast error.
   */
  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final FrameLayout fontSelection;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final RelativeLayout labelPanel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind once all ten children are confirmed present.
   */
  private ViewEditorPreviewCalligraphyFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonPanel, @NonNull TextView calligraphyPreviewText,
      @NonNull ConstraintLayout container, @NonNull ImageView contentBack,
      @NonNull ImageButton downloadBtn, @NonNull ImageView favoriteBtn,
      @NonNull FrameLayout fontSelection, @NonNull ImageView iconPro,
      @NonNull RelativeLayout labelPanel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.calligraphyPreviewText = calligraphyPreviewText;
    this.container = container;
    this.contentBack = contentBack;
    this.downloadBtn = downloadBtn;
    this.favoriteBtn = favoriteBtn;
    this.fontSelection = fontSelection;
    this.iconPro = iconPro;
    this.labelPanel = labelPanel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorPreviewCalligraphyFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorPreviewCalligraphyFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_editor_preview_calligraphy_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewEditorPreviewCalligraphyFontBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id button_panel maps to the field buttonPanel, and label_panel to labelPanel. The id
      // constants are app-wide, and each lookup searches only under this root.
      id = R.id.button_panel;
      RelativeLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.calligraphyPreviewText;
      TextView calligraphyPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (calligraphyPreviewText == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentBack;
      ImageView contentBack = ViewBindings.findChildViewById(rootView, id);
      if (contentBack == null) {
        break missingId;
      }

      // The generic return of findChildViewById is cast to ImageButton on assignment, so a view of
      // another type with this id throws ClassCastException here.
      id = R.id.downloadBtn;
      ImageButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.fontSelection;
      FrameLayout fontSelection = ViewBindings.findChildViewById(rootView, id);
      if (fontSelection == null) {
        break missingId;
      }

      id = R.id.iconPro;
      ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
      if (iconPro == null) {
        break missingId;
      }

      // label_panel is checked after iconPro. If both were absent, the message would name iconPro.
      id = R.id.label_panel;
      RelativeLayout labelPanel = ViewBindings.findChildViewById(rootView, id);
      if (labelPanel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new ViewEditorPreviewCalligraphyFontBinding((ConstraintLayout) rootView, buttonPanel,
          calligraphyPreviewText, container, contentBack, downloadBtn, favoriteBtn, fontSelection,
          iconPro, labelPanel, progressBar);
    }
    // Converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
