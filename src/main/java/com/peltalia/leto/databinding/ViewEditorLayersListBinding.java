/*
 * Binds the layers-list layout and keeps references to its seven named children, among them a
 * nested ConstraintLayout and a RecyclerView. inflate builds the tree and defers to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all of them are
 * found; otherwise it throws, naming the first id that is absent. getRoot returns the outer
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorLayersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backdropName;

  @NonNull
  public final ImageView backdropPreview;

  @NonNull
  public final ImageView btnAddGroup;

  @NonNull
  public final ImageView btnCloseLayerList;

  @NonNull
  public final RecyclerView layersList;

  /**
   * Found by id under the root, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout rootBackdrop;

  @NonNull
  public final TextView textView28;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private ViewEditorLayersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backdropName, @NonNull ImageView backdropPreview,
      @NonNull ImageView btnAddGroup, @NonNull ImageView btnCloseLayerList,
      @NonNull RecyclerView layersList, @NonNull ConstraintLayout rootBackdrop,
      @NonNull TextView textView28) {
    this.rootView = rootView;
    this.backdropName = backdropName;
    this.backdropPreview = backdropPreview;
    this.btnAddGroup = btnAddGroup;
    this.btnCloseLayerList = btnCloseLayerList;
    this.layersList = layersList;
    this.rootBackdrop = rootBackdrop;
    this.textView28 = textView28;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorLayersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorLayersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up its layout params. Attaching happens
    // separately below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_editor_layers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorLayersListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks follow this order. If layersList and textView28 were both absent, the message
      // would name layersList, because checking stops at the first gap.
      id = R.id.backdropName;
      TextView backdropName = ViewBindings.findChildViewById(rootView, id);
      if (backdropName == null) {
        break missingId;
      }

      id = R.id.backdropPreview;
      ImageView backdropPreview = ViewBindings.findChildViewById(rootView, id);
      if (backdropPreview == null) {
        break missingId;
      }

      id = R.id.btnAddGroup;
      ImageView btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.btnCloseLayerList;
      ImageView btnCloseLayerList = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLayerList == null) {
        break missingId;
      }

      id = R.id.layersList;
      RecyclerView layersList = ViewBindings.findChildViewById(rootView, id);
      if (layersList == null) {
        break missingId;
      }

      id = R.id.rootBackdrop;
      ConstraintLayout rootBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (rootBackdrop == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewEditorLayersListBinding((ConstraintLayout) rootView, backdropName,
          backdropPreview, btnAddGroup, btnCloseLayerList, layersList, rootBackdrop, textView28);
    }
    // The resource name, not the integer id, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
