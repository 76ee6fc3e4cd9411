/*
 * Looks up the two views of dialog_export_project_denied_permission under a given root and holds
 * them together with that root. bind searches for goToSettings first and then cancel. The first
 * view that is missing ends the search, and its id is named in the NullPointerException. inflate
 * creates the tree without attaching it, adds it to the parent on request, and then calls bind.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * Holds the views of dialog_export_project_denied_permission: the button that opens the app settings and the
 * cancel button.
 */
public final class DialogExportProjectDeniedPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cancel;

  @NonNull
  public final View goToSettings;

  private DialogExportProjectDeniedPermissionBinding(@NonNull View rootView, @NonNull View cancel,
      @NonNull View goToSettings) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.goToSettings = goToSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportProjectDeniedPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportProjectDeniedPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens below, and a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.dialog_export_project_denied_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportProjectDeniedPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goToSettings;
      View goToSettings = ViewBindings.findChildViewById(rootView, id);
      if (goToSettings == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new DialogExportProjectDeniedPermissionBinding(rootView, cancel, goToSettings);
    }
    // Reached only after a break, so id holds the id that was not found; for example, R.id.cancel
    // when goToSettings exists but cancel does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
