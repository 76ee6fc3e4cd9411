/*
 * Wraps the root of activity_welcome_screen so callers get it through getRoot(); bind only checks
 * for null before wrapping.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltalia.leto.R;

/**
 * Holds the root of activity_welcome_screen, which has no views looked up by id.
 */
public final class ActivityWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityWelcomeScreenBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only lends layout params and the root is added below;
    // with attachToParent true a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The explicit check covers callers that pass null despite the @NonNull annotation.
      throw new NullPointerException("rootView");
    }
    return new ActivityWelcomeScreenBinding(rootView);
  }
}
