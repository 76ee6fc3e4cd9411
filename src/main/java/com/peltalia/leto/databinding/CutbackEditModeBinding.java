/*
 * Wraps the inflated cutback_edit_mode layout and gives typed, non-null references to its root
 * ConstraintLayout and ten required child views. Both inflate overloads build the view tree from
 * the layout resource and then hand it to bind. Only bind calls the private constructor, and it
 * does so only after every child id has been found, so a finished binding never holds a null view.
 * All view fields are final and are fixed for the life of the binding.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.cutback.presentation.view.ButtonSwitchView;
import com.peltalia.leto.features.cutback.presentation.view.ImageEditingView;

public final class CutbackEditModeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the interface's return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar brushSizeSeekbar;

  @NonNull
  public final ConstraintLayout btnCutbackBack;

  @NonNull
  public final CardView btnExportResult;

  @NonNull
  public final ImageView btnExportResultIcon;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  /**
   * A view under this id that is not an ImageEditingView fails with ClassCastException when bind
   * assigns it, not with the missing-view error.
   */
  @NonNull
  public final ImageEditingView editingCanvas;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ButtonSwitchView modeSwitcher;

  @NonNull
  public final TextView textSizeBrush;

  @NonNull
  public final ConstraintLayout topCutbackMenu;

  /**
   * Several parameters share a type, such as the three ConstraintLayouts and two ImageViews, so a
   * swapped argument in bind would still compile; keep the order in bind aligned with this list.
   */
  private CutbackEditModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar brushSizeSeekbar, @NonNull ConstraintLayout btnCutbackBack,
      @NonNull CardView btnExportResult, @NonNull ImageView btnExportResultIcon,
      @NonNull ConstraintLayout constraintLayout11, @NonNull ImageEditingView editingCanvas,
      @NonNull ImageView imageView18, @NonNull ButtonSwitchView modeSwitcher,
      @NonNull TextView textSizeBrush, @NonNull ConstraintLayout topCutbackMenu) {
    this.rootView = rootView;
    this.brushSizeSeekbar = brushSizeSeekbar;
    this.btnCutbackBack = btnCutbackBack;
    this.btnExportResult = btnExportResult;
    this.btnExportResultIcon = btnExportResultIcon;
    this.constraintLayout11 = constraintLayout11;
    this.editingCanvas = editingCanvas;
    this.imageView18 = imageView18;
    this.modeSwitcher = modeSwitcher;
    this.textSizeBrush = textSizeBrush;
    this.topCutbackMenu = topCutbackMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutbackEditModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutbackEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout's own root and not the
    // parent. A given parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.cutback_edit_mode, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutbackEditModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that failed. For
    // example, if brushSizeSeekbar is found but btnCutbackBack is not, id holds
    // R.id.btnCutbackBack and the eight later lookups never run.
    missingId: {
      id = R.id.brushSizeSeekbar;
      SeekBar brushSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.btnCutbackBack;
      ConstraintLayout btnCutbackBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCutbackBack == null) {
        break missingId;
      }

      id = R.id.btnExportResult;
      CardView btnExportResult = ViewBindings.findChildViewById(rootView, id);
      if (btnExportResult == null) {
        break missingId;
      }

      id = R.id.btnExportResultIcon;
      ImageView btnExportResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnExportResultIcon == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.editingCanvas;
      ImageEditingView editingCanvas = ViewBindings.findChildViewById(rootView, id);
      if (editingCanvas == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.modeSwitcher;
      ButtonSwitchView modeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitcher == null) {
        break missingId;
      }

      id = R.id.textSizeBrush;
      TextView textSizeBrush = ViewBindings.findChildViewById(rootView, id);
      if (textSizeBrush == null) {
        break missingId;
      }

      id = R.id.topCutbackMenu;
      ConstraintLayout topCutbackMenu = ViewBindings.findChildViewById(rootView, id);
      if (topCutbackMenu == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the bound root to be a
      // ConstraintLayout, and any other root throws ClassCastException here.
      return new CutbackEditModeBinding((ConstraintLayout) rootView, brushSizeSeekbar,
          btnCutbackBack, btnExportResult, btnExportResultIcon, constraintLayout11, editingCanvas,
          imageView18, modeSwitcher, textSizeBrush, topCutbackMenu);
    }
    // Turns the numeric id into its package-qualified resource name, so the message shows the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
