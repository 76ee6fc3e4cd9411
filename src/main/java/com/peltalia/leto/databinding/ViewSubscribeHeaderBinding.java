/*
 * Binds the subscription header layout: a LinearLayout root that holds one text view, premium_pro.
 * inflate and bind cooperate as in the other bindings. The root is inflated detached, attached on
 * request, then checked for its single child.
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

public final class ViewSubscribeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the resource id premium_pro. The field name drops the underscore.
   */
  @NonNull
  public final TextView premiumPro;

  private ViewSubscribeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView premiumPro) {
    this.rootView = rootView;
    this.premiumPro = premiumPro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the LinearLayout root because attachToRoot is false.
    View root = inflater.inflate(R.layout.view_subscribe_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only error this block can produce names premium_pro.
    missingId: {
      id = R.id.premium_pro;
      TextView premiumPro = ViewBindings.findChildViewById(rootView, id);
      if (premiumPro == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewSubscribeHeaderBinding((LinearLayout) rootView, premiumPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
