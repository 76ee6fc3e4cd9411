/*
 * Holds typed references to the RecyclerView filterTypeList, the TextView intensityLabel and the
 * SeekBar intensitySeekBar of the view_filter_picker layout, rooted in a LinearLayout. inflate
 * creates the layout and passes its root to bind. bind finds the three views by id and constructs
 * the binding, or throws a NullPointerException naming the first id it could not find.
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

public final class ViewFilterPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterTypeList;

  @NonNull
  public final TextView intensityLabel;

  @NonNull
  public final SeekBar intensitySeekBar;

  /**
   * Private so that instances come only from bind, after all three lookups have returned non-null
   * views.
   */
  private ViewFilterPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterTypeList, @NonNull TextView intensityLabel,
      @NonNull SeekBar intensitySeekBar) {
    this.rootView = rootView;
    this.filterTypeList = filterTypeList;
    this.intensityLabel = intensityLabel;
    this.intensitySeekBar = intensitySeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ViewFilterPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the inflated root rather than the parent, while
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.view_filter_picker, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in constructor order. For example, if filterTypeList is found but
      // intensityLabel is not, id stays R.id.intensityLabel and intensitySeekBar is never looked
      // up.
      id = R.id.filterTypeList;
      RecyclerView filterTypeList = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeList == null) {
        break missingId;
      }

      id = R.id.intensityLabel;
      TextView intensityLabel = ViewBindings.findChildViewById(rootView, id);
      if (intensityLabel == null) {
        break missingId;
      }

      id = R.id.intensitySeekBar;
      SeekBar intensitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (intensitySeekBar == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new ViewFilterPickerBinding((LinearLayout) rootView, filterTypeList, intensityLabel,
          intensitySeekBar);
    }
    // Uses the resource name of the failing id in the message, so the exception names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
