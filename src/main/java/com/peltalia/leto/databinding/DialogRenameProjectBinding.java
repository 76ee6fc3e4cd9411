/*
 * Looks up the text field and the rename and cancel buttons of dialog_rename_project and keeps
 * them with the root. bind searches itemEditText, then renameItem, then cancel, stopping at the
 * first missing id and naming it in a NullPointerException. inflate builds the tree unattached,
 * adds it to the parent on request, then calls bind.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds the views of dialog_rename_project.
 */
public final class DialogRenameProjectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cancel;

  @NonNull
  public final EditText itemEditText;

  @NonNull
  public final View renameItem;

  private DialogRenameProjectBinding(@NonNull View rootView, @NonNull View cancel,
      @NonNull EditText itemEditText, @NonNull View renameItem) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.itemEditText = itemEditText;
    this.renameItem = renameItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.dialog_rename_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.itemEditText;
      // The assignment casts the found view to EditText, so a view of another type under this id
      // throws ClassCastException.
      EditText itemEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemEditText == null) {
        break missingId;
      }

      id = R.id.renameItem;
      View renameItem = ViewBindings.findChildViewById(rootView, id);
      if (renameItem == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new DialogRenameProjectBinding(rootView, cancel, itemEditText, renameItem);
    }
    // id is whichever lookup came back null; for example, R.id.renameItem when the text field
    // exists but the rename view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
