/*
 * Binds view_content_background_item and passes item, backgroundId and a downloaded check down to
 * the included favorite-button binding. Each setter stores its value, ORs one bit into mDirtyFlags
 * under the object lock and requests a rebind. executeBindings takes a snapshot of the flags,
 * clears them and updates only the outputs whose bits are set. Changes reported by the favorite
 * child arrive through onFieldChange, and the child's own pending bindings run at the end of every
 * pass.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.background.Background;

public class ViewContentBackgroundItemBindingImpl extends ViewContentBackgroundItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three binding slots: the root at 0, backgroundPreview at 1 (found by id) and the
    // button_favorite_background include at 2, which sits directly inside the root view at index
    // 0.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"button_favorite_background"},
        new int[] {2},
        new int[] {R.layout.button_favorite_background});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backgroundPreview, 1);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewContentBackgroundItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the three-slot array from the view tree before the private constructor
    // reads it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewContentBackgroundItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 covers the favorite child as local field 0; backgroundPreview is bound
    // only when its view was found, otherwise null is passed.
    super(bindingComponent, root, 1
      , (bindings[1] != null) ? com.peltalia.leto.databinding.ItemShareBackgroundBinding.bind((View) bindings[1]) : null
      , (com.peltalia.leto.databinding.ButtonFavoriteBackgroundBinding) bindings[2]
      );
    // Registering favoriteBtn as a contained binding is what routes its change notifications back
    // into onFieldChange.
    setContainedBinding(this.favoriteBtn);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x10 is set, but it lies inside every mask executeBindings tests (0x1c, 0x14,
        // 0x12), so the next pass refreshes all outputs.
        mDirtyFlags = 0x10L;
    }
    favoriteBtn.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in the child binding also counts as pending here.
    if (favoriteBtn.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids match the notifyPropertyChanged calls below: 24 is item, 3 is backgroundId, 2 is
      // background; any other id returns false and changes nothing.
      if (24 == variableId) {
          setItem((String) variable);
      }
      else if (3 == variableId) {
          setBackgroundId((String) variable);
      }
      else if (2 == variableId) {
          setBackground((Background.Companion) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable String Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setBackgroundId(@Nullable String BackgroundId) {
    this.mBackgroundId = BackgroundId;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setBackground(@Nullable Background.Companion Background) {
    this.mBackground = Background;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.favoriteBtn.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only local field 0, the favorite child, is observed; any other id reports no change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFavoriteBtn((com.peltalia.leto.databinding.ButtonFavoriteBackgroundBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFavoriteBtn(com.peltalia.leto.databinding.ButtonFavoriteBackgroundBinding FavoriteBtn, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1, so hasPendingBindings reports true; any other field id is
      // ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a setter that runs during this pass sets its bit
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String item = mItem;
    java.lang.String backgroundId = mBackgroundId;
    boolean isDownloadedBackgroundFavoriteBtn = false;
    com.peltalia.leto.model.content.background.Background.Companion background = mBackground;

    // Mask 0x1c covers refresh, background and backgroundId; for example setBackgroundId alone
    // sets 0x4, and 0x4 & 0x1c is nonzero, so the check reruns. With a null background the result
    // stays false.
    if ((dirtyFlags & 0x1cL) != 0) {

        if (background != null) {
            // read Background.isDownloaded(backgroundId)
            isDownloadedBackgroundFavoriteBtn = background.isDownloaded(getRoot().getContext(), backgroundId);
        }
    }
    if ((dirtyFlags & 0x14L) != 0) {

        this.favoriteBtn.setBackgroundId(backgroundId);
    }
    // Mask 0x12 is item or refresh, so a backgroundId change alone does not resend item.
    if ((dirtyFlags & 0x12L) != 0) {

        this.favoriteBtn.setItem(item);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.favoriteBtn.getRoot(), isDownloadedBackgroundFavoriteBtn);
    }
    // Runs after the new values are pushed so the child applies them in this same pass.
    executeBindingsOn(favoriteBtn);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): favoriteBtn
      flag 1 (0x2L): item
      flag 2 (0x4L): backgroundId
      flag 3 (0x8L): background
      flag 4 (0x10L): null
    flag mapping end*/
}
