/*
 * Binds the view_content card: an image showing the content's back image, an author button, label
 * and button panels, and font and sticker sections whose visibility follows the content type.
 * setContent stores the content, sets bit 0x10 and requests a rebind. executeBindings derives the
 * type tests, pushes the content into the author button and both panels, then runs each child
 * binding. The four child bindings report changes through onFieldChange, each to its own low bit,
 * and invalidateAll, hasPendingBindings and setLifecycleOwner each reach the same four children.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.peltalia.leto.R;
import com.peltalia.leto.model.content.Content;

public class ViewContentBindingImpl extends ViewContentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots with nested includes: the view at 2 holds the label (7) and button (8) includes,
    // and the view at 3 holds the font (5) and sticker (6) includes; container at 9 is found by
    // id.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(2, 
        new String[] {"view_content_label", "view_content_button"},
        new int[] {7, 8},
        new int[] {R.layout.view_content_label, R.layout.view_content_button});
    sIncludes.setIncludes(3, 
        new String[] {"view_content_font", "view_content_sticker"},
        new int[] {5, 6},
        new int[] {R.layout.view_content_font, R.layout.view_content_sticker});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 9);
  }

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

  @NonNull
  private final android.widget.RelativeLayout mboundView3;

  public ViewContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ViewContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 4 matches the four observed children in onFieldChange: sticker 0,
    // buttonPanel 1, labelPanel 2, font 3.
    super(bindingComponent, root, 4
      , (com.peltalia.leto.ui.main.content.button.AuthorButton) bindings[4]
      , (com.peltalia.leto.databinding.ViewContentButtonBinding) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (com.peltalia.leto.databinding.ViewContentFontBinding) bindings[5]
      , (com.peltalia.leto.databinding.ViewContentLabelBinding) bindings[7]
      , (com.peltalia.leto.databinding.ViewContentStickerBinding) bindings[6]
      );
    // Slots 0 to 4 were located by their binding tags; clearing each tag stops those views being
    // looked up again.
    this.author.setTag(null);
    setContainedBinding(this.buttonPanel);
    setContainedBinding(this.font);
    setContainedBinding(this.labelPanel);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
    this.mboundView3.setTag(null);
    setContainedBinding(this.sticker);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 falls inside the 0x30 mask, so the next pass recomputes every content-derived
        // value even when content is unchanged.
        mDirtyFlags = 0x20L;
    }
    font.invalidateAll();
    sticker.invalidateAll();
    labelPanel.invalidateAll();
    buttonPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any of the four children counts as pending here.
    if (font.hasPendingBindings()) {
        return true;
    }
    if (sticker.hasPendingBindings()) {
        return true;
    }
    if (labelPanel.hasPendingBindings()) {
        return true;
    }
    if (buttonPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 6 is content, the same id setContent notifies; any other id returns false.
      if (6 == variableId) {
          setContent((Content) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setContent(@Nullable Content Content) {
    this.mContent = Content;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.font.setLifecycleOwner(lifecycleOwner);
    this.sticker.setLifecycleOwner(lifecycleOwner);
    this.labelPanel.setLifecycleOwner(lifecycleOwner);
    this.buttonPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each child maps to its own dirty bit: sticker 0x1, buttonPanel 0x2, labelPanel 0x4, font
    // 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeSticker((com.peltalia.leto.databinding.ViewContentStickerBinding) object, fieldId);
      case 1 :
        return onChangeButtonPanel((com.peltalia.leto.databinding.ViewContentButtonBinding) object, fieldId);
      case 2 :
        return onChangeLabelPanel((com.peltalia.leto.databinding.ViewContentLabelBinding) object, fieldId);
      case 3 :
        return onChangeFont((com.peltalia.leto.databinding.ViewContentFontBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSticker(com.peltalia.leto.databinding.ViewContentStickerBinding Sticker, int fieldId) {
    // Only field id 0 counts as a change; every other id is ignored and returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeButtonPanel(com.peltalia.leto.databinding.ViewContentButtonBinding ButtonPanel, int fieldId) {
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
  private boolean onChangeLabelPanel(com.peltalia.leto.databinding.ViewContentLabelBinding LabelPanel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFont(com.peltalia.leto.databinding.ViewContentFontBinding Font, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking a snapshot and clearing under the lock keeps a concurrent setContent from being lost;
    // its bit is picked up by the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        boolean contentContentTypeComPeltaliaLetoModelContentContentTypeANIMATED_FONT = false;
        boolean contentContentTypeComPeltaliaLetoModelContentContentTypeTEXT_FONT = false;
        boolean contentContentTypeComPeltaliaLetoModelContentContentTypeSTICKER = false;
        com.peltalia.leto.model.content.Content content = mContent;
        com.peltalia.leto.model.content.ContentType contentContentType = null;
        boolean contentContentTypeComPeltaliaLetoModelContentContentTypeSTATIC_FONT = false;
        java.lang.String backStringBooleanBack = null;

        // Mask 0x30 means content changed or a full refresh. With null content, back and
        // contentType stay null and every type comparison below is false.
        if ((dirtyFlags & 0x30L) != 0) {
            // read back(true)
            backStringBooleanBack = (content != null) ? content.getBack(getRoot().getContext(), true) : null;

            // read content.contentType
            contentContentType = (content != null) ? content.getContentType() : null;
            // read ContentType.STICKER
            contentContentTypeComPeltaliaLetoModelContentContentTypeSTICKER = (contentContentType) == (com.peltalia.leto.model.content.ContentType.STICKER);
            // read ContentType.STATIC_FONT
            contentContentTypeComPeltaliaLetoModelContentContentTypeSTATIC_FONT = (contentContentType) == (com.peltalia.leto.model.content.ContentType.STATIC_FONT);
            // The repeated mask test always passes here; it records in the local copy whether
            // STATIC_FONT matched (0x200) or not (0x100), and those bits only steer the rest of
            // this pass.
            if((dirtyFlags & 0x30L) != 0) {
                if(contentContentTypeComPeltaliaLetoModelContentContentTypeSTATIC_FONT) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // ANIMATED_FONT is compared only when STATIC_FONT did not match, which the 0x100 bit
        // records.
        if ((dirtyFlags & 0x100L) != 0) {

            contentContentTypeComPeltaliaLetoModelContentContentTypeANIMATED_FONT = (contentContentType) == (com.peltalia.leto.model.content.ContentType.ANIMATED_FONT);
        }
        // Folds the two tests together, so the ANIMATED_FONT variable now means STATIC_FONT or
        // ANIMATED_FONT, and 0x80 or 0x40 records the outcome.
        if ((dirtyFlags & 0x30L) != 0) {

            // read ContentType.STATIC_FONT ? true : ContentType.ANIMATED_FONT
            contentContentTypeComPeltaliaLetoModelContentContentTypeANIMATED_FONT = contentContentTypeComPeltaliaLetoModelContentContentTypeSTATIC_FONT ? true : contentContentTypeComPeltaliaLetoModelContentContentTypeANIMATED_FONT;
            if((dirtyFlags & 0x30L) != 0) {
                if(contentContentTypeComPeltaliaLetoModelContentContentTypeANIMATED_FONT) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // TEXT_FONT is compared only when neither of the first two font types matched.
        if ((dirtyFlags & 0x40L) != 0) {

            contentContentTypeComPeltaliaLetoModelContentContentTypeTEXT_FONT = (contentContentType) == (com.peltalia.leto.model.content.ContentType.TEXT_FONT);
        }
        // The TEXT_FONT variable ends up true for any of the three font types. Example:
        // ANIMATED_FONT sets 0x100, compares true, sets 0x80, skips the TEXT_FONT test and ends
        // true; STICKER ends false here while its own test is true.
        if ((dirtyFlags & 0x30L) != 0) {

            // read ContentType.STATIC_FONT ? true : ContentType.ANIMATED_FONT ? true : ContentType.TEXT_FONT
            contentContentTypeComPeltaliaLetoModelContentContentTypeTEXT_FONT = contentContentTypeComPeltaliaLetoModelContentContentTypeANIMATED_FONT ? true : contentContentTypeComPeltaliaLetoModelContentContentTypeTEXT_FONT;
        }
        // The font section's visibility gets the any-font result, the sticker's gets the STICKER
        // test, and the image gets the back string read with true and the root Context.
        if ((dirtyFlags & 0x30L) != 0) {

            this.author.setContent(content);
            this.buttonPanel.setContent(content);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.font.getRoot(), contentContentTypeComPeltaliaLetoModelContentContentTypeTEXT_FONT);
            this.labelPanel.setContent(content);
            com.peltalia.leto.tools.CustomBindingAdapters.setImage(this.mboundView1, backStringBooleanBack);
            com.peltalia.leto.tools.CustomBindingAdapters.setVisibility(this.sticker.getRoot(), contentContentTypeComPeltaliaLetoModelContentContentTypeSTICKER);
        }
        // Child bindings run after their inputs are pushed so the new content shows in this same
        // pass.
        executeBindingsOn(font);
        executeBindingsOn(sticker);
        executeBindingsOn(labelPanel);
        executeBindingsOn(buttonPanel);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): sticker
      flag 1 (0x2L): buttonPanel
      flag 2 (0x4L): labelPanel
      flag 3 (0x8L): font
      flag 4 (0x10L): content
      flag 5 (0x20L): null
      flag 6 (0x40L): content.contentType == STATIC_FONT || content.contentType == ANIMATED_FONT is false
      flag 7 (0x80L): content.contentType == STATIC_FONT || content.contentType == ANIMATED_FONT is true
      flag 8 (0x100L): content.contentType == STATIC_FONT is false
      flag 9 (0x200L): content.contentType == STATIC_FONT is true
    flag mapping end*/
}
