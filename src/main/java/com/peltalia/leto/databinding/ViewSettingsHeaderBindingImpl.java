/*
 * Concrete header binding whose layout root is a single TextView, bindings[0], showing the title.
 * setTitle and invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, and if the title bit 0x1 or the full-refresh
 * bit 0x2 is set it pushes mTitle into the TextView.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewSettingsHeaderBindingImpl extends ViewSettingsHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.TextView mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ViewSettingsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // No includes and no id map, so mapBindings fills one slot: the root, at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewSettingsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.TextView) bindings[0];
    // Clears the tag mapBindings used to find the view, so it is no longer marked as a binding
    // target.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with the full-refresh bit set, so the first executeBindings writes the text even if
    // setTitle was never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, because bit 0x2 is inside executeBindings' 0x3 mask and
        // already covers a pending title bit.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 38 is the binding id of "title"
    if (38 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    // Only the dirty bit is guarded by the lock; the field itself is written outside it.
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing in one locked block means a setTitle that runs after this point sets
      // its bit again, so that change is not lost.
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // Example: after only setTitle, dirtyFlags is 0x1, 0x1 & 0x3 is 1, and the text is written;
    // with nothing pending the TextView is untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
