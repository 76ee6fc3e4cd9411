/*
 * Binds the dialog_collage_cell_menu layout, with a root LinearLayout and ten required TextView
 * menu entries. The inflate overloads build the tree and pass it to bind. bind looks up each entry
 * by id, in field order, and calls the private constructor only once every entry has been found.
 * Each reference is then final and non-null.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class DialogCollageCellMenuBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All ten entries share the TextView type, so the compiler cannot catch two entries swapped
   * between bind and the constructor. Keep the order of fields, parameters and arguments aligned.
   */
  @NonNull
  public final TextView menuApplyToAll;

  @NonNull
  public final TextView menuApplyTransform;

  @NonNull
  public final TextView menuBlur;

  @NonNull
  public final TextView menuCancel;

  @NonNull
  public final TextView menuFlipH;

  @NonNull
  public final TextView menuFlipV;

  @NonNull
  public final TextView menuGrayscale;

  @NonNull
  public final TextView menuReplace;

  @NonNull
  public final TextView menuReset;

  @NonNull
  public final TextView menuShuffle;

  /**
   * Private, so instances come only from bind, which has checked all ten arguments for null
   * beforehand.
   */
  private DialogCollageCellMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuApplyToAll, @NonNull TextView menuApplyTransform,
      @NonNull TextView menuBlur, @NonNull TextView menuCancel, @NonNull TextView menuFlipH,
      @NonNull TextView menuFlipV, @NonNull TextView menuGrayscale, @NonNull TextView menuReplace,
      @NonNull TextView menuReset, @NonNull TextView menuShuffle) {
    this.rootView = rootView;
    this.menuApplyToAll = menuApplyToAll;
    this.menuApplyTransform = menuApplyTransform;
    this.menuBlur = menuBlur;
    this.menuCancel = menuCancel;
    this.menuFlipH = menuFlipH;
    this.menuFlipV = menuFlipV;
    this.menuGrayscale = menuGrayscale;
    this.menuReplace = menuReplace;
    this.menuReset = menuReset;
    this.menuShuffle = menuShuffle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollageCellMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollageCellMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the returned view is the LinearLayout root that bind casts. A
    // true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_collage_cell_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollageCellMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, from menuApplyToAll to menuShuffle. If only menuShuffle is
    // missing, nine lookups succeed first, id ends as R.id.menuShuffle, and the exception names
    // that entry.
    missingId: {
      id = R.id.menuApplyToAll;
      TextView menuApplyToAll = ViewBindings.findChildViewById(rootView, id);
      if (menuApplyToAll == null) {
        break missingId;
      }

      id = R.id.menuApplyTransform;
      TextView menuApplyTransform = ViewBindings.findChildViewById(rootView, id);
      if (menuApplyTransform == null) {
        break missingId;
      }

      id = R.id.menuBlur;
      TextView menuBlur = ViewBindings.findChildViewById(rootView, id);
      if (menuBlur == null) {
        break missingId;
      }

      id = R.id.menuCancel;
      TextView menuCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuCancel == null) {
        break missingId;
      }

      id = R.id.menuFlipH;
      TextView menuFlipH = ViewBindings.findChildViewById(rootView, id);
      if (menuFlipH == null) {
        break missingId;
      }

      id = R.id.menuFlipV;
      TextView menuFlipV = ViewBindings.findChildViewById(rootView, id);
      if (menuFlipV == null) {
        break missingId;
      }

      id = R.id.menuGrayscale;
      TextView menuGrayscale = ViewBindings.findChildViewById(rootView, id);
      if (menuGrayscale == null) {
        break missingId;
      }

      id = R.id.menuReplace;
      TextView menuReplace = ViewBindings.findChildViewById(rootView, id);
      if (menuReplace == null) {
        break missingId;
      }

      id = R.id.menuReset;
      TextView menuReset = ViewBindings.findChildViewById(rootView, id);
      if (menuReset == null) {
        break missingId;
      }

      id = R.id.menuShuffle;
      TextView menuShuffle = ViewBindings.findChildViewById(rootView, id);
      if (menuShuffle == null) {
        break missingId;
      }

      // Reached only after all ten entries are found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogCollageCellMenuBinding((LinearLayout) rootView, menuApplyToAll,
          menuApplyTransform, menuBlur, menuCancel, menuFlipH, menuFlipV, menuGrayscale,
          menuReplace, menuReset, menuShuffle);
    }
    // Resolves the stored id to its resource name, so the thrown NullPointerException names the
    // first absent entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
