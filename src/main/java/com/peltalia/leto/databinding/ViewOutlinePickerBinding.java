/*
 * Holds direct references to the three views of the outline picker layout: a RecyclerView, a size
 * label and a SeekBar, all under a LinearLayout root. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and stops with a NullPointerException naming
 * the first id it cannot find. Once built, the object only exposes those views and keeps no other
 * state.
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

public final class ViewOutlinePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView outlinePalletList;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final SeekBar sizeSeekBar;

  private ViewOutlinePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView outlinePalletList, @NonNull TextView sizeLabel,
      @NonNull SeekBar sizeSeekBar) {
    this.rootView = rootView;
    this.outlinePalletList = outlinePalletList;
    this.sizeLabel = sizeLabel;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOutlinePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOutlinePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the root is never added twice. When
    // attachToParent is true the root is added below, which needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.view_outline_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOutlinePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup. If a lookup returns null and breaks out of this
    // block, id still names the view that was missing.
    missingId: {
      id = R.id.outlinePalletList;
      RecyclerView outlinePalletList = ViewBindings.findChildViewById(rootView, id);
      if (outlinePalletList == null) {
        break missingId;
      }

      id = R.id.sizeLabel;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.sizeSeekBar;
      SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewOutlinePickerBinding((LinearLayout) rootView, outlinePalletList, sizeLabel,
          sizeSeekBar);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
