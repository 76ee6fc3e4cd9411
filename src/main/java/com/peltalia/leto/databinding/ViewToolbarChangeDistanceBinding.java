/*
 * Holds typed references to the views of the view_toolbar_change_distance layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass the root to bind. bind looks up
 * four children in a fixed order and throws a NullPointerException naming the first missing one.
 * toolbarChangeDistRoot is not looked up: it is the root view itself, so it is the same object
 * getRoot() returns.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewToolbarChangeDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLetterDistClose;

  @NonNull
  public final ConstraintLayout changeDist;

  @NonNull
  public final ConstraintLayout saveFromDist;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout toolbarChangeDistRoot;

  private ViewToolbarChangeDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLetterDistClose, @NonNull ConstraintLayout changeDist,
      @NonNull ConstraintLayout saveFromDist, @NonNull SeekBar seekBar,
      @NonNull LinearLayout toolbarChangeDistRoot) {
    this.rootView = rootView;
    this.btnLetterDistClose = btnLetterDistClose;
    this.changeDist = changeDist;
    this.saveFromDist = saveFromDist;
    this.seekBar = seekBar;
    this.toolbarChangeDistRoot = toolbarChangeDistRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarChangeDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarChangeDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root, then it is added by
    // hand. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_toolbar_change_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarChangeDistanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is btnLetterDistClose, changeDist, saveFromDist, seekBar; only the first failure is
    // reported.
    missingId: {
      id = R.id.btnLetterDistClose;
      ImageView btnLetterDistClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLetterDistClose == null) {
        break missingId;
      }

      id = R.id.changeDist;
      ConstraintLayout changeDist = ViewBindings.findChildViewById(rootView, id);
      if (changeDist == null) {
        break missingId;
      }

      id = R.id.saveFromDist;
      ConstraintLayout saveFromDist = ViewBindings.findChildViewById(rootView, id);
      if (saveFromDist == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // No lookup: the root is cast, which throws ClassCastException if it is not a LinearLayout;
      // id still holds R.id.seekBar at this point.
      LinearLayout toolbarChangeDistRoot = (LinearLayout) rootView;

      // The same root reference fills both rootView and toolbarChangeDistRoot.
      return new ViewToolbarChangeDistanceBinding((LinearLayout) rootView, btnLetterDistClose,
          changeDist, saveFromDist, seekBar, toolbarChangeDistRoot);
    }
    // Example: with changeDist absent, id is R.id.changeDist and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
