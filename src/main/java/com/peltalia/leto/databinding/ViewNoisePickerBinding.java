/*
 * Binds the view_noise_picker layout, a LinearLayout root holding a TextView, a SeekBar and a
 * RecyclerView. Both inflate overloads inflate without attaching and then hand the root to bind.
 * bind looks up the three children in a fixed order. It returns a binding only if all three exist;
 * otherwise it throws a NullPointerException carrying the first missing id's resource name.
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

public final class ViewNoisePickerBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout; callers rely on that type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView intensityLabel;

  @NonNull
  public final SeekBar intensitySeekBar;

  @NonNull
  public final RecyclerView noiseTypeList;

  /**
   * Private, so every instance comes from bind after all three views have been found.
   */
  private ViewNoisePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView intensityLabel, @NonNull SeekBar intensitySeekBar,
      @NonNull RecyclerView noiseTypeList) {
    this.rootView = rootView;
    this.intensityLabel = intensityLabel;
    this.intensitySeekBar = intensitySeekBar;
    this.noiseTypeList = noiseTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoisePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoisePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never requested from the inflater, because with attach set it would return the
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_noise_picker, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoisePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search. Example: if intensitySeekBar is missing, id holds
    // intensitySeekBar's id at the break, and noiseTypeList is never looked up.
    missingId: {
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

      id = R.id.noiseTypeList;
      RecyclerView noiseTypeList = ViewBindings.findChildViewById(rootView, id);
      if (noiseTypeList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must be a LinearLayout or this cast
      // throws a ClassCastException.
      return new ViewNoisePickerBinding((LinearLayout) rootView, intensityLabel, intensitySeekBar,
          noiseTypeList);
    }
    // Converts the failing int id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
