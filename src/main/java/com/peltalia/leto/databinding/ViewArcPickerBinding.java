/*
 * Holds typed references to the view_arc_picker layout: a RecyclerView of path previews, a SeekBar
 * value slider and a TextView path name, under a LinearLayout root. inflate creates the views and
 * hands the root to bind. bind resolves the three ids in that order and throws on the first one
 * that is missing. The result is an immutable holder whose fields stay tied to the root they were
 * found under.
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

public final class ViewArcPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPathPreviews;

  @NonNull
  public final SeekBar sliderValue;

  @NonNull
  public final TextView tvPathName;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ViewArcPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPathPreviews, @NonNull SeekBar sliderValue,
      @NonNull TextView tvPathName) {
    this.rootView = rootView;
    this.rvPathPreviews = rvPathPreviews;
    this.sliderValue = sliderValue;
    this.tvPathName = tvPathName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArcPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArcPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.view_arc_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArcPickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Worked case: if rvPathPreviews resolves but sliderValue does not, id equals R.id.sliderValue
    // at the break and tvPathName is never looked up.
    missingId: {
      id = R.id.rvPathPreviews;
      RecyclerView rvPathPreviews = ViewBindings.findChildViewById(rootView, id);
      if (rvPathPreviews == null) {
        break missingId;
      }

      id = R.id.sliderValue;
      SeekBar sliderValue = ViewBindings.findChildViewById(rootView, id);
      if (sliderValue == null) {
        break missingId;
      }

      id = R.id.tvPathName;
      TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
      if (tvPathName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the root is not a LinearLayout.
      return new ViewArcPickerBinding((LinearLayout) rootView, rvPathPreviews, sliderValue,
          tvPathName);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
