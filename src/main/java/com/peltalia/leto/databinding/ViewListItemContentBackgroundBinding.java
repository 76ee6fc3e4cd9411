/*
 * Binds the view_list_item_content_background layout: a ConstraintLayout root holding a
 * RelativeLayout and two ImageViews. inflate creates the layout without attaching it, adds it to
 * the parent only on request, and then calls bind. bind resolves each child by id in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewListItemContentBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final ImageView image;

  private ViewListItemContentBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonPanel, @NonNull ImageView favoriteBtn,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.favoriteBtn = favoriteBtn;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListItemContentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root carries no layout parameters from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListItemContentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachment is handled by the addView
    // below, so bind sees the item's own root.
    View root = inflater.inflate(R.layout.view_list_item_content_background, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListItemContentBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout id is button_panel while the field is buttonPanel; a failure here reports the
      // button_panel resource name.
      id = R.id.button_panel;
      RelativeLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ViewListItemContentBackgroundBinding((ConstraintLayout) rootView, buttonPanel,
          favoriteBtn, image);
    }
    // id holds the value from the step that broke out, so only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
