/*
 * Holds typed references to the views of the calligraphy item layout, so callers look each view up
 * once instead of on every use. inflate builds the layout unattached, adds it to the parent if
 * asked, and passes the root to bind. bind looks up fourteen child views by ID in a fixed order.
 * The first lookup that returns null leaves the labelled block, and that ID's resource name goes
 * into a NullPointerException. Otherwise the private constructor stores every view in final fields
 * that never change afterwards.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class MainItemContentCalligraphyBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the passed root to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton author;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final TextView calligraphyPreviewText;

  @NonNull
  public final MaterialCardView cardContainer;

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
  public final ImageView iconCustom;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final RelativeLayout labelPanel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found under target_font_popup. IDs with underscores, like button_panel and label_panel, become
   * camel-case field names.
   */
  @NonNull
  public final LinearLayout targetFontPopup;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private MainItemContentCalligraphyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton author, @NonNull RelativeLayout buttonPanel,
      @NonNull TextView calligraphyPreviewText, @NonNull MaterialCardView cardContainer,
      @NonNull ConstraintLayout container, @NonNull ImageView contentBack,
      @NonNull ImageButton downloadBtn, @NonNull ImageView favoriteBtn,
      @NonNull FrameLayout fontSelection, @NonNull ImageView iconCustom, @NonNull ImageView iconPro,
      @NonNull RelativeLayout labelPanel, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout targetFontPopup) {
    this.rootView = rootView;
    this.author = author;
    this.buttonPanel = buttonPanel;
    this.calligraphyPreviewText = calligraphyPreviewText;
    this.cardContainer = cardContainer;
    this.container = container;
    this.contentBack = contentBack;
    this.downloadBtn = downloadBtn;
    this.favoriteBtn = favoriteBtn;
    this.fontSelection = fontSelection;
    this.iconCustom = iconCustom;
    this.iconPro = iconPro;
    this.labelPanel = labelPanel;
    this.progressBar = progressBar;
    this.targetFontPopup = targetFontPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, which is also the view inflate adds to a parent.
    return rootView;
  }

  @NonNull
  public static MainItemContentCalligraphyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemContentCalligraphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. Attaching happens below, so that
    // bind gets the layout root and not the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.main_item_content_calligraphy, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemContentCalligraphyBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so after a break it still names exactly the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block. For example, if downloadBtn is absent, the six
    // lookups before it succeed, id stays at R.id.downloadBtn, and the exception names that
    // resource.
    missingId: {
      id = R.id.author;
      // Searches below rootView. The result is cast to the declared type, so a view of another
      // class under this ID throws ClassCastException.
      MaterialButton author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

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

      id = R.id.cardContainer;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // Looked up among the root's descendants, so this is a nested layout distinct from the
      // rootView field.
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

      id = R.id.iconCustom;
      ImageView iconCustom = ViewBindings.findChildViewById(rootView, id);
      if (iconCustom == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout's top view
      // is a ConstraintLayout.
      return new MainItemContentCalligraphyBinding((ConstraintLayout) rootView, author, buttonPanel,
          calligraphyPreviewText, cardContainer, container, contentBack, downloadBtn, favoriteBtn,
          fontSelection, iconCustom, iconPro, labelPanel, progressBar, targetFontPopup);
    }
    // Turns the numeric ID into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
