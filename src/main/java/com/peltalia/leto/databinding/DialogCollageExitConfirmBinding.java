/*
 * Binds the cancel and confirm TextViews of the dialog_collage_exit_confirm layout so callers can
 * reach them without id lookups. inflate creates the views and forwards the root to bind. bind
 * checks exitCancel and then exitConfirm, and throws a NullPointerException naming the first one
 * it cannot find.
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

public final class DialogCollageExitConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitCancel;

  @NonNull
  public final TextView exitConfirm;

  private DialogCollageExitConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exitCancel, @NonNull TextView exitConfirm) {
    this.rootView = rootView;
    this.exitCancel = exitCancel;
    this.exitConfirm = exitConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollageExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the layout is inflated detached, without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollageExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means bind always receives the
    // layout's own root rather than the parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_collage_exit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollageExitConfirmBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // A break jumps past the return to the throw, with id still holding the id that was just
    // searched for.
    missingId: {
      id = R.id.exitCancel;
      TextView exitCancel = ViewBindings.findChildViewById(rootView, id);
      if (exitCancel == null) {
        break missingId;
      }

      id = R.id.exitConfirm;
      TextView exitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (exitConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts views whose root is that type.
      return new DialogCollageExitConfirmBinding((LinearLayout) rootView, exitCancel, exitConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
