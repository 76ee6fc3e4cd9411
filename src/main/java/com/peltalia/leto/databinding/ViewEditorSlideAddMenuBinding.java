/*
 * Wraps the inflated editor add-menu layout and holds a typed, non-null reference to each of its
 * required views, so callers reach them through fields instead of repeated lookups. Either inflate
 * overload builds the tree from R.layout.view_editor_slide_add_menu and passes it to bind. bind
 * resolves each id in a fixed order and calls the private constructor only after all of them
 * succeed; it can also be called directly on a tree inflated elsewhere. Nothing is kept beyond
 * these references, which are set once and never reassigned.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorSlideAddMenuBinding implements ViewBinding {
  /**
   * The same object as rootAddLayer; it stays private and is exposed through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnAddBackdrop;

  @NonNull
  public final ConstraintLayout btnAddDrawing;

  @NonNull
  public final ConstraintLayout btnAddFont;

  @NonNull
  public final ConstraintLayout btnAddSticker;

  @NonNull
  public final ConstraintLayout btnAddUserBackdrop;

  @NonNull
  public final ConstraintLayout btnAddUserSticker;

  /**
   * Typed as LinearLayout, unlike the ConstraintLayout button fields, so the view under this id
   * must be a LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout containerAddLayer;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageViewDrawing;

  /**
   * Not found by id: bind fills it with the root view itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootAddLayer;

  @NonNull
  public final TextView textDrawing;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView43;

  /**
   * Only bind calls this, and only after every lookup found a view, so no argument is null when
   * the fields are set.
   */
  private ViewEditorSlideAddMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddBackdrop, @NonNull ConstraintLayout btnAddDrawing,
      @NonNull ConstraintLayout btnAddFont, @NonNull ConstraintLayout btnAddSticker,
      @NonNull ConstraintLayout btnAddUserBackdrop, @NonNull ConstraintLayout btnAddUserSticker,
      @NonNull LinearLayout containerAddLayer, @NonNull ImageView imageView17,
      @NonNull ImageView imageView19, @NonNull ImageView imageView20,
      @NonNull ImageView imageViewDrawing, @NonNull ConstraintLayout rootAddLayer,
      @NonNull TextView textDrawing, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView43) {
    this.rootView = rootView;
    this.btnAddBackdrop = btnAddBackdrop;
    this.btnAddDrawing = btnAddDrawing;
    this.btnAddFont = btnAddFont;
    this.btnAddSticker = btnAddSticker;
    this.btnAddUserBackdrop = btnAddUserBackdrop;
    this.btnAddUserSticker = btnAddUserSticker;
    this.containerAddLayer = containerAddLayer;
    this.imageView17 = imageView17;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageViewDrawing = imageViewDrawing;
    this.rootAddLayer = rootAddLayer;
    this.textDrawing = textDrawing;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView43 = textView43;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, the same object as rootAddLayer.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params until the caller adds the view to a container.
   */
  @NonNull
  public static ViewEditorSlideAddMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is used directly for
   * addView.
   */
  @NonNull
  public static ViewEditorSlideAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match
    // parent's type, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_editor_slide_add_menu, parent, false);
    // Attaching happens before bind, so if bind then fails on a missing view, the new root is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the returned binding always refers to
    // this fresh tree.
    return bind(root);
  }

  /**
   * Resolves ids in declaration order and stops at the first miss; for example, if btnAddFont is
   * absent, id still holds R.id.btnAddFont when the block exits, and the thrown message names that
   * resource. The root must also be a ConstraintLayout, or the cast that fills rootAddLayer throws
   * ClassCastException once the eleven lookups before it have passed.
   */
  @NonNull
  public static ViewEditorSlideAddMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives every check one shared exit; the only normal way out is the return
    // at its end.
    missingId: {
      id = R.id.btnAddBackdrop;
      // findChildViewById searches the views under the root rather than the root itself, and
      // returns null when none carries the id.
      ConstraintLayout btnAddBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBackdrop == null) {
        break missingId;
      }

      id = R.id.btnAddDrawing;
      ConstraintLayout btnAddDrawing = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDrawing == null) {
        break missingId;
      }

      id = R.id.btnAddFont;
      ConstraintLayout btnAddFont = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFont == null) {
        break missingId;
      }

      id = R.id.btnAddSticker;
      ConstraintLayout btnAddSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSticker == null) {
        break missingId;
      }

      id = R.id.btnAddUserBackdrop;
      ConstraintLayout btnAddUserBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUserBackdrop == null) {
        break missingId;
      }

      id = R.id.btnAddUserSticker;
      ConstraintLayout btnAddUserSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUserSticker == null) {
        break missingId;
      }

      id = R.id.containerAddLayer;
      LinearLayout containerAddLayer = ViewBindings.findChildViewById(rootView, id);
      if (containerAddLayer == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageViewDrawing;
      ImageView imageViewDrawing = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawing == null) {
        break missingId;
      }

      // The root cannot be found by a search of its children, so it is cast instead; this step
      // fails with a ClassCastException rather than a break.
      ConstraintLayout rootAddLayer = (ConstraintLayout) rootView;

      id = R.id.textDrawing;
      TextView textDrawing = ViewBindings.findChildViewById(rootView, id);
      if (textDrawing == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new ViewEditorSlideAddMenuBinding((ConstraintLayout) rootView, btnAddBackdrop,
          btnAddDrawing, btnAddFont, btnAddSticker, btnAddUserBackdrop, btnAddUserSticker,
          containerAddLayer, imageView17, imageView19, imageView20, imageViewDrawing, rootAddLayer,
          textDrawing, textView18, textView19, textView21, textView22, textView23, textView43);
    }
    // getResourceName returns the full package:type/entry name of the last id tried, which is the
    // one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
