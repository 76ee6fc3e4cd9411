/*
 * View binding with no data variables for R.layout.view_shadow_picker. inflate builds the layout
 * and hands the root to bind. bind looks up five required children by id (two labels, two seek
 * bars for blur and opacity, and a RecyclerView) and wraps them with the LinearLayout root. A
 * missing child stops the lookup at once and throws a NullPointerException naming that id.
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

public final class ViewShadowPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blurLabel;

  @NonNull
  public final SeekBar blurSeekBar;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final SeekBar opacitySeekBar;

  /**
   * List view the caller fills with its own adapter; this binding only holds the reference.
   */
  @NonNull
  public final RecyclerView shadowPalletList;

  private ViewShadowPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView blurLabel,
      @NonNull SeekBar blurSeekBar, @NonNull TextView opacityLabel,
      @NonNull SeekBar opacitySeekBar, @NonNull RecyclerView shadowPalletList) {
    this.rootView = rootView;
    this.blurLabel = blurLabel;
    this.blurSeekBar = blurSeekBar;
    this.opacityLabel = opacityLabel;
    this.opacitySeekBar = opacitySeekBar;
    this.shadowPalletList = shadowPalletList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShadowPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShadowPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent's params apply and the add below is optional;
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_shadow_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShadowPickerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first missing one.
    int id;
    // Each lookup breaks out of this labeled block on null, and the constructor runs only when all
    // five are found.
    missingId: {
      id = R.id.blurLabel;
      TextView blurLabel = ViewBindings.findChildViewById(rootView, id);
      if (blurLabel == null) {
        break missingId;
      }

      id = R.id.blurSeekBar;
      SeekBar blurSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blurSeekBar == null) {
        break missingId;
      }

      id = R.id.opacityLabel;
      TextView opacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (opacityLabel == null) {
        break missingId;
      }

      id = R.id.opacitySeekBar;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.shadowPalletList;
      RecyclerView shadowPalletList = ViewBindings.findChildViewById(rootView, id);
      if (shadowPalletList == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      return new ViewShadowPickerBinding((LinearLayout) rootView, blurLabel, blurSeekBar,
          opacityLabel, opacitySeekBar, shadowPalletList);
    }
    // Example: if blurSeekBar is absent, id still equals R.id.blurSeekBar, and getResourceName
    // turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
