/*
 * Binds the item_folder layout to typed references, with an AspectRatioLayout as root and sixteen
 * further fields: a card, count and name texts, a dots image, four preview images each numbered
 * like one of four preview cards, a tab, a preview container and a selection indicator. Callers
 * inflate through the inflate overloads or pass an inflated view to bind. bind casts the root
 * first, then checks fifteen children in a fixed order and throws on the first one absent. Once
 * built, an instance holds only these view references and no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.projects.presentation.view.AspectRatioLayout;

public final class ItemFolderBinding implements ViewBinding {
  /**
   * This is the same object as aspectRatioLayout; it is kept private to back getRoot.
   */
  @NonNull
  private final AspectRatioLayout rootView;

  @NonNull
  public final AspectRatioLayout aspectRatioLayout;

  @NonNull
  public final CardView folderCard;

  @NonNull
  public final TextView folderCount;

  @NonNull
  public final ImageView folderDots;

  @NonNull
  public final TextView folderName;

  /**
   * The four numbered preview images and four numbered preview cards are independent fields. bind
   * looks up all the images before any card.
   */
  @NonNull
  public final ImageView folderPreview1;

  @NonNull
  public final ImageView folderPreview2;

  @NonNull
  public final ImageView folderPreview3;

  @NonNull
  public final ImageView folderPreview4;

  @NonNull
  public final CardView folderPreviewCard1;

  @NonNull
  public final CardView folderPreviewCard2;

  @NonNull
  public final CardView folderPreviewCard3;

  @NonNull
  public final CardView folderPreviewCard4;

  @NonNull
  public final LinearLayout folderTab;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ImageView selectionIndicator;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ItemFolderBinding(@NonNull AspectRatioLayout rootView,
      @NonNull AspectRatioLayout aspectRatioLayout, @NonNull CardView folderCard,
      @NonNull TextView folderCount, @NonNull ImageView folderDots, @NonNull TextView folderName,
      @NonNull ImageView folderPreview1, @NonNull ImageView folderPreview2,
      @NonNull ImageView folderPreview3, @NonNull ImageView folderPreview4,
      @NonNull CardView folderPreviewCard1, @NonNull CardView folderPreviewCard2,
      @NonNull CardView folderPreviewCard3, @NonNull CardView folderPreviewCard4,
      @NonNull LinearLayout folderTab, @NonNull ConstraintLayout previewContainer,
      @NonNull ImageView selectionIndicator) {
    this.rootView = rootView;
    this.aspectRatioLayout = aspectRatioLayout;
    this.folderCard = folderCard;
    this.folderCount = folderCount;
    this.folderDots = folderDots;
    this.folderName = folderName;
    this.folderPreview1 = folderPreview1;
    this.folderPreview2 = folderPreview2;
    this.folderPreview3 = folderPreview3;
    this.folderPreview4 = folderPreview4;
    this.folderPreviewCard1 = folderPreviewCard1;
    this.folderPreviewCard2 = folderPreviewCard2;
    this.folderPreviewCard3 = folderPreviewCard3;
    this.folderPreviewCard4 = folderPreviewCard4;
    this.folderTab = folderTab;
    this.previewContainer = previewContainer;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public AspectRatioLayout getRoot() {
    // Returns AspectRatioLayout rather than a plain View, narrowing the ViewBinding return type so
    // callers get the concrete root without a cast.
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach=false so the returned view is the layout root, which bind then casts.
    // When attachToParent is true the root is added to parent by hand, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root of another type fails with a ClassCastException
    // before any child id is checked. The same object is later passed as both rootView and
    // aspectRatioLayout.
    AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) rootView;

    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that failed.
      // With folderCard and folderTab both missing, only folderCard is reported, because it is
      // checked first.
      id = R.id.folderCard;
      CardView folderCard = ViewBindings.findChildViewById(rootView, id);
      if (folderCard == null) {
        break missingId;
      }

      id = R.id.folderCount;
      TextView folderCount = ViewBindings.findChildViewById(rootView, id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folderDots;
      ImageView folderDots = ViewBindings.findChildViewById(rootView, id);
      if (folderDots == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // Preview images 1 to 4 are checked before preview cards 1 to 4, which decides which id is
      // reported when several of them are absent.
      id = R.id.folderPreview1;
      ImageView folderPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreview1 == null) {
        break missingId;
      }

      id = R.id.folderPreview2;
      ImageView folderPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreview2 == null) {
        break missingId;
      }

      id = R.id.folderPreview3;
      ImageView folderPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreview3 == null) {
        break missingId;
      }

      id = R.id.folderPreview4;
      ImageView folderPreview4 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreview4 == null) {
        break missingId;
      }

      id = R.id.folderPreviewCard1;
      CardView folderPreviewCard1 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreviewCard1 == null) {
        break missingId;
      }

      id = R.id.folderPreviewCard2;
      CardView folderPreviewCard2 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreviewCard2 == null) {
        break missingId;
      }

      id = R.id.folderPreviewCard3;
      CardView folderPreviewCard3 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreviewCard3 == null) {
        break missingId;
      }

      id = R.id.folderPreviewCard4;
      CardView folderPreviewCard4 = ViewBindings.findChildViewById(rootView, id);
      if (folderPreviewCard4 == null) {
        break missingId;
      }

      id = R.id.folderTab;
      LinearLayout folderTab = ViewBindings.findChildViewById(rootView, id);
      if (folderTab == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The second cast repeats the one done on
      // entry and cannot fail at this point.
      return new ItemFolderBinding((AspectRatioLayout) rootView, aspectRatioLayout, folderCard,
          folderCount, folderDots, folderName, folderPreview1, folderPreview2, folderPreview3,
          folderPreview4, folderPreviewCard1, folderPreviewCard2, folderPreviewCard3,
          folderPreviewCard4, folderTab, previewContainer, selectionIndicator);
    }
    // getResourceName returns the full form, e.g. "com.peltalia.leto:id/folderCard", which ends
    // up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced. A label break is the
    // only way to get here, so id always holds the id that was just looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
