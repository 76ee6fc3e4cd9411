/*
 * Typed view holder for the static font item layout. It follows the same inflate, then bind, then
 * construct path as the other item bindings. bind resolves eleven child views in order, ending
 * with the image that shows the text sample. If any is absent, no instance is built and a
 * NullPointerException names the first missing ID. Fields are final and set once by the private
 * constructor, so a binding always refers to the views of the one tree it was made from.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class MainItemContentStaticFontBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view handed to bind, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentBack;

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

  @NonNull
  public final LinearLayout targetFontPopup;

  @NonNull
  public final ImageView textSamplePreview;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private MainItemContentStaticFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonPanel, @NonNull ConstraintLayout container,
      @NonNull ImageView contentBack, @NonNull ImageButton downloadBtn,
      @NonNull ImageView favoriteBtn, @NonNull FrameLayout fontSelection, @NonNull ImageView iconPro,
      @NonNull RelativeLayout labelPanel, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout targetFontPopup, @NonNull ImageView textSamplePreview) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.container = container;
    this.contentBack = contentBack;
    this.downloadBtn = downloadBtn;
    this.favoriteBtn = favoriteBtn;
    this.fontSelection = fontSelection;
    this.iconPro = iconPro;
    this.labelPanel = labelPanel;
    this.progressBar = progressBar;
    this.targetFontPopup = targetFontPopup;
    this.textSamplePreview = textSamplePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemContentStaticFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemContentStaticFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so root is the layout's own top view
    // and not the parent.
    View root = inflater.inflate(R.layout.main_item_content_static_font, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemContentStaticFontBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block is left early, it identifies the view
    // that failed.
    int id;
    // A break from any check below skips construction and goes to the exception. Only a full pass
    // returns a binding.
    missingId: {
      id = R.id.button_panel;
      RelativeLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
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

      id = R.id.target_font_popup;
      LinearLayout targetFontPopup = ViewBindings.findChildViewById(rootView, id);
      if (targetFontPopup == null) {
        break missingId;
      }

      // Last of the eleven lookups. If only this view were missing, the first ten would succeed
      // and the error would name textSamplePreview.
      id = R.id.textSamplePreview;
      ImageView textSamplePreview = ViewBindings.findChildViewById(rootView, id);
      if (textSamplePreview == null) {
        break missingId;
      }

      // All views were found. The root cast here is the point where a wrongly typed top view would
      // fail.
      return new MainItemContentStaticFontBinding((ConstraintLayout) rootView, buttonPanel,
          container, contentBack, downloadBtn, favoriteBtn, fontSelection, iconPro, labelPanel,
          progressBar, targetFontPopup, textSamplePreview);
    }
    // Resolves the failing ID to a readable resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
