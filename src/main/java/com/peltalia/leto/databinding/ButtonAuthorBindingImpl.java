/*
 * Shows an author name on a single material button and sets the button's visibility from whether
 * the name is usable. setAuthor stores the string, sets dirty bit 0x2 and requests a rebind.
 * executeBindings later copies and clears the flags, derives a visibility flag and pushes the text
 * and the visibility to the button. Bits 0x1 and 0x2 track the two variables and 0x4 a full
 * refresh. Bits from 0x8 upward are set only on the local copy, to mark which branch of the
 * visibility expression must be evaluated.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ButtonAuthorBindingImpl extends ButtonAuthorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView0;
  /**
   * Replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ButtonAuthorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ButtonAuthorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Ids 37 and 1 select the tint and the author; 1 is also the id that setAuthor passes to
    // notifyPropertyChanged. Any other id returns false.
    if (37 == variableId) {
      setTint((int) variable);
    }
    else if (1 == variableId) {
      setAuthor((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTint(int Tint) {
    this.mTint = Tint;
  }

  @Override
  public void setAuthor(String Author) {
    this.mAuthor = Author;
    synchronized(this) {
        // Bit 0x2 makes executeBindings recompute the text and the visibility on the next pass.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock lets a setter running meanwhile leave its bit for
      // the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String author = mAuthor;
    boolean authorEmpty = false;
    boolean isAuthorNull = false;
    boolean authorNull = false;
    boolean authorContainsNull = false;
    boolean authorNotContainsNull = false;
    boolean authorIsEmpty = false;
    boolean authorNull1 = false;

    // Mask 0x6 means the author changed or a full refresh is pending; bit 0x1 on its own never
    // reaches the text or visibility code.
    if ((dirtyFlags & 0x6L) != 0) {



            // read author != null
            isAuthorNull = (author) != (null);
        if((dirtyFlags & 0x6L) != 0) {
            if(isAuthorNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }

    // Runs only when 0x10 was set above, that is when the author is non-null, so isEmpty cannot
    // throw.
    if ((dirtyFlags & 0x10L) != 0) {



            // read author.isEmpty()
            authorEmpty = author != null && author.isEmpty();

            // read !author.isEmpty()
            authorIsEmpty = !authorEmpty;
    }
    // A null author gives false; otherwise the result is true only for a non-empty string.
    // Example: "" gives authorEmpty true and authorIsEmpty false, so false.
    if ((dirtyFlags & 0x6L) != 0) {

            // read author == null ? false : !author.isEmpty()
            authorNull = isAuthorNull ? authorIsEmpty : false;
        if((dirtyFlags & 0x6L) != 0) {
            if(authorNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }

    // Bit 0x40 is set only for a non-null, non-empty author, so the contains check runs only then.
    if ((dirtyFlags & 0x40L) != 0) {



            // read author.contains("null")
            authorContainsNull = author != null && author.contains("null");

            // read !author.contains("null")
            authorNotContainsNull = !authorContainsNull;
    }
    // This is the final flag. "Ann" passes all three checks and gives true. "null" or "nullify"
    // contains the text null and gives false. A null or "" author has already given false.
    if ((dirtyFlags & 0x6L) != 0) {

        // read non-empty author ? !author.contains("null") : false
        authorNull1 = authorNull ? authorNotContainsNull : false;
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, author);
        // The boolean goes to the project's own adapter, which decides how it maps onto the view's
        // visibility.
        com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.mboundView0, authorNull1);
    }
  }
}
