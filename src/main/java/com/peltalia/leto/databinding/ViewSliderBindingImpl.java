/*
 * Concrete slider binding that turns a SliderView.Mode and a ColorViewModel into the slider's
 * range, progress, title, suffix and input text. Setters set bits in mDirtyFlags under the lock:
 * 0x2 for mode, 0x4 for view model, 0x1 for a change in the included input binding, and 0x8 for a
 * full refresh. executeBindings uses mask 0xa to redo anything that depends on the mode and 0xe to
 * redo the value. It finishes by running the included binding's own pending work.
 */
package com.peltalia.leto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.peltalia.leto.tools.CustomBindingAdapters;
import com.peltalia.leto.ui.edit.color.sliders.SliderView;
import com.peltalia.leto.viewmodel.ColorViewModel;

public class ViewSliderBindingImpl extends ViewSliderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots, matching mapBindings below; the include sits in the root (index 0) and its
    // binding goes to slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"view_color_input"},
            new int[] {4},
            new int[] {com.peltalia.leto.R.layout.view_color_input});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView2;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ViewSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot order is root (0), title (1), card (2), seek bar (3) and included input binding (4),
    // and the constructor casts by these indices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, index 0, is the included binding, and onFieldChange reports its changes.
    super(bindingComponent, root, 1
        , (android.widget.SeekBar) bindings[3]
        , (com.peltalia.leto.databinding.ViewColorInputBinding) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
    this.mboundView2.setTag(null);
    this.slider.setTag(null);
    // Registers the included binding as a child, so its changes reach onFieldChange with
    // localFieldId 0.
    setContainedBinding(this.sliderValueInput);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 falls inside both 0xa and 0xe, so a full refresh redoes mode-based and value-based
        // updates.
        mDirtyFlags = 0x8L;
    }
    // Also invalidates the included input, so both layouts redraw together.
    sliderValueInput.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, because executeBindings runs
    // it.
    if (sliderValueInput.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 25 and 40 are the binding ids of "mode" and "viewModel"
    if (25 == variableId) {
      // A wrong type under either id throws ClassCastException at these casts.
      setMode((com.peltalia.leto.ui.edit.color.sliders.SliderView.Mode) variable);
    }
    else if (40 == variableId) {
      setViewModel((com.peltalia.leto.viewmodel.ColorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMode(@Nullable com.peltalia.leto.ui.edit.color.sliders.SliderView.Mode Mode) {
    this.mMode = Mode;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.peltalia.leto.viewmodel.ColorViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same lifecycle owner to the included binding, so LiveData in both layouts follows
    // one lifecycle.
    this.sliderValueInput.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeSliderValueInput((com.peltalia.leto.databinding.ViewColorInputBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSliderValueInput(com.peltalia.leto.databinding.ViewColorInputBinding SliderValueInput, int fieldId) {
    // Only fieldId 0 marks the 0x1 bit; that bit is outside both masks below, so it only triggers
    // a pass that ends in executeBindingsOn for the child.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals start at defaults, and the blocks below overwrite only those whose flags are set.
    SliderView.Mode mode = mMode;
    int modeTitleRes = 0;
    java.lang.String sliderValueInputSuffix = null;
    boolean modeIsAlpha = false;
    int sliderMax = 0;
    ColorViewModel viewModel = mViewModel;
    int viewModelGetColorPartMode = 0;
    java.lang.String viewModelGetColorPartModeText = null;

    // A change to only the view model (0x4) skips the mode block, and the value is still read with
    // the current mode.
    if ((dirtyFlags & 0xeL) != 0) {

        if ((dirtyFlags & 0xaL) != 0) {
            // A null mode gives a title resource of 0 and counts as not alpha.
            modeTitleRes = (mode != null) ? (mode.getTitleRes()) : 0;
            boolean modeIsNotAlpha = mode != SliderView.Mode.ALPHA;
            modeIsAlpha = mode == SliderView.Mode.ALPHA;
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= modeIsNotAlpha ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= modeIsAlpha ? 0x80L : 0x40L;
            }
            // alpha is shown as a percentage, the other parts as 0..255
            sliderMax = (modeIsNotAlpha) ? (255) : (100);
            // Only the alpha part gets a "%" suffix, and the others get none.
            sliderValueInputSuffix = (modeIsAlpha) ? ("%") : (null);
        }

        // A null view model leaves the value at 0, so the slider shows 0 and the input shows "0".
        if (viewModel != null) {
            viewModelGetColorPartMode = viewModel.getColorPart(mode);
        }
        viewModelGetColorPartModeText = (java.lang.Integer.toString(viewModelGetColorPartMode));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The card's visibility follows modeIsAlpha through the app's own adapter.
        CustomBindingAdapters.setVisibility(this.mboundView2, modeIsAlpha);
        // The max is set before the progress below, so a new value is not clamped to the old
        // range, for example 200 against a previous alpha max of 100.
        this.slider.setMax(sliderMax);
        this.sliderValueInput.setSuffix(sliderValueInputSuffix);
        this.title.setText(modeTitleRes);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Progress and input text come from the same colour-part value, so the two stay in
        // agreement.
        SeekBarBindingAdapter.setProgress(this.slider, viewModelGetColorPartMode);
        this.sliderValueInput.setInput(viewModelGetColorPartModeText);
    }
    // Runs last so the included binding applies the suffix and input just set above in this pass.
    executeBindingsOn(sliderValueInput);
  }
  /* flag mapping
      flag 0 (0x1L): sliderValueInput
      flag 1 (0x2L): mode
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
