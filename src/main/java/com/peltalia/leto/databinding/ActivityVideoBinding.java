/*
 * Gives typed access to the views of the activity_video layout: an included back button, an
 * included progress bar and a video view. Callers get an instance in one of two ways. They can
 * inflate the layout through an inflate overload, and every overload ends in inflateInternal with
 * R.layout.activity_video. Or they can bind a view that was already inflated from that layout.
 * Overloads without a component argument pass DataBindingUtil's default component, so both routes
 * share one path.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public abstract class ActivityVideoBinding extends ViewDataBinding {

  /**
   * Binding of the included back button layout, kept so that its own bindings can be driven from
   * this one.
   */
  @NonNull
  public final ButtonBackBinding backBtn;

  @NonNull
  public final ViewProgressBarBinding progressBar;

  @NonNull
  public final VideoView video;

  /**
   * The fields are filled once here and are final, so the views they point to stay fixed for the
   * life of the binding.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBackBinding backBtn, ViewProgressBarBinding progressBar, VideoView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.progressBar = progressBar;
    this.video = video;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_video; the layout id tells the
    // library which binding to build.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
