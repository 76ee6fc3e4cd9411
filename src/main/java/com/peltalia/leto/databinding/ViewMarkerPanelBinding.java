/*
 * Binds the view_marker_panel layout, whose root is a LinearLayout holding two TextView and
 * SeekBar pairs and a RecyclerView. The inflate overloads inflate without attaching, optionally
 * add the root to a parent, and pass it to bind. bind looks up the five children in a fixed order
 * and builds the binding only when every one is present. The first absent id ends bind with a
 * NullPointerException that names it.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewMarkerPanelBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root is a LinearLayout, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cornerRadiusLabel;

  @NonNull
  public final SeekBar cornerRadiusSeekBar;

  @NonNull
  public final RecyclerView markerPalletList;

  @NonNull
  public final TextView paddingLabel;

  @NonNull
  public final SeekBar paddingSeekBar;

  /**
   * Private; bind is the only caller and has confirmed every argument is non-null.
   */
  private ViewMarkerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cornerRadiusLabel, @NonNull SeekBar cornerRadiusSeekBar,
      @NonNull RecyclerView markerPalletList, @NonNull TextView paddingLabel,
      @NonNull SeekBar paddingSeekBar) {
    this.rootView = rootView;
    this.cornerRadiusLabel = cornerRadiusLabel;
    this.cornerRadiusSeekBar = cornerRadiusSeekBar;
    this.markerPalletList = markerPalletList;
    this.paddingLabel = paddingLabel;
    this.paddingSeekBar = paddingSeekBar;
  }

  /**
   * Returns the view passed to bind, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the panel is returned detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the panel root and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.view_marker_panel, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the missing view. Example: if
    // cornerRadiusSeekBar is absent, the lookups for markerPalletList, paddingLabel and
    // paddingSeekBar never run.
    missingId: {
      id = R.id.cornerRadiusLabel;
      TextView cornerRadiusLabel = ViewBindings.findChildViewById(rootView, id);
      if (cornerRadiusLabel == null) {
        break missingId;
      }

      id = R.id.cornerRadiusSeekBar;
      SeekBar cornerRadiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cornerRadiusSeekBar == null) {
        break missingId;
      }

      id = R.id.markerPalletList;
      RecyclerView markerPalletList = ViewBindings.findChildViewById(rootView, id);
      if (markerPalletList == null) {
        break missingId;
      }

      id = R.id.paddingLabel;
      TextView paddingLabel = ViewBindings.findChildViewById(rootView, id);
      if (paddingLabel == null) {
        break missingId;
      }

      id = R.id.paddingSeekBar;
      SeekBar paddingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (paddingSeekBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout or this cast
      // throws a ClassCastException.
      return new ViewMarkerPanelBinding((LinearLayout) rootView, cornerRadiusLabel,
          cornerRadiusSeekBar, markerPalletList, paddingLabel, paddingSeekBar);
    }
    // Turns the failing int id into its full resource name, so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
