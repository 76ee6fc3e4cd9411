/*
 * Binds the editor screen layout to typed fields in the same way as the drawing-panel binding.
 * inflate builds the tree from R.layout.fragment_editor, and bind looks up each required view by
 * id, in a fixed order, before calling the private constructor. Six of the found views are wrapped
 * in their own binding classes by calling that class's bind on the found view, so their contents
 * are checked during the same pass. The first failure stops the whole bind, and an exception from
 * a nested bind propagates out of this one.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.peltalia.leto.features.editor.presentation.views.EditorTransparentBackgroundView;
import com.raed.rasmview.RasmView;

/**
 * Exposes the root ConstraintLayout through getRoot and each other view as a public final field.
 * Nested layouts appear as binding objects rather than raw views, so their children are reached
 * through them, as in drawingPanel.btnDrawUndo.
 */
public final class FragmentEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropPreview;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final ConstraintLayout btnEditorBack;

  @NonNull
  public final CardView btnExportResult;

  @NonNull
  public final CardView btnMoreMenu;

  @NonNull
  public final ConstraintLayout btnOperationRedo;

  @NonNull
  public final ConstraintLayout btnOperationUndo;

  @NonNull
  public final FrameLayout canvasFrame;

  @NonNull
  public final CardView canvasLimitFrame;

  /**
   * Wraps the view with id drawingPanel; that same view is the root of this nested binding, and
   * its buttons and brush-size SeekBar are reached through it.
   */
  @NonNull
  public final FragmentDrawingPanelBinding drawingPanel;

  /**
   * Typed as RasmView, so the layout entry with this id must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RasmView drawingRasmView;

  @NonNull
  public final ImageView guideOverlayImage;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final FrameLayout inlineEditBottomMenu;

  @NonNull
  public final FrameLayout inlineEditToolbarContainer;

  @NonNull
  public final ConstraintLayout layersContainer;

  @NonNull
  public final ConstraintLayout overlay;

  /**
   * The field name differs in form from its id, R.id.popup_center_point, so searching layout files
   * for it needs the underscore form.
   */
  @NonNull
  public final LinearLayout popupCenterPoint;

  @NonNull
  public final TextView previewHintLabel;

  @NonNull
  public final FrameLayout rootCanvas;

  @NonNull
  public final ConstraintLayout rootCanvasContainer;

  @NonNull
  public final TextView rotate3dHintLabel;

  /**
   * Like drawingPanel, a nested binding built from the view with id rotate3dPanel during bind.
   */
  @NonNull
  public final FragmentRotate3dBinding rotate3dPanel;

  @NonNull
  public final View rotate3dTouchOverlay;

  @NonNull
  public final ViewEditorSlidePreviewContentBinding slideContentMenu;

  @NonNull
  public final ViewEditorSlideAddMenuBinding sliderLayerMenu;

  /**
   * Both snap guides are bound as plain View, so no particular class is required of their layout
   * entries.
   */
  @NonNull
  public final View snapGuideHorizontal;

  @NonNull
  public final View snapGuideVertical;

  @NonNull
  public final ViewEditorLayersMenuBinding toolbarLayers;

  @NonNull
  public final ViewEditorLayersListBinding toolbarLayersList;

  @NonNull
  public final ConstraintLayout topEditorMenu;

  /**
   * Typed as the app's EditorTransparentBackgroundView, so the layout must declare that class, or
   * a subclass, for this id.
   */
  @NonNull
  public final EditorTransparentBackgroundView transparentPlaceholder;

  @NonNull
  public final LinearLayout undoRedoContainer;

  /**
   * Arguments are positional, and many share a type (ConstraintLayout, FrameLayout, ImageView,
   * View). Swapping two in the call from bind would still compile and silently mislabel views, so
   * this order and bind's argument order must match.
   */
  private FragmentEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropPreview, @NonNull FrameLayout bottomPanel,
      @NonNull ConstraintLayout btnEditorBack, @NonNull CardView btnExportResult,
      @NonNull CardView btnMoreMenu, @NonNull ConstraintLayout btnOperationRedo,
      @NonNull ConstraintLayout btnOperationUndo, @NonNull FrameLayout canvasFrame,
      @NonNull CardView canvasLimitFrame, @NonNull FragmentDrawingPanelBinding drawingPanel,
      @NonNull RasmView drawingRasmView, @NonNull ImageView guideOverlayImage,
      @NonNull ImageView imageView18, @NonNull FrameLayout inlineEditBottomMenu,
      @NonNull FrameLayout inlineEditToolbarContainer,
      @NonNull ConstraintLayout layersContainer, @NonNull ConstraintLayout overlay,
      @NonNull LinearLayout popupCenterPoint, @NonNull TextView previewHintLabel,
      @NonNull FrameLayout rootCanvas, @NonNull ConstraintLayout rootCanvasContainer,
      @NonNull TextView rotate3dHintLabel, @NonNull FragmentRotate3dBinding rotate3dPanel,
      @NonNull View rotate3dTouchOverlay, @NonNull ViewEditorSlidePreviewContentBinding slideContentMenu,
      @NonNull ViewEditorSlideAddMenuBinding sliderLayerMenu,
      @NonNull View snapGuideHorizontal, @NonNull View snapGuideVertical,
      @NonNull ViewEditorLayersMenuBinding toolbarLayers,
      @NonNull ViewEditorLayersListBinding toolbarLayersList,
      @NonNull ConstraintLayout topEditorMenu,
      @NonNull EditorTransparentBackgroundView transparentPlaceholder,
      @NonNull LinearLayout undoRedoContainer) {
    this.rootView = rootView;
    this.backdropPreview = backdropPreview;
    this.bottomPanel = bottomPanel;
    this.btnEditorBack = btnEditorBack;
    this.btnExportResult = btnExportResult;
    this.btnMoreMenu = btnMoreMenu;
    this.btnOperationRedo = btnOperationRedo;
    this.btnOperationUndo = btnOperationUndo;
    this.canvasFrame = canvasFrame;
    this.canvasLimitFrame = canvasLimitFrame;
    this.drawingPanel = drawingPanel;
    this.drawingRasmView = drawingRasmView;
    this.guideOverlayImage = guideOverlayImage;
    this.imageView18 = imageView18;
    this.inlineEditBottomMenu = inlineEditBottomMenu;
    this.inlineEditToolbarContainer = inlineEditToolbarContainer;
    this.layersContainer = layersContainer;
    this.overlay = overlay;
    this.popupCenterPoint = popupCenterPoint;
    this.previewHintLabel = previewHintLabel;
    this.rootCanvas = rootCanvas;
    this.rootCanvasContainer = rootCanvasContainer;
    this.rotate3dHintLabel = rotate3dHintLabel;
    this.rotate3dPanel = rotate3dPanel;
    this.rotate3dTouchOverlay = rotate3dTouchOverlay;
    this.slideContentMenu = slideContentMenu;
    this.sliderLayerMenu = sliderLayerMenu;
    this.snapGuideHorizontal = snapGuideHorizontal;
    this.snapGuideVertical = snapGuideVertical;
    this.toolbarLayers = toolbarLayers;
    this.toolbarLayersList = toolbarLayersList;
    this.topEditorMenu = topEditorMenu;
    this.transparentPlaceholder = transparentPlaceholder;
    this.undoRedoContainer = undoRedoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is also the view produced by inflate.
    return rootView;
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Parent then only supplies layout
    // params, and bind receives the inflated root rather than parent, which inflate would return
    // if it attached.
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of this layout; it is cast only at the end,
   * after every lookup has passed.
   */
  @NonNull
  public static FragmentEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Uses the same labeled-block scheme as the drawing panel: id is set before each search, and a
    // null result breaks out with id still set. For example, with guideOverlayImage absent, the
    // lookups from backdropPreview through drawingRasmView succeed, id holds
    // R.id.guideOverlayImage at the break, and the views after it are never searched.
    missingId: {
      id = R.id.backdropPreview;
      ImageView backdropPreview = ViewBindings.findChildViewById(rootView, id);
      if (backdropPreview == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btnEditorBack;
      ConstraintLayout btnEditorBack = ViewBindings.findChildViewById(rootView, id);
      if (btnEditorBack == null) {
        break missingId;
      }

      id = R.id.btnExportResult;
      CardView btnExportResult = ViewBindings.findChildViewById(rootView, id);
      if (btnExportResult == null) {
        break missingId;
      }

      id = R.id.btnMoreMenu;
      CardView btnMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreMenu == null) {
        break missingId;
      }

      id = R.id.btnOperationRedo;
      ConstraintLayout btnOperationRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnOperationRedo == null) {
        break missingId;
      }

      id = R.id.btnOperationUndo;
      ConstraintLayout btnOperationUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnOperationUndo == null) {
        break missingId;
      }

      id = R.id.canvasFrame;
      FrameLayout canvasFrame = ViewBindings.findChildViewById(rootView, id);
      if (canvasFrame == null) {
        break missingId;
      }

      id = R.id.canvasLimitFrame;
      CardView canvasLimitFrame = ViewBindings.findChildViewById(rootView, id);
      if (canvasLimitFrame == null) {
        break missingId;
      }

      id = R.id.drawingPanel;
      // Found as a plain View because only its binding is stored; FragmentDrawingPanelBinding.bind
      // then casts it to FrameLayout.
      View drawingPanel = ViewBindings.findChildViewById(rootView, id);
      if (drawingPanel == null) {
        break missingId;
      }
      // Runs before the outer lookups continue, and searches only below the drawingPanel view. An
      // absent child there throws from that nested bind, naming the inner id, and the views after
      // drawingPanel here are never checked.
      FragmentDrawingPanelBinding binding_drawingPanel = FragmentDrawingPanelBinding.bind(drawingPanel);

      id = R.id.drawingRasmView;
      RasmView drawingRasmView = ViewBindings.findChildViewById(rootView, id);
      if (drawingRasmView == null) {
        break missingId;
      }

      id = R.id.guideOverlayImage;
      ImageView guideOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (guideOverlayImage == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.inlineEditBottomMenu;
      FrameLayout inlineEditBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (inlineEditBottomMenu == null) {
        break missingId;
      }

      id = R.id.inlineEditToolbarContainer;
      FrameLayout inlineEditToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineEditToolbarContainer == null) {
        break missingId;
      }

      id = R.id.layersContainer;
      ConstraintLayout layersContainer = ViewBindings.findChildViewById(rootView, id);
      if (layersContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.popup_center_point;
      LinearLayout popupCenterPoint = ViewBindings.findChildViewById(rootView, id);
      if (popupCenterPoint == null) {
        break missingId;
      }

      id = R.id.previewHintLabel;
      TextView previewHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewHintLabel == null) {
        break missingId;
      }

      id = R.id.rootCanvas;
      FrameLayout rootCanvas = ViewBindings.findChildViewById(rootView, id);
      if (rootCanvas == null) {
        break missingId;
      }

      id = R.id.rootCanvasContainer;
      ConstraintLayout rootCanvasContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootCanvasContainer == null) {
        break missingId;
      }

      id = R.id.rotate3dHintLabel;
      TextView rotate3dHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (rotate3dHintLabel == null) {
        break missingId;
      }

      id = R.id.rotate3dPanel;
      View rotate3dPanel = ViewBindings.findChildViewById(rootView, id);
      if (rotate3dPanel == null) {
        break missingId;
      }
      // Same nested pattern; if this bind throws, slideContentMenu and every later id are not
      // reached.
      FragmentRotate3dBinding binding_rotate3dPanel = FragmentRotate3dBinding.bind(rotate3dPanel);

      id = R.id.rotate3dTouchOverlay;
      View rotate3dTouchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rotate3dTouchOverlay == null) {
        break missingId;
      }

      id = R.id.slideContentMenu;
      View slideContentMenu = ViewBindings.findChildViewById(rootView, id);
      if (slideContentMenu == null) {
        break missingId;
      }
      ViewEditorSlidePreviewContentBinding binding_slideContentMenu = ViewEditorSlidePreviewContentBinding.bind(slideContentMenu);

      id = R.id.sliderLayerMenu;
      View sliderLayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayerMenu == null) {
        break missingId;
      }
      ViewEditorSlideAddMenuBinding binding_sliderLayerMenu = ViewEditorSlideAddMenuBinding.bind(sliderLayerMenu);

      id = R.id.snapGuideHorizontal;
      View snapGuideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (snapGuideHorizontal == null) {
        break missingId;
      }

      id = R.id.snapGuideVertical;
      View snapGuideVertical = ViewBindings.findChildViewById(rootView, id);
      if (snapGuideVertical == null) {
        break missingId;
      }

      id = R.id.toolbarLayers;
      View toolbarLayers = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayers == null) {
        break missingId;
      }
      ViewEditorLayersMenuBinding binding_toolbarLayers = ViewEditorLayersMenuBinding.bind(toolbarLayers);

      id = R.id.toolbarLayersList;
      View toolbarLayersList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayersList == null) {
        break missingId;
      }
      ViewEditorLayersListBinding binding_toolbarLayersList = ViewEditorLayersListBinding.bind(toolbarLayersList);

      id = R.id.topEditorMenu;
      ConstraintLayout topEditorMenu = ViewBindings.findChildViewById(rootView, id);
      if (topEditorMenu == null) {
        break missingId;
      }

      id = R.id.transparentPlaceholder;
      EditorTransparentBackgroundView transparentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (transparentPlaceholder == null) {
        break missingId;
      }

      id = R.id.undoRedoContainer;
      LinearLayout undoRedoContainer = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoContainer == null) {
        break missingId;
      }

      // Reached only after every lookup and nested bind above has succeeded. Nested layouts are
      // passed as their bindings, not as the raw views found for them.
      return new FragmentEditorBinding((ConstraintLayout) rootView, backdropPreview, bottomPanel,
          btnEditorBack, btnExportResult, btnMoreMenu, btnOperationRedo, btnOperationUndo,
          canvasFrame, canvasLimitFrame, binding_drawingPanel, drawingRasmView, guideOverlayImage,
          imageView18, inlineEditBottomMenu, inlineEditToolbarContainer, layersContainer, overlay,
          popupCenterPoint, previewHintLabel, rootCanvas, rootCanvasContainer, rotate3dHintLabel,
          binding_rotate3dPanel, rotate3dTouchOverlay, binding_slideContentMenu,
          binding_sliderLayerMenu, snapGuideHorizontal, snapGuideVertical, binding_toolbarLayers,
          binding_toolbarLayersList, topEditorMenu, transparentPlaceholder, undoRedoContainer);
    }
    // Resolves id through the root's Resources, so the message carries the resource name of the
    // first absent view rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it leaves bind and inflate without any throws clause; a
    // caller that wants to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
