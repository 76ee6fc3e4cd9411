/*
 * Implements the fragment_main data binding. A static table puts the root in slot 0, the included
 * view_favorites_empty layout in slot 1 and eight views with ids in slots 2 to 9. mapBindings
 * fills a ten-slot array from the view tree, and the constructor passes those slots to the parent
 * class. A dirty-flag word guarded by the instance lock records pending work: invalidateAll and
 * changes from the included binding set bits, and executeBindings clears them and runs the
 * included binding. setTitle and setShowCategories just store their values.
 */
package com.peltalia.leto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.BR;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_favorites_empty"},
            new int[] {1},
            new int[] {com.peltalia.leto.R.layout.view_favorites_empty});
        // The constructor reads the slots back by these numbers, so both must agree; for example,
        // category_list maps to slot 6, which becomes categoryList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltalia.leto.R.id.searchContainer, 2);
        sViewsWithIds.put(com.peltalia.leto.R.id.clearSearchText, 3);
        sViewsWithIds.put(com.peltalia.leto.R.id.searchEditText, 4);
        sViewsWithIds.put(com.peltalia.leto.R.id.imageView6, 5);
        sViewsWithIds.put(com.peltalia.leto.R.id.category_list, 6);
        sViewsWithIds.put(com.peltalia.leto.R.id.content_list, 7);
        sViewsWithIds.put(com.peltalia.leto.R.id.progressBar, 8);
        sViewsWithIds.put(com.peltalia.leto.R.id.emptyContentList, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the one observed field, favoritesEmpty, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.peltalia.leto.databinding.ViewFavoritesEmptyBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        setContainedBinding(this.favoritesEmpty);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag tags the root with this binding.
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Ends construction with work pending, replacing the start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true.
                mDirtyFlags = 0x8L;
        }
        favoritesEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (favoritesEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An id of 38 routes to setTitle and 33 to setShowCategories; any other id stores
            // nothing and returns false. The boolean cast unboxes, so a null value for 33 throws
            // NullPointerException.
            if (38 == variableId) {
                setTitle((String) variable);
            }
            else if (33 == variableId) {
                setShowCategories((boolean) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }
    public void setShowCategories(boolean ShowCategories) {
        this.mShowCategories = ShowCategories;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        favoritesEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFavoritesEmpty((com.peltalia.leto.databinding.ViewFavoritesEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavoritesEmpty(ViewFavoritesEmptyBinding FavoritesEmpty, int fieldId) {
        // Only a whole-binding change, BR._all, sets bit 0x1 and reports true; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so bits set during that run are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(favoritesEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
