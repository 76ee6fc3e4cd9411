/*
 * Concrete item binding: the root is a CardView, bindings[0], a TextView at bindings[1] shows the
 * title, and the icon is found by id at bindings[2]. setTitle and invalidateAll set bits in
 * mDirtyFlags under the lock and request a rebind. executeBindings takes and clears them, and when
 * the title bit or the full-refresh bit is set it writes mTitle into the TextView, not into the
 * card.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ViewSettingsItemBindingImpl extends ViewSettingsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is the icon, found by its R.id; the untagged-by-id root and title views take slots 0
    // and 1.
    sViewsWithIds.put(R.id.icon, 2);
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ViewSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root card (0), title text (1), icon (2); the constructor below relies on this
    // order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are tracked, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Both views' binding tags are cleared once they are mapped; the icon keeps its tag because it
    // was found by id.
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Starts with bit 0x2 set, so the first binding pass writes the title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is inside executeBindings' 0x3 mask, so assigning it also covers any pending
        // title bit.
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
      // The cast throws ClassCastException if a non-String is bound under this id.
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding that the title property changed, before the view update
    // is scheduled.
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
      // Taking and zeroing the flags together means a later setTitle re-marks itself for the next
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // Example: after invalidateAll, dirtyFlags is 0x2, 0x2 & 0x3 is nonzero, and the TextView gets
    // mTitle even if it is null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
