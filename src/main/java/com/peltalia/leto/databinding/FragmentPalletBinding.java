/*
 * Gives typed access to seventeen views of the fragment_pallet layout under a ConstraintLayout
 * root: three action rows, four images, four nested ConstraintLayouts, three RecyclerViews and
 * three TextViews. inflate produces the root, and bind resolves every child by id before
 * constructing the object, so a binding either has all seventeen views or is never created.
 * Adapters, listeners and text are left to callers.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class FragmentPalletBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other views are found among its descendants rather than being the
   * root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionCopy;

  @NonNull
  public final LinearLayout actionKeyboard;

  @NonNull
  public final LinearLayout actionToolbar;

  @NonNull
  public final ImageView currentText;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ConstraintLayout effectPreview;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ConstraintLayout mainPallet;

  /**
   * The three RecyclerViews are exposed bare; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView palletRV;

  @NonNull
  public final RecyclerView previewEffectList;

  @NonNull
  public final ConstraintLayout previewText;

  @NonNull
  public final ConstraintLayout slideContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RecyclerView topPallet;

  /**
   * Reached only from bind, once all seventeen lookups have succeeded.
   */
  private FragmentPalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionCopy, @NonNull LinearLayout actionKeyboard,
      @NonNull LinearLayout actionToolbar, @NonNull ImageView currentText,
      @NonNull ImageView divider, @NonNull ConstraintLayout effectPreview,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ConstraintLayout mainPallet, @NonNull RecyclerView palletRV,
      @NonNull RecyclerView previewEffectList, @NonNull ConstraintLayout previewText,
      @NonNull ConstraintLayout slideContainer, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RecyclerView topPallet) {
    this.rootView = rootView;
    this.actionCopy = actionCopy;
    this.actionKeyboard = actionKeyboard;
    this.actionToolbar = actionToolbar;
    this.currentText = currentText;
    this.divider = divider;
    this.effectPreview = effectPreview;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.mainPallet = mainPallet;
    this.palletRV = palletRV;
    this.previewEffectList = previewEffectList;
    this.previewText = previewText;
    this.slideContainer = slideContainer;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.topPallet = topPallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout params; attach it yourself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the addView below attaches the view, and that call
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_pallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing any expected id fails here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentPalletBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it still names the view that was just
    // searched for.
    int id;
    // A lookup that returns null breaks out of this block, skipping the constructor and landing on
    // the throw.
    missingId: {
      id = R.id.actionCopy;
      LinearLayout actionCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.actionKeyboard;
      LinearLayout actionKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (actionKeyboard == null) {
        break missingId;
      }

      id = R.id.actionToolbar;
      LinearLayout actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.currentText;
      ImageView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.effectPreview;
      ConstraintLayout effectPreview = ViewBindings.findChildViewById(rootView, id);
      if (effectPreview == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.mainPallet;
      // mainPallet and the other ConstraintLayouts are searched among root's descendants, so the
      // root itself never satisfies these ids.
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

      id = R.id.previewText;
      ConstraintLayout previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The resource id is top_pallet while the field is topPallet; an error message would show
      // the resource form.
      id = R.id.top_pallet;
      RecyclerView topPallet = ViewBindings.findChildViewById(rootView, id);
      if (topPallet == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly: several neighbouring
      // parameters share a type, so a swap would still compile.
      return new FragmentPalletBinding((ConstraintLayout) rootView, actionCopy, actionKeyboard,
          actionToolbar, currentText, divider, effectPreview, imageView4, imageView5, mainPallet,
          palletRV, previewEffectList, previewText, slideContainer, textView, textView2, textView3,
          topPallet);
    }
    // getResourceName gives the package:id/name form, so a missing textView2 yields "Missing
    // required view with ID: " followed by the package and ":id/textView2".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and therefore also from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
