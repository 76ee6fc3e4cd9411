/*
 * Binds the item_overlay_tool layout to typed references: the root ConstraintLayout, a plain view
 * activeDot, a LinearLayout divider, the toolIcon image and the toolTitle text. Both inflate
 * overloads funnel into bind, which resolves the four children by id in order and throws on the
 * first one absent.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ItemOverlayToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get plain View methods and need a cast for anything more
   * specific.
   */
  @NonNull
  public final View activeDot;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ImageView toolIcon;

  @NonNull
  public final TextView toolTitle;

  private ItemOverlayToolBinding(@NonNull ConstraintLayout rootView, @NonNull View activeDot,
      @NonNull LinearLayout divider, @NonNull ImageView toolIcon, @NonNull TextView toolTitle) {
    this.rootView = rootView;
    this.activeDot = activeDot;
    this.divider = divider;
    this.toolIcon = toolIcon;
    this.toolTitle = toolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverlayToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false returns the inflated root for bind. When attachToParent is true, parent must be
    // non-null for the manual addView.
    View root = inflater.inflate(R.layout.item_overlay_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlayToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is activeDot, divider, toolIcon, toolTitle, and id trails it. So if
      // divider and toolTitle are both missing, divider is the one reported.
      id = R.id.activeDot;
      View activeDot = ViewBindings.findChildViewById(rootView, id);
      if (activeDot == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolIcon;
      ImageView toolIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolIcon == null) {
        break missingId;
      }

      id = R.id.toolTitle;
      TextView toolTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root cast can still fail if the layout
      // root is not a ConstraintLayout.
      return new ItemOverlayToolBinding((ConstraintLayout) rootView, activeDot, divider, toolIcon,
          toolTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
