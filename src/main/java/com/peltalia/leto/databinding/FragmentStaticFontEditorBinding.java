/*
 * Binds the inflated static font editor layout to typed, final references, so callers reach each
 * view through a field instead of repeated id lookups. Either inflate overload inflates the layout
 * without attaching it and hands the root to bind. bind looks up every required child by id, stops
 * at the first one that is absent, and otherwise passes them all to the private constructor. The
 * root is a ConstraintLayoutWithKeyboardTracking, exposed both through getRoot and through the
 * editorRoot field. The toolbarMain subtree is wrapped in its own nested binding. All references
 * are fixed at construction, so an instance always reflects the single view tree it was bound to.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.fonts.presentation.editors.views.ConstraintLayoutWithKeyboardTracking;
import com.peltalia.leto.features.fonts.presentation.editors.views.InputStaticTextView;
import com.peltalia.leto.features.fonts.presentation.editors.views.StaticFontDistancePickerView;
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas;
import com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every public field is
 * final and non-null once constructed, because bind never builds an instance while any required
 * view is missing.
 */
public final class FragmentStaticFontEditorBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object as editorRoot, because bind
   * fills both from the root view passed in.
   */
  @NonNull
  private final ConstraintLayoutWithKeyboardTracking rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ConstraintLayout bottomMenu;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final ConstraintLayout colorOverlayRoot;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayoutWithKeyboardTracking editorRoot;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final TextView fontNameTitle;

  @NonNull
  public final VerticalFontSizeSeekBar fontSizeSlider;

  @NonNull
  public final ImageButton howToBtn;

  @NonNull
  public final ScrollView imageScroll;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final InputStaticTextView inputResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView saveEditorBtn;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final RelativeLayout sharePanel;

  @NonNull
  public final TextRenderCanvas stRender;

  @NonNull
  public final LinearLayout targetDot;

  @NonNull
  public final EditText testInput;

  @NonNull
  public final ImageView textCanvas;

  @NonNull
  public final TextView textStub;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final StaticFontDistancePickerView toolbarChangeDistRoot;

  /**
   * A nested binding rather than a view, built by ViewToolbarMainBinding.bind from the child with
   * the toolbarMain id; its views are reached through that binding's own fields.
   */
  @NonNull
  public final ViewToolbarMainBinding toolbarMain;

  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final ConstraintLayout transparentBackground;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * argument order must match the call in bind exactly: many parameters share a type, such as the
   * seven ConstraintLayouts, and a swap would compile yet wire the wrong views.
   */
  private FragmentStaticFontEditorBinding(
      @NonNull ConstraintLayoutWithKeyboardTracking rootView, @NonNull ImageButton backBtn,
      @NonNull ConstraintLayout bottomMenu, @NonNull ImageView clearBtn,
      @NonNull ConstraintLayout colorOverlayRoot, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayoutWithKeyboardTracking editorRoot, @NonNull ImageView favoriteBtn,
      @NonNull TextView fontNameTitle, @NonNull VerticalFontSizeSeekBar fontSizeSlider,
      @NonNull ImageButton howToBtn, @NonNull ScrollView imageScroll,
      @NonNull ImageView imageView11, @NonNull InputStaticTextView inputResult,
      @NonNull ProgressBar progressBar, @NonNull CardView saveEditorBtn,
      @NonNull ImageButton shareBtn, @NonNull RelativeLayout sharePanel,
      @NonNull TextRenderCanvas stRender, @NonNull LinearLayout targetDot,
      @NonNull EditText testInput, @NonNull ImageView textCanvas, @NonNull TextView textStub,
      @NonNull TextView textView29, @NonNull StaticFontDistancePickerView toolbarChangeDistRoot,
      @NonNull ViewToolbarMainBinding toolbarMain, @NonNull ConstraintLayout toolbarRoot,
      @NonNull ConstraintLayout transparentBackground) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomMenu = bottomMenu;
    this.clearBtn = clearBtn;
    this.colorOverlayRoot = colorOverlayRoot;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.editorRoot = editorRoot;
    this.favoriteBtn = favoriteBtn;
    this.fontNameTitle = fontNameTitle;
    this.fontSizeSlider = fontSizeSlider;
    this.howToBtn = howToBtn;
    this.imageScroll = imageScroll;
    this.imageView11 = imageView11;
    this.inputResult = inputResult;
    this.progressBar = progressBar;
    this.saveEditorBtn = saveEditorBtn;
    this.shareBtn = shareBtn;
    this.sharePanel = sharePanel;
    this.stRender = stRender;
    this.targetDot = targetDot;
    this.testInput = testInput;
    this.textCanvas = textCanvas;
    this.textStub = textStub;
    this.textView29 = textView29;
    this.toolbarChangeDistRoot = toolbarChangeDistRoot;
    this.toolbarMain = toolbarMain;
    this.toolbarRoot = toolbarRoot;
    this.transparentBackground = transparentBackground;
  }

  /**
   * Returns the narrowed root type, so callers get a ConstraintLayoutWithKeyboardTracking without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayoutWithKeyboardTracking getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticFontEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout attributes are not turned into layout params, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticFontEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent; the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_static_font_editor, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so bind sees the same tree in both cases.
    return bind(root);
  }

  /**
   * Resolves each required child with ViewBindings.findChildViewById, which searches the children
   * of rootView and returns null for an id it cannot find. rootView must be a
   * ConstraintLayoutWithKeyboardTracking, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentStaticFontEditorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. Checks run in
    // field order and stop at the first gap. For example, if backBtn is found but bottomMenu is
    // not, id is R.id.bottomMenu and only that name is reported, even if later views are also
    // absent.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      ConstraintLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      // The layout id is snake case while the field is camel case; the lookup uses the id as
      // written.
      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.colorOverlayRoot;
      ConstraintLayout colorOverlayRoot = ViewBindings.findChildViewById(rootView, id);
      if (colorOverlayRoot == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // editorRoot is taken by casting the root rather than by lookup, because the child search
      // does not return the root view itself; no null check is needed since rootView is non-null.
      ConstraintLayoutWithKeyboardTracking editorRoot = (ConstraintLayoutWithKeyboardTracking) rootView;

      id = R.id.favoriteBtn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.fontNameTitle;
      TextView fontNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (fontNameTitle == null) {
        break missingId;
      }

      id = R.id.fontSizeSlider;
      VerticalFontSizeSeekBar fontSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSlider == null) {
        break missingId;
      }

      id = R.id.how_to_btn;
      ImageButton howToBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToBtn == null) {
        break missingId;
      }

      id = R.id.imageScroll;
      ScrollView imageScroll = ViewBindings.findChildViewById(rootView, id);
      if (imageScroll == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.inputResult;
      InputStaticTextView inputResult = ViewBindings.findChildViewById(rootView, id);
      if (inputResult == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveEditorBtn;
      CardView saveEditorBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveEditorBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_panel;
      RelativeLayout sharePanel = ViewBindings.findChildViewById(rootView, id);
      if (sharePanel == null) {
        break missingId;
      }

      id = R.id.stRender;
      TextRenderCanvas stRender = ViewBindings.findChildViewById(rootView, id);
      if (stRender == null) {
        break missingId;
      }

      id = R.id.targetDot;
      LinearLayout targetDot = ViewBindings.findChildViewById(rootView, id);
      if (targetDot == null) {
        break missingId;
      }

      id = R.id.testInput;
      EditText testInput = ViewBindings.findChildViewById(rootView, id);
      if (testInput == null) {
        break missingId;
      }

      id = R.id.textCanvas;
      ImageView textCanvas = ViewBindings.findChildViewById(rootView, id);
      if (textCanvas == null) {
        break missingId;
      }

      id = R.id.textStub;
      TextView textStub = ViewBindings.findChildViewById(rootView, id);
      if (textStub == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.toolbarChangeDistRoot;
      StaticFontDistancePickerView toolbarChangeDistRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChangeDistRoot == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      // Fetched as a plain View because the field holds a nested binding, not a widget.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      // Runs the nested binding's own bind on that subtree before toolbarRoot and
      // transparentBackground are checked, so any failure inside it surfaces first.
      ViewToolbarMainBinding binding_toolbarMain = ViewToolbarMainBinding.bind(toolbarMain);

      id = R.id.toolbarRoot;
      ConstraintLayout toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.transparentBackground;
      ConstraintLayout transparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (transparentBackground == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here for rootView, which
      // is the same object already held as editorRoot.
      return new FragmentStaticFontEditorBinding((ConstraintLayoutWithKeyboardTracking) rootView,
          backBtn, bottomMenu, clearBtn, colorOverlayRoot, constraintLayout, constraintLayout2,
          editorRoot, favoriteBtn, fontNameTitle, fontSizeSlider, howToBtn, imageScroll, imageView11,
          inputResult, progressBar, saveEditorBtn, shareBtn, sharePanel, stRender, targetDot,
          testInput, textCanvas, textStub, textView29, toolbarChangeDistRoot, binding_toolbarMain,
          toolbarRoot, transparentBackground);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view, for example ending in id/bottomMenu.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here at bind time, rather than later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
