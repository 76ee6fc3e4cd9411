/*
 * Binds the view_item_layer_group layout, rooted in a ConstraintLayout, to typed references for
 * six image views and one title text. Creation runs inflate, then bind, then the private
 * constructor. bind checks the ids in a fixed order and throws on the first absent one, so a
 * returned binding has every field non-null. The references are fixed when bind runs and are not
 * looked up again.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewItemLayerGroupBinding implements ViewBinding {
  /**
   * Same object that getRoot returns: the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnExpandGroup;

  @NonNull
  public final ImageView btnGroupLink;

  @NonNull
  public final ImageView btnGroupLock;

  @NonNull
  public final ImageView btnGroupVisibility;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView groupFolderIcon;

  @NonNull
  public final TextView groupTitle;

  /**
   * Only stores references; all null checks happen in bind before this is called.
   */
  private ViewItemLayerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExpandGroup, @NonNull ImageView btnGroupLink,
      @NonNull ImageView btnGroupLock, @NonNull ImageView btnGroupVisibility,
      @NonNull ImageView dragHandle, @NonNull ImageView groupFolderIcon,
      @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.btnExpandGroup = btnExpandGroup;
    this.btnGroupLink = btnGroupLink;
    this.btnGroupLock = btnGroupLock;
    this.btnGroupVisibility = btnGroupVisibility;
    this.dragHandle = dragHandle;
    this.groupFolderIcon = groupFolderIcon;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLayerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLayerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches and the optional addView below adds the root, so bind always
    // receives the new root.
    View root = inflater.inflate(R.layout.view_item_layer_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLayerGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null result the break skips the constructor and id holds the last id tried; for
    // example, if the first four lookups succeed and dragHandle fails, id is R.id.dragHandle and
    // groupFolderIcon and groupTitle are not searched.
    missingId: {
      id = R.id.btnExpandGroup;
      ImageView btnExpandGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandGroup == null) {
        break missingId;
      }

      id = R.id.btnGroupLink;
      ImageView btnGroupLink = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupLink == null) {
        break missingId;
      }

      id = R.id.btnGroupLock;
      ImageView btnGroupLock = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupLock == null) {
        break missingId;
      }

      id = R.id.btnGroupVisibility;
      ImageView btnGroupVisibility = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupVisibility == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.groupFolderIcon;
      ImageView groupFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupFolderIcon == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // seven children were found.
      return new ViewItemLayerGroupBinding((ConstraintLayout) rootView, btnExpandGroup,
          btnGroupLink, btnGroupLock, btnGroupVisibility, dragHandle, groupFolderIcon, groupTitle);
    }
    // Reachable only by a break, so id is one of the seven ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
