/*
 * Gathers the color picker dialog's view tree into one object holding the root LinearLayout and a
 * typed, final reference to each of its twenty-one named child views. Both inflate overloads
 * inflate R.layout.dialog_color_picker and pass the new tree to bind, and bind can also be called
 * on a tree that already exists. bind resolves every id before the private constructor runs, so an
 * instance exists only when all views were found. The first id it cannot find stops it with a
 * NullPointerException naming that id.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

public final class DialogColorPickerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final, assigned once in the constructor, and non-null because bind
   * checks every lookup before constructing.
   */
  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnEyedropper;

  @NonNull
  public final RecyclerView colorGrid;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final View colorPreview;

  @NonNull
  public final EditText hexInput;

  @NonNull
  public final TextView hexPreview;

  @NonNull
  public final SeekBar opacitySlider;

  @NonNull
  public final TextView opacityValue;

  @NonNull
  public final LinearLayout segmentContainer;

  @NonNull
  public final SeekBar sliderBlue;

  @NonNull
  public final SeekBar sliderGreen;

  @NonNull
  public final SeekBar sliderRed;

  @NonNull
  public final TextView tabGrid;

  @NonNull
  public final TextView tabSliders;

  @NonNull
  public final TextView tabSpectrum;

  @NonNull
  public final TextView valueBlue;

  @NonNull
  public final TextView valueGreen;

  @NonNull
  public final TextView valueRed;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so bind is the only route to an instance; it receives the views in the same order
   * bind looked them up and stores them unchanged.
   */
  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull BrightnessSlideBar brightnessSlideBar, @NonNull ImageView btnClose,
      @NonNull ImageView btnEyedropper, @NonNull RecyclerView colorGrid,
      @NonNull ColorPickerView colorPickerView, @NonNull View colorPreview,
      @NonNull EditText hexInput, @NonNull TextView hexPreview, @NonNull SeekBar opacitySlider,
      @NonNull TextView opacityValue, @NonNull LinearLayout segmentContainer,
      @NonNull SeekBar sliderBlue, @NonNull SeekBar sliderGreen, @NonNull SeekBar sliderRed,
      @NonNull TextView tabGrid, @NonNull TextView tabSliders, @NonNull TextView tabSpectrum,
      @NonNull TextView valueBlue, @NonNull TextView valueGreen, @NonNull TextView valueRed,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.brightnessSlideBar = brightnessSlideBar;
    this.btnClose = btnClose;
    this.btnEyedropper = btnEyedropper;
    this.colorGrid = colorGrid;
    this.colorPickerView = colorPickerView;
    this.colorPreview = colorPreview;
    this.hexInput = hexInput;
    this.hexPreview = hexPreview;
    this.opacitySlider = opacitySlider;
    this.opacityValue = opacityValue;
    this.segmentContainer = segmentContainer;
    this.sliderBlue = sliderBlue;
    this.sliderGreen = sliderGreen;
    this.sliderRed = sliderRed;
    this.tabGrid = tabGrid;
    this.tabSliders = tabSliders;
    this.tabSpectrum = tabSpectrum;
    this.valueBlue = valueBlue;
    this.valueGreen = valueGreen;
    this.valueRed = valueRed;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params and
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops the
    // inflater from attaching; attaching, when asked for, is done on the next lines by addView.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing id is reported
    // even when several are absent. When all are found, the return inside the block ends the
    // method and the throw below is skipped.
    missingId: {
      id = R.id.brightnessSlideBar;
      // findChildViewById is generic, so the view is cast to the declared type; a view with this
      // id but another class fails with ClassCastException rather than the missing-view error.
      BrightnessSlideBar brightnessSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEyedropper;
      ImageView btnEyedropper = ViewBindings.findChildViewById(rootView, id);
      if (btnEyedropper == null) {
        break missingId;
      }

      id = R.id.colorGrid;
      RecyclerView colorGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorGrid == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.colorPreview;
      // Declared as plain View, so any view class carrying this id is accepted.
      View colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) {
        break missingId;
      }

      id = R.id.hexInput;
      EditText hexInput = ViewBindings.findChildViewById(rootView, id);
      if (hexInput == null) {
        break missingId;
      }

      id = R.id.hexPreview;
      TextView hexPreview = ViewBindings.findChildViewById(rootView, id);
      if (hexPreview == null) {
        break missingId;
      }

      id = R.id.opacitySlider;
      SeekBar opacitySlider = ViewBindings.findChildViewById(rootView, id);
      if (opacitySlider == null) {
        break missingId;
      }

      id = R.id.opacityValue;
      TextView opacityValue = ViewBindings.findChildViewById(rootView, id);
      if (opacityValue == null) {
        break missingId;
      }

      id = R.id.segmentContainer;
      LinearLayout segmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentContainer == null) {
        break missingId;
      }

      id = R.id.sliderBlue;
      SeekBar sliderBlue = ViewBindings.findChildViewById(rootView, id);
      if (sliderBlue == null) {
        break missingId;
      }

      id = R.id.sliderGreen;
      SeekBar sliderGreen = ViewBindings.findChildViewById(rootView, id);
      if (sliderGreen == null) {
        break missingId;
      }

      id = R.id.sliderRed;
      SeekBar sliderRed = ViewBindings.findChildViewById(rootView, id);
      if (sliderRed == null) {
        break missingId;
      }

      id = R.id.tabGrid;
      TextView tabGrid = ViewBindings.findChildViewById(rootView, id);
      if (tabGrid == null) {
        break missingId;
      }

      id = R.id.tabSliders;
      TextView tabSliders = ViewBindings.findChildViewById(rootView, id);
      if (tabSliders == null) {
        break missingId;
      }

      id = R.id.tabSpectrum;
      TextView tabSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (tabSpectrum == null) {
        break missingId;
      }

      id = R.id.valueBlue;
      TextView valueBlue = ViewBindings.findChildViewById(rootView, id);
      if (valueBlue == null) {
        break missingId;
      }

      id = R.id.valueGreen;
      TextView valueGreen = ViewBindings.findChildViewById(rootView, id);
      if (valueGreen == null) {
        break missingId;
      }

      id = R.id.valueRed;
      TextView valueRed = ViewBindings.findChildViewById(rootView, id);
      if (valueRed == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; bind on a tree with another root
      // type fails here with ClassCastException, after every child was found.
      return new DialogColorPickerBinding((LinearLayout) rootView, brightnessSlideBar, btnClose,
          btnEyedropper, colorGrid, colorPickerView, colorPreview, hexInput, hexPreview,
          opacitySlider, opacityValue, segmentContainer, sliderBlue, sliderGreen, sliderRed,
          tabGrid, tabSliders, tabSpectrum, valueBlue, valueGreen, valueRed, viewFlipper);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // package:type/entry form, so a missing hexInput gives a message ending in :id/hexInput.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
