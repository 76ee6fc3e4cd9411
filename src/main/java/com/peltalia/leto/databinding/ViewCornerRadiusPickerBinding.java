/*
 * Wraps a LinearLayout containing a label TextView and a SeekBar, and resolves both children by id
 * once at bind time. The inflate overloads build the view tree and pass its root to bind. bind
 * returns a binding with direct references, or throws an exception naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewCornerRadiusPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radiusLabel;

  @NonNull
  public final SeekBar radiusSeekBar;

  private ViewCornerRadiusPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radiusLabel, @NonNull SeekBar radiusSeekBar) {
    this.rootView = rootView;
    this.radiusLabel = radiusLabel;
    this.radiusSeekBar = radiusSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCornerRadiusPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCornerRadiusPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards means bind always receives the
    // layout's own root, not the parent; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_corner_radius_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCornerRadiusPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block while id still holds the id being
    // searched, so the error names exactly that view.
    missingId: {
      id = R.id.radiusLabel;
      TextView radiusLabel = ViewBindings.findChildViewById(rootView, id);
      if (radiusLabel == null) {
        break missingId;
      }

      id = R.id.radiusSeekBar;
      SeekBar radiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException follows.
      return new ViewCornerRadiusPickerBinding((LinearLayout) rootView, radiusLabel, radiusSeekBar);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
