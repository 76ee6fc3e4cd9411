/*
 * Drives a row of content controls from six bound values: content, tint, isDownloaded,
 * hideFavorite, progress and inProgress. The controls are a download-button include, a favorite
 * button and a download-progress include. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, derives one tint colour and three visibilities, and pushes only the outputs whose inputs
 * changed. invalidateAll marks everything dirty and also invalidates both includes, which
 * executeBindings flushes at its end.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.Content;
import com.peltalia.leto.tools.CustomBindingAdapters;
import com.peltalia.leto.ui.main.content.button.FavoriteButton;

public class ViewContentButtonBindingImpl extends ViewContentButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under slot 0 (the root) and is bound into slots 2 and 3 of the
        // four-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"button_download", "progress_download"},
            new int[] {2, 3},
            new int[] {R.layout.button_download, R.layout.progress_download});
        // No view is looked up by id; every view comes from a slot filled by mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout containerLayout;

    public ViewContentButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills four slots: 0 the container, 1 the favorite
        // button, 2 and 3 the included download and progress bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewContentButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 (progressBar) and 1
        // (downloadBtn) that onFieldChange dispatches.
        super(bindingComponent, root, 2
            , (com.peltalia.leto.databinding.ButtonDownloadBinding) bindings[2]
            , (FavoriteButton) bindings[1]
            , (com.peltalia.leto.databinding.ProgressDownloadBinding) bindings[3]
            );
        // Marks the includes as contained in this binding, so their rebinds are driven from here.
        setContainedBinding(this.downloadBtn);
        // Tags used by mapBindings are cleared once each view has been mapped.
        this.favoriteBtn.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        setContainedBinding(this.progressBar);
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value; bit 0x100 is in
                // every mask in executeBindings, so every output is recomputed.
                mDirtyFlags = 0x100L;
        }
        // The includes are invalidated too, because executeBindings only recomputes this binding's
        // outputs before flushing them.
        downloadBtn.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set, otherwise if either include still has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (downloadBtn.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps numeric variable ids to setters; an unknown id returns false and changes nothing.
        // Example: id 30 with Integer 5 calls setProgress(5).
        if (6 == variableId) {
            setContent((Content) variable);
        }
        else if (37 == variableId) {
            setTint((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setIsDownloaded((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setHideFavorite((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setInProgress((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable Content Content) {
        // Every setter follows this order: field first, then the dirty bit under the lock, then
        // notify and rebind. executeBindings clears the bits under the same lock before reading
        // the fields. Bit 0x4 feeds only the colour (mask 0x10c).
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTint(@Nullable java.lang.Integer Tint) {
        // Bit 0x8 also feeds only the colour; a null tint falls back to the content's description
        // colour.
        this.mTint = Tint;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setIsDownloaded(boolean IsDownloaded) {
        // Bit 0x10 is in both masks 0x130 and 0x190, so it recomputes favorite, download-button
        // and progress-bar visibility.
        this.mIsDownloaded = IsDownloaded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setHideFavorite(boolean HideFavorite) {
        this.mHideFavorite = HideFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        // Bit 0x40 joins 0x100 in mask 0x140, so progress reaches the progress include without
        // touching colour or visibility.
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setInProgress(boolean InProgress) {
        // Bit 0x80 affects only the download-button and progress-bar visibility (mask 0x190).
        this.mInProgress = InProgress;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        downloadBtn.setLifecycleOwner(lifecycleOwner);
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBar((com.peltalia.leto.databinding.ProgressDownloadBinding) object, fieldId);
            case 1 :
                return onChangeDownloadBtn((com.peltalia.leto.databinding.ButtonDownloadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBar(com.peltalia.leto.databinding.ProgressDownloadBinding ProgressBar, int fieldId) {
        // field id 0 stands for all properties of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting the bit makes hasPendingBindings report pending work; other field
                    // ids return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDownloadBtn(com.peltalia.leto.databinding.ButtonDownloadBinding DownloadBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear are done together under the lock, so a setter that runs during this
        // pass sets a fresh bit and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Content content = mContent;
        java.lang.Integer tint = mTint;
        boolean isDownloaded = mIsDownloaded;
        boolean hideFavorite = mHideFavorite;
        int progress = mProgress;
        boolean inProgress = mInProgress;
        boolean tintIsNull = false;
        boolean notInProgress = false;
        boolean notDownloaded = false;
        int contentDescriptionColor = 0;
        int descriptionColor = 0;
        boolean downloadBtnVisible = false;
        boolean progressBarVisible = false;
        boolean favoriteBtnVisible = false;

        // Mask 0x10c is invalidateAll, tint or content. A null tint adds 0x10000, which gates the
        // content colour lookup; otherwise 0x8000 is added.
        if ((dirtyFlags & 0x10cL) != 0) {
            // read tint == null
            tintIsNull = (tint) == (null);
            if (tintIsNull) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // read isDownloaded
            if (isDownloaded) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        }
        // Exactly one of 0x1000 or 0x800 and one of 0x400 or 0x200 is added. Either 0x1000
        // (inProgress) or 0x400 (not inProgress) is therefore set, so the 0x1400 step below always
        // runs after this block.
        if ((dirtyFlags & 0x190L) != 0) {
            // read inProgress
            if (inProgress) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            // read !inProgress
            notInProgress = !inProgress;
            if (notInProgress) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }
        // The context lookup runs only when tint is null; with null content the colour stays 0.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read content.getDescriptionColor(context), only needed when tint is null
            if (content != null) {
                contentDescriptionColor = content.getDescriptionColor(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // read !isDownloaded
            notDownloaded = !isDownloaded;
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Example: inProgress true and isDownloaded false hide the download button and show
            // the progress bar; isDownloaded true hides both whatever inProgress is.
            downloadBtnVisible = notInProgress ? notDownloaded : false;
            progressBarVisible = inProgress ? notDownloaded : false;
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // read tint == null ? content.getDescriptionColor(context) : tint
            descriptionColor = tintIsNull ? contentDescriptionColor : tint;
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // read isDownloaded ? !hideFavorite : false
            favoriteBtnVisible = isDownloaded ? !hideFavorite : false;
        }

        // batch finished
        if ((dirtyFlags & 0x10cL) != 0) {
            this.downloadBtn.setTint(descriptionColor);
            this.favoriteBtn.setTint(descriptionColor);
            this.progressBar.setTint(descriptionColor);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            CustomBindingAdapters.setVisibility(this.downloadBtn.getRoot(), downloadBtnVisible);
            CustomBindingAdapters.setVisibility(this.progressBar.getRoot(), progressBarVisible);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            CustomBindingAdapters.setVisibility(this.favoriteBtn, favoriteBtnVisible);
        }
        // Mask 0x140 is invalidateAll or progress.
        if ((dirtyFlags & 0x140L) != 0) {
            this.progressBar.setProgress(progress);
        }
        // The includes run their own pending work after this binding's outputs are set.
        executeBindingsOn(downloadBtn);
        executeBindingsOn(progressBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): downloadBtn
        flag 2 (0x4L): content
        flag 3 (0x8L): tint
        flag 4 (0x10L): isDownloaded
        flag 5 (0x20L): hideFavorite
        flag 6 (0x40L): progress
        flag 7 (0x80L): inProgress
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
