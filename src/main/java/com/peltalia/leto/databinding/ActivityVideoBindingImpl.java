/*
 * Wires the activity_video layout to its binding. mapBindings walks the root once and fills a
 * four-slot array: slot 0 is the root layout, slots 1 and 2 are the two included layouts, and slot
 * 3 is the video view found by id. The included bindings are registered as contained, so
 * invalidation, pending-binding checks, the lifecycle owner and rebinds pass down to them. A long
 * bit set records what needs rebinding: 0x1 the back button, 0x2 the progress bar and 0x4 a full
 * refresh. Every access to it synchronizes on the binding.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVideoBindingImpl extends ActivityVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The four slots match the count passed to mapBindings; only the root, slot 0, holds includes,
    // which go into slots 1 and 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"button_back", "view_progress_bar"},
            new int[] {1, 2},
            new int[] {com.peltalia.leto.R.layout.button_back, com.peltalia.leto.R.layout.view_progress_bar});
    sViewsWithIds = new SparseIntArray();
    // The video view has no binding expression and is looked up by its id into slot 3.
    sViewsWithIds.put(com.peltalia.leto.R.id.video, 3);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, ids 0 and 1, are what onFieldChange switches on.
    super(bindingComponent, root, 2
      , (com.peltalia.leto.databinding.ButtonBackBinding) bindings[1]
      , (com.peltalia.leto.databinding.ViewProgressBarBinding) bindings[2]
      , (android.widget.VideoView) bindings[3]
      );
    setContainedBinding(this.backBtn);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.progressBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than or-ed, so any earlier partial flags fold into a single full
        // refresh.
        mDirtyFlags = 0x4L;
    }
    // The children are invalidated too; otherwise their views would keep stale values after a full
    // refresh.
    backBtn.invalidateAll();
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own flags are checked first, and the children are asked only when nothing
        // is pending here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (backBtn.hasPendingBindings()) {
        return true;
    }
    if (progressBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything.
    return true;
}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case 0 is the back button field and case 1 the progress bar field, matching the order of the
    // included bindings; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeBackBtn((com.peltalia.leto.databinding.ButtonBackBinding) object, fieldId);
      case 1 :
        return onChangeProgressBar((com.peltalia.leto.databinding.ViewProgressBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBackBtn(com.peltalia.leto.databinding.ButtonBackBinding BackBtn, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Setting bit 0x1 and returning true tells the library that this binding needs a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeProgressBar(com.peltalia.leto.databinding.ViewProgressBarBinding ProgressBar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is passed to both included bindings so they follow the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    this.backBtn.setLifecycleOwner(lifecycleOwner);
    this.progressBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the children run, so a change arriving during
      // execution sets fresh bits for the next pass.
      mDirtyFlags = 0;
    }
    // Call Binding methods for included views
    executeBindingsOn(backBtn);
    executeBindingsOn(progressBar);
  }
}
