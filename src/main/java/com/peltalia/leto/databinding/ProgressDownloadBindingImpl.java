/*
 * Pushes the progress and tint values into the circular progress indicator that makes up the whole
 * layout. Each setter stores its value, sets its own dirty bit, notifies listeners with the
 * variable's numeric id and requests a rebind. executeBindings later reads and clears the flags
 * under a lock and updates only what is dirty. Bit 0x4 is the invalidate-all flag and is part of
 * both masks, so a full invalidation reapplies both values.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalia.leto.tools.CustomBindingAdapters;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ProgressDownloadBindingImpl extends ProgressDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final CircularProgressIndicator mboundView0;

    public ProgressDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProgressDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root itself is the indicator, held in slot 0 of the one-element mapping array.
        this.mboundView0 = (CircularProgressIndicator) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x4 marks everything stale, because both update masks in
            // executeBindings include that bit.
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
        // 37 and 30 are the same ids passed to notifyPropertyChanged in setTint and setProgress.
        // The value is unboxed, so null or a non-Integer throws.
        if (37 == variableId) {
            setTint((int) variable);
        }
        else if (30 == variableId) {
            setProgress((int) variable);
        }
        else {
            // Unknown ids change nothing and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Setting the bit under the lock pairs with the read-and-clear in executeBindings, so
            // a change made during a rebind stays pending for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setTint(int Tint) {
        this.mTint = Tint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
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
            // Copies and resets the flags in one locked step, so a setter that runs afterwards
            // sets fresh bits that are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tint = mTint;
        int progress = mProgress;
        // 0x6 is progress (0x2) plus invalidate-all (0x4). For example, after only setTint the
        // flags are 0x1, 0x1 & 0x6 is 0, and the progress is not reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setProgress(progress);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is tint (0x1) plus invalidate-all (0x4). The color goes through the app's
            // CustomBindingAdapters rather than a method on the indicator.
            CustomBindingAdapters.setIndicatorColor(this.mboundView0, tint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tint
        flag 1 (0x2L): progress
        flag 2 (0x4L): null
    flag mapping end*/
}
