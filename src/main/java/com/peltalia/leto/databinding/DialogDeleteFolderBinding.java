/*
 * Gathers the delete-folder dialog's view tree, rooted in a ConstraintLayout, into one object with
 * typed references to seven named child views: two CardViews, a LinearLayout and four TextViews.
 * inflate builds R.layout.dialog_delete_folder and hands it to bind, which must find every id
 * before the private constructor runs. The first id it misses ends bind with a
 * NullPointerException naming that id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class DialogDeleteFolderBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the same object bind received as rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cancel;

  @NonNull
  public final CardView deleteFolder;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  private DialogDeleteFolderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cancel,
      @NonNull CardView deleteFolder, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView7,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteFolder = deleteFolder;
    this.linearLayout2 = linearLayout2;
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
  public static DialogDeleteFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id first, so on a break id names the view that was missing, and later ids
    // are never checked.
    missingId: {
      id = R.id.cancel;
      CardView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.deleteFolder;
      CardView deleteFolder = ViewBindings.findChildViewById(rootView, id);
      if (deleteFolder == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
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

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // after all seven lookups passed.
      return new DialogDeleteFolderBinding((ConstraintLayout) rootView, cancel, deleteFolder,
          linearLayout2, textView13, textView14, textView7, textView9);
    }
    // If linearLayout2 is absent, for example, the message ends in :id/linearLayout2, the
    // package:type/entry name getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
