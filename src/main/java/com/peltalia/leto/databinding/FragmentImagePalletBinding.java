/*
 * Holds typed references to the 13 required views of the R.layout.fragment_image_pallet layout,
 * found once in an inflated tree. The inflate methods build the tree and pass its root to bind,
 * which checks each id in turn and throws a NullPointerException naming the first absent one. When
 * all are present, the private constructor fills final public fields, and getRoot returns the root
 * ConstraintLayout.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltalia.leto.R;

/**
 * Unchanging after construction: all 14 fields, including the private root, are final, so the
 * references never change while the instance is held.
 */
public final class FragmentImagePalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout effectPreview;

  @NonNull
  public final ConstraintLayout mainPallet;

  @NonNull
  public final RecyclerView palletRV;

  @NonNull
  public final RecyclerView previewEffectList;

  @NonNull
  public final ImageView previewSingleImage;

  /**
   * Must be a ConstraintLayout in the layout; bind's typed lookup rejects any other class with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout previewText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout slideContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView topPallet;

  /**
   * ViewPager2 comes from the androidx.viewpager2 library, so the layout must use that widget
   * under id viewPager. The older ViewPager is an unrelated class and would fail the typed lookup.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout waiter;

  private FragmentImagePalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout effectPreview, @NonNull ConstraintLayout mainPallet,
      @NonNull RecyclerView palletRV, @NonNull RecyclerView previewEffectList,
      @NonNull ImageView previewSingleImage, @NonNull ConstraintLayout previewText,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout slideContainer,
      @NonNull TextView textView, @NonNull RecyclerView topPallet, @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout waiter) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.effectPreview = effectPreview;
    this.mainPallet = mainPallet;
    this.palletRV = palletRV;
    this.previewEffectList = previewEffectList;
    this.previewSingleImage = previewSingleImage;
    this.previewText = previewText;
    this.progressBar = progressBar;
    this.slideContainer = slideContainer;
    this.textView = textView;
    this.topPallet = topPallet;
    this.viewPager = viewPager;
    this.waiter = waiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachment off, so no parent LayoutParams are applied and the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root.
    // Attachment, when requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_pallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow constructor order from closeBtn to waiter, and the first null ends the block
   * with id still set. For example, a layout lacking both palletRV and waiter reports palletRV.
   */
  @NonNull
  public static FragmentImagePalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.effectPreview;
      ConstraintLayout effectPreview = ViewBindings.findChildViewById(rootView, id);
      if (effectPreview == null) {
        break missingId;
      }

      id = R.id.mainPallet;
      ConstraintLayout mainPallet = ViewBindings.findChildViewById(rootView, id);
      if (mainPallet == null) {
        break missingId;
      }

      id = R.id.palletRV;
      RecyclerView palletRV = ViewBindings.findChildViewById(rootView, id);
      if (palletRV == null) {
        break missingId;
      }

      id = R.id.previewEffectList;
      RecyclerView previewEffectList = ViewBindings.findChildViewById(rootView, id);
      if (previewEffectList == null) {
        break missingId;
      }

      id = R.id.previewSingleImage;
      ImageView previewSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (previewSingleImage == null) {
        break missingId;
      }

      id = R.id.previewText;
      ConstraintLayout previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.slideContainer;
      ConstraintLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_pallet;
      RecyclerView topPallet = ViewBindings.findChildViewById(rootView, id);
      if (topPallet == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.waiter;
      ConstraintLayout waiter = ViewBindings.findChildViewById(rootView, id);
      if (waiter == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeeded; the root cast throws ClassCastException if the
      // passed view is not a ConstraintLayout.
      return new FragmentImagePalletBinding((ConstraintLayout) rootView, closeBtn, effectPreview,
          mainPallet, palletRV, previewEffectList, previewSingleImage, previewText, progressBar,
          slideContainer, textView, topPallet, viewPager, waiter);
    }
    // getResourceName resolves the failed id to its package:type/entry name, so the message
    // identifies the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
