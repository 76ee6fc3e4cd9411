/*
 * Binds the layers-menu layout, whose root is a HorizontalScrollView, and keeps references to nine
 * children, including three divider containers and a tools container. inflate creates the tree
 * from the layout resource and delegates to bind. bind checks each id in a fixed order and calls
 * the private constructor only once every child has been found. If any child is absent, bind
 * throws a NullPointerException that carries the first missing id's resource name. getRoot returns
 * the scroll view typed as itself.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewEditorLayersMenuBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a HorizontalScrollView, so getRoot and the cast in bind
   * use that type.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ConstraintLayout addLayer;

  @NonNull
  public final LinearLayout dividerOne;

  @NonNull
  public final LinearLayout dividerThree;

  @NonNull
  public final LinearLayout dividerTwo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layersMenu;

  @NonNull
  public final ConstraintLayout showLayers;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolsContainer;

  /**
   * Only bind calls this, and only after all nine lookups have succeeded.
   */
  private ViewEditorLayersMenuBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout addLayer, @NonNull LinearLayout dividerOne,
      @NonNull LinearLayout dividerThree, @NonNull LinearLayout dividerTwo,
      @NonNull ImageView icon, @NonNull LinearLayout layersMenu,
      @NonNull ConstraintLayout showLayers, @NonNull TextView title,
      @NonNull LinearLayout toolsContainer) {
    this.rootView = rootView;
    this.addLayer = addLayer;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.icon = icon;
    this.layersMenu = layersMenu;
    this.showLayers = showLayers;
    this.title = title;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorLayersMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorLayersMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_editor_layers_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws even though the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewEditorLayersMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The snake_case ids divider_one, divider_two and divider_three map to the camelCase fields.
      id = R.id.addLayer;
      ConstraintLayout addLayer = ViewBindings.findChildViewById(rootView, id);
      if (addLayer == null) {
        break missingId;
      }

      id = R.id.divider_one;
      LinearLayout dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      // divider_three is checked before divider_two. If both were absent, the message would name
      // divider_three.
      id = R.id.divider_three;
      LinearLayout dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      LinearLayout dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layersMenu;
      LinearLayout layersMenu = ViewBindings.findChildViewById(rootView, id);
      if (layersMenu == null) {
        break missingId;
      }

      id = R.id.showLayers;
      ConstraintLayout showLayers = ViewBindings.findChildViewById(rootView, id);
      if (showLayers == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolsContainer;
      LinearLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView, or this cast throws ClassCastException.
      return new ViewEditorLayersMenuBinding((HorizontalScrollView) rootView, addLayer, dividerOne,
          dividerThree, dividerTwo, icon, layersMenu, showLayers, title, toolsContainer);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
