/*
 * Binds the cutback_pick_mode layout, with a root ConstraintLayout and twelve required children,
 * among them a TransparentBitmapView, a ProgressBar and two CardViews. inflate builds the tree
 * from the layout resource and delegates to bind. bind checks every id in a fixed order before
 * calling the private constructor, so a returned binding holds no null views. The public final
 * fields give callers direct typed access without further lookups.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.cutback.presentation.view.TransparentBitmapView;

public final class CutbackPickModeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCutbackBack;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final CardView pickModeBtn;

  /**
   * If the view under this id is not a TransparentBitmapView, bind fails with ClassCastException
   * at the assignment rather than with the missing-view message.
   */
  @NonNull
  public final TransparentBitmapView previewPhoto;

  @NonNull
  public final ConstraintLayout processWait;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView removeBackgroundBtn;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final ConstraintLayout topCutbackMenu;

  /**
   * Five parameters are ConstraintLayouts and two are TextViews, so swapping same-typed arguments
   * in bind would compile silently and misassign views; keep both lists in the same order as the
   * fields.
   */
  private CutbackPickModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCutbackBack, @NonNull ConstraintLayout constraintLayout10,
      @NonNull ConstraintLayout constraintLayout9, @NonNull ImageView imageView18,
      @NonNull CardView pickModeBtn, @NonNull TransparentBitmapView previewPhoto,
      @NonNull ConstraintLayout processWait, @NonNull ProgressBar progressBar,
      @NonNull CardView removeBackgroundBtn, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull ConstraintLayout topCutbackMenu) {
    this.rootView = rootView;
    this.btnCutbackBack = btnCutbackBack;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout9 = constraintLayout9;
    this.imageView18 = imageView18;
    this.pickModeBtn = pickModeBtn;
    this.previewPhoto = previewPhoto;
    this.processWait = processWait;
    this.progressBar = progressBar;
    this.removeBackgroundBtn = removeBackgroundBtn;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.topCutbackMenu = topCutbackMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutbackPickModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutbackPickModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the attach flag false, inflate returns the layout root itself, which bind needs to find
    // children and to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.cutback_pick_mode, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true, since addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutbackPickModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The twelve lookups run in the order shown. If only removeBackgroundBtn is missing, the first
    // eight succeed, id becomes R.id.removeBackgroundBtn, and the break skips textView38,
    // textView39 and topCutbackMenu.
    missingId: {
      id = R.id.btnCutbackBack;
      ConstraintLayout btnCutbackBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCutbackBack == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.pickModeBtn;
      CardView pickModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickModeBtn == null) {
        break missingId;
      }

      id = R.id.previewPhoto;
      TransparentBitmapView previewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (previewPhoto == null) {
        break missingId;
      }

      id = R.id.processWait;
      ConstraintLayout processWait = ViewBindings.findChildViewById(rootView, id);
      if (processWait == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeBackgroundBtn;
      CardView removeBackgroundBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBackgroundBtn == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.topCutbackMenu;
      ConstraintLayout topCutbackMenu = ViewBindings.findChildViewById(rootView, id);
      if (topCutbackMenu == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CutbackPickModeBinding((ConstraintLayout) rootView, btnCutbackBack,
          constraintLayout10, constraintLayout9, imageView18, pickModeBtn, previewPhoto,
          processWait, progressBar, removeBackgroundBtn, textView38, textView39, topCutbackMenu);
    }
    // getResourceName resolves the stored id to its package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
