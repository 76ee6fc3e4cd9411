/*
 * Gathers the create-folder dialog's view tree, rooted in a ConstraintLayout, into one object with
 * a typed reference to each of ten named child views: two CardViews, an EditText, two ImageViews,
 * a nested ConstraintLayout and four TextViews. inflate builds R.layout.dialog_create_folder and
 * passes it to bind, which looks up every id before the private constructor runs, so a built
 * instance holds no null view. The first missing id stops bind with a NullPointerException naming
 * it.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class DialogCreateFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type, so callers can use it without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addFolder;

  @NonNull
  public final CardView cancel;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final EditText folderEditText;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  /**
   * Private; bind is the only caller, and it passes each view only after that view's null check.
   */
  private DialogCreateFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addFolder, @NonNull CardView cancel, @NonNull ImageView clearSearchText,
      @NonNull EditText folderEditText, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout searchContainer, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView7, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.addFolder = addFolder;
    this.cancel = cancel;
    this.clearSearchText = clearSearchText;
    this.folderEditText = folderEditText;
    this.imageView6 = imageView6;
    this.searchContainer = searchContainer;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView7 = textView7;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attaching; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attaching happens only through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order written and the first miss breaks out, so at most one id is reported
    // per call.
    missingId: {
      id = R.id.addFolder;
      CardView addFolder = ViewBindings.findChildViewById(rootView, id);
      if (addFolder == null) {
        break missingId;
      }

      id = R.id.cancel;
      // R.id.cancel is the same id constant the delete dialogs' bindings use; each binding
      // resolves it inside its own tree.
      CardView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clearSearchText;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.folderEditText;
      EditText folderEditText = ViewBindings.findChildViewById(rootView, id);
      if (folderEditText == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root cast assumes the layout's outer view is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogCreateFolderBinding((ConstraintLayout) rootView, addFolder, cancel,
          clearSearchText, folderEditText, imageView6, searchContainer, textView13, textView14,
          textView7, textView9);
    }
    // id still holds the failed lookup's value, turned into package:type/entry form; a missing
    // folderEditText gives a message ending in :id/folderEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
