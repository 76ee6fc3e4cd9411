/*
 * Binds the four LinearLayout color choices of the dialog_collage_divider_color layout to typed
 * public fields. Either inflate overload builds the view tree and hands its root to bind, which
 * finds each child by id in a fixed order and builds the binding only if all four exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class DialogCollageDividerColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorBlack;

  @NonNull
  public final LinearLayout colorPicker;

  @NonNull
  public final LinearLayout colorTransparent;

  @NonNull
  public final LinearLayout colorWhite;

  /**
   * Private, so instances come only from bind, which has already checked that every child
   * reference is non-null.
   */
  private DialogCollageDividerColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorBlack, @NonNull LinearLayout colorPicker,
      @NonNull LinearLayout colorTransparent, @NonNull LinearLayout colorWhite) {
    this.rootView = rootView;
    this.colorBlack = colorBlack;
    this.colorPicker = colorPicker;
    this.colorTransparent = colorTransparent;
    this.colorWhite = colorWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollageDividerColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollageDividerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only supplies layout params, and addView below
    // attaches the view instead. That step dereferences parent, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_collage_divider_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollageDividerColorBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view. For
    // example, if colorBlack is found but colorPicker is not, id is R.id.colorPicker and the last
    // two lookups never run.
    missingId: {
      id = R.id.colorBlack;
      LinearLayout colorBlack = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      LinearLayout colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.colorTransparent;
      LinearLayout colorTransparent = ViewBindings.findChildViewById(rootView, id);
      if (colorTransparent == null) {
        break missingId;
      }

      id = R.id.colorWhite;
      LinearLayout colorWhite = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new DialogCollageDividerColorBinding((LinearLayout) rootView, colorBlack, colorPicker,
          colorTransparent, colorWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
