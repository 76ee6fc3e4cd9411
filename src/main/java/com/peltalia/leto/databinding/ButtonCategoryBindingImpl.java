/*
 * Renders a selectable category card: a material card at slot 0 with a text view at slot 1. Each
 * setter stores its value, sets a dirty bit, notifies listeners with the matching id and requests
 * a rebind. executeBindings then copies and clears the bits and updates only what changed. Bit 0x1
 * is the selected flag, 0x2 the name and 0x4 a full refresh, so mask 0x5 covers the colors and
 * mask 0x6 the text. Bits from 0x8 up are set only on the local copy, to record which color branch
 * was taken.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.R;

public class ButtonCategoryBindingImpl extends ButtonCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ButtonCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ButtonCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    // The ids match those the setters pass to notifyPropertyChanged: 23 for the selected flag and
    // 26 for the name. Any other id returns false.
    if (23 == variableId) {
      // Unboxing a null variable here throws, since the setter takes a primitive boolean.
      setIsSelected((boolean) variable);
    }
    else if (26 == variableId) {
      setName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
        // Bit 0x1 reruns only the color step; the text is left alone unless 0x2 or 0x4 is also
        // set.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable java.lang.String Name) {
    this.mName = Name;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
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
      // Copying and then zeroing under the lock means a setter called meanwhile sets a bit for the
      // next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isSelected = mIsSelected;
    java.lang.String name = mName;
    boolean isSelectedInt0 = false;
    int buttonColorIsSelectedInt01 = 0;
    int textColorIsSelectedInt01 = 0;

    // Example: selected gives a white card with black text, and not selected gives a night_rider
    // card with white text. Each color is resolved from resources through its own view.
    if ((dirtyFlags & 0x5L) != 0) {



            // read isSelected
            isSelectedInt0 = isSelected;
        if((dirtyFlags & 0x5L) != 0) {
            if(isSelectedInt0) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


        // read isSelected ? @color/white : @color/night_rider
        buttonColorIsSelectedInt01 = isSelectedInt0 ? getColorFromResource(mboundView0, R.color.white) : getColorFromResource(mboundView0, R.color.night_rider);

        // read isSelected ? @color/black : @color/white
        textColorIsSelectedInt01 = isSelectedInt0 ? getColorFromResource(mboundView1, R.color.black) : getColorFromResource(mboundView1, R.color.white);
    }
    // Runs when the name changed or a full refresh is pending; a null name is passed straight to
    // the adapter.
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Both colors are applied in the same pass, so the card and the text always reflect the
        // same selected state.
        this.mboundView0.setCardBackgroundColor(buttonColorIsSelectedInt01);
        this.mboundView1.setTextColor(textColorIsSelectedInt01);
    }
  }
}
