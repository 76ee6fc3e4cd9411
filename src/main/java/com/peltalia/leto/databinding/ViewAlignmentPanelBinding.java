/*
 * Holds typed references to the alignment and text-spacing controls of the view_alignment_panel
 * layout, under a LinearLayout root. It binds eleven child views: a row holding four alignment
 * ImageButtons, then font size, letter spacing and line spacing, each as a TextView label paired
 * with a SeekBar. Both inflate overloads end in bind, which resolves the ids one by one and either
 * returns a fully populated binding or throws before any instance is created. The public fields
 * are final, so a binding always points at the views found at bind time; a freshly inflated panel
 * needs a new binding.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewAlignmentPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the four alignment buttons below; it is looked up by its own id, separately from them.
   */
  @NonNull
  public final LinearLayout alignmentButtonsRow;

  @NonNull
  public final ImageButton btnAlignCenter;

  @NonNull
  public final ImageButton btnAlignJustify;

  @NonNull
  public final ImageButton btnAlignLeft;

  @NonNull
  public final ImageButton btnAlignRight;

  @NonNull
  public final TextView fontSizeLabel;

  @NonNull
  public final SeekBar fontSizeSeekBar;

  @NonNull
  public final TextView letterSpacingLabel;

  @NonNull
  public final SeekBar letterSpacingSeekBar;

  @NonNull
  public final TextView lineSpacingLabel;

  @NonNull
  public final SeekBar lineSpacingSeekBar;

  /**
   * Only bind calls this, after checking every argument for null, so the NonNull annotations hold
   * for each field.
   */
  private ViewAlignmentPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alignmentButtonsRow, @NonNull ImageButton btnAlignCenter,
      @NonNull ImageButton btnAlignJustify, @NonNull ImageButton btnAlignLeft,
      @NonNull ImageButton btnAlignRight, @NonNull TextView fontSizeLabel,
      @NonNull SeekBar fontSizeSeekBar, @NonNull TextView letterSpacingLabel,
      @NonNull SeekBar letterSpacingSeekBar, @NonNull TextView lineSpacingLabel,
      @NonNull SeekBar lineSpacingSeekBar) {
    this.rootView = rootView;
    this.alignmentButtonsRow = alignmentButtonsRow;
    this.btnAlignCenter = btnAlignCenter;
    this.btnAlignJustify = btnAlignJustify;
    this.btnAlignLeft = btnAlignLeft;
    this.btnAlignRight = btnAlignRight;
    this.fontSizeLabel = fontSizeLabel;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.letterSpacingLabel = letterSpacingLabel;
    this.letterSpacingSeekBar = letterSpacingSeekBar;
    this.lineSpacingLabel = lineSpacingLabel;
    this.lineSpacingSeekBar = lineSpacingSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlignmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached panel with no parent layout params; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlignmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; attaching happens on the
    // next line, and only when asked. attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_alignment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlignmentPanelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The int id sits outside the labelled block so its last value is still readable after a
    // break; the lookups run in field order, so that order decides which id a failure reports.
    missingId: {
      id = R.id.alignmentButtonsRow;
      // findChildViewById returns a generic View subtype, and the assignment casts it. A view with
      // this id but of another class throws ClassCastException here rather than breaking out.
      LinearLayout alignmentButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (alignmentButtonsRow == null) {
        break missingId;
      }

      id = R.id.btnAlignCenter;
      ImageButton btnAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignCenter == null) {
        break missingId;
      }

      id = R.id.btnAlignJustify;
      ImageButton btnAlignJustify = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignJustify == null) {
        break missingId;
      }

      id = R.id.btnAlignLeft;
      ImageButton btnAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignLeft == null) {
        break missingId;
      }

      id = R.id.btnAlignRight;
      ImageButton btnAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignRight == null) {
        break missingId;
      }

      id = R.id.fontSizeLabel;
      TextView fontSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLabel == null) {
        break missingId;
      }

      id = R.id.fontSizeSeekBar;
      SeekBar fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.letterSpacingLabel;
      TextView letterSpacingLabel = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingLabel == null) {
        break missingId;
      }

      id = R.id.letterSpacingSeekBar;
      SeekBar letterSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingSeekBar == null) {
        break missingId;
      }

      id = R.id.lineSpacingLabel;
      TextView lineSpacingLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingLabel == null) {
        break missingId;
      }

      id = R.id.lineSpacingSeekBar;
      SeekBar lineSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingSeekBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; a root of another type
      // throws ClassCastException.
      return new ViewAlignmentPanelBinding((LinearLayout) rootView, alignmentButtonsRow,
          btnAlignCenter, btnAlignJustify, btnAlignLeft, btnAlignRight, fontSizeLabel,
          fontSizeSeekBar, letterSpacingLabel, letterSpacingSeekBar, lineSpacingLabel,
          lineSpacingSeekBar);
    }
    // Reached only through a break, so id holds the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
