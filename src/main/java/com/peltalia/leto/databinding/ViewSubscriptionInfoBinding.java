/*
 * Binds the subscription info layout: cancel and restore image buttons, a current-subscription
 * card banner, header, title and description texts, an icon panel, a call-to-action text for the
 * no-subscription state, and a status icon. inflate always inflates detached, adds the root to a
 * parent only when asked, and then calls bind. bind resolves nine children in declaration order
 * and returns a binding only if every one exists. Otherwise it throws, naming the first absent id.
 * Nothing here chooses which of these views is shown; that is left to the caller.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewSubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView in this layout, while the same R.id.cancel_btn is a TextView in the premium
   * buttons binding. The field type belongs to this layout only.
   */
  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final CardView currentSubscriptionBanner;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout iconPannel;

  @NonNull
  public final TextView noSubscriptionCta;

  /**
   * Shares R.id.restore_btn with the premium buttons binding, where it is a TextView.
   */
  @NonNull
  public final ImageView restoreBtn;

  @NonNull
  public final ImageView subscriptionStatusIcon;

  @NonNull
  public final TextView title;

  private ViewSubscriptionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull CardView currentSubscriptionBanner,
      @NonNull TextView description, @NonNull TextView header, @NonNull LinearLayout iconPannel,
      @NonNull TextView noSubscriptionCta, @NonNull ImageView restoreBtn,
      @NonNull ImageView subscriptionStatusIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.currentSubscriptionBanner = currentSubscriptionBanner;
    this.description = description;
    this.header = header;
    this.iconPannel = iconPannel;
    this.noSubscriptionCta = noSubscriptionCta;
    this.restoreBtn = restoreBtn;
    this.subscriptionStatusIcon = subscriptionStatusIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The returned view is the layout root, which bind
    // then searches.
    View root = inflater.inflate(R.layout.view_subscription_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so a break leaves id at the missing view, and later views
    // are not looked up.
    missingId: {
      id = R.id.cancel_btn;
      // If the view with this id is not an ImageView, this assignment throws ClassCastException
      // instead of reaching the missing-view error.
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.currentSubscriptionBanner;
      CardView currentSubscriptionBanner = ViewBindings.findChildViewById(rootView, id);
      if (currentSubscriptionBanner == null) {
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

      // The resource id is icon_pannel, spelled as the layout declares it. A differently spelled
      // id would not match.
      id = R.id.icon_pannel;
      LinearLayout iconPannel = ViewBindings.findChildViewById(rootView, id);
      if (iconPannel == null) {
        break missingId;
      }

      id = R.id.noSubscriptionCta;
      TextView noSubscriptionCta = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionCta == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      ImageView restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusIcon;
      ImageView subscriptionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewSubscriptionInfoBinding((ConstraintLayout) rootView, cancelBtn,
          currentSubscriptionBanner, description, header, iconPannel, noSubscriptionCta, restoreBtn,
          subscriptionStatusIcon, title);
    }
    // Example: if all views up to header exist but icon_pannel does not, the message ends in
    // "id/icon_pannel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
