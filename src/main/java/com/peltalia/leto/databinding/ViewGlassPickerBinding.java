/*
 * Wraps an inflated glass picker layout so callers can reach its views without looking them up.
 * `inflate` builds the view tree from `R.layout.view_glass_picker` and hands it to `bind`. `bind`
 * finds the list, label, seek bar and tint button under the root and stores them in final fields,
 * and `getRoot` returns the view to show. `bind` stops with a `NullPointerException` naming the
 * first absent ID, so a binding is only built when every view is present.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class ViewGlassPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView glassTypeList;

  @NonNull
  public final TextView intensityLabel;

  @NonNull
  public final SeekBar intensitySeekBar;

  @NonNull
  public final ImageView tintButton;

  private ViewGlassPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView glassTypeList, @NonNull TextView intensityLabel,
      @NonNull SeekBar intensitySeekBar, @NonNull ImageView tintButton) {
    this.rootView = rootView;
    this.glassTypeList = glassTypeList;
    this.intensityLabel = intensityLabel;
    this.intensitySeekBar = intensitySeekBar;
    this.tintButton = tintButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlassPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlassPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so parent only supplies layout
    // params; when attachToParent is true, parent must be non-null or `addView` throws.
    View root = inflater.inflate(R.layout.view_glass_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlassPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup leaves this labeled block through break, and id still holds that view's ID for
    // the message below. Lookups run in the order shown, so only the first missing view is
    // reported: if both the label and the seek bar are absent, only `intensityLabel` is named.
    missingId: {
      id = R.id.glassTypeList;
      RecyclerView glassTypeList = ViewBindings.findChildViewById(rootView, id);
      if (glassTypeList == null) {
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

      id = R.id.tintButton;
      ImageView tintButton = ViewBindings.findChildViewById(rootView, id);
      if (tintButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the layout's root must be a `LinearLayout`
      // or this cast throws `ClassCastException`.
      return new ViewGlassPickerBinding((LinearLayout) rootView, glassTypeList, intensityLabel,
          intensitySeekBar, tintButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
