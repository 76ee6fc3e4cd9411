/*
 * Binds the premium banner layout, whose root is a `CardView`, to six child views: two image
 * buttons, three text views and an icon panel. `inflate` creates the tree and passes it to `bind`.
 * `bind` finds each child by ID and builds the binding only after every lookup has succeeded. A
 * missing child stops construction with a `NullPointerException` that carries the resource name of
 * that ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewGpPremiumBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout iconPannel;

  @NonNull
  public final ImageView restoreBtn;

  @NonNull
  public final TextView title;

  private ViewGpPremiumBannerBinding(@NonNull CardView rootView, @NonNull ImageView cancelBtn,
      @NonNull TextView description, @NonNull TextView header, @NonNull LinearLayout iconPannel,
      @NonNull ImageView restoreBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.description = description;
    this.header = header;
    this.iconPannel = iconPannel;
    this.restoreBtn = restoreBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGpPremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGpPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, and `addView` below does the attaching, so `bind`
    // receives the same root either way; a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.view_gp_premium_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGpPremiumBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each null check breaks out with id set to the lookup that failed, and checking stops at the
    // first gap. For example, if both header and title are absent, only header is named.
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_pannel;
      LinearLayout iconPannel = ViewBindings.findChildViewById(rootView, id);
      if (iconPannel == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      ImageView restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a `CardView` for the cast to
      // hold.
      return new ViewGpPremiumBannerBinding((CardView) rootView, cancelBtn, description, header,
          iconPannel, restoreBtn, title);
    }
    // `getResourceName` turns the numeric ID into its resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
