/*
 * Looks up the views of the fragment_calligraphy_editor layout once and holds them as typed final
 * fields, so callers don't repeat findViewById calls. The entry points are the two inflate
 * overloads and bind. Both inflate overloads end in bind, which looks up every required child by
 * ID and then calls the private constructor to store the results. If any child is missing, bind
 * throws before any instance exists. Every field of a returned instance therefore holds a found
 * view. The nested toolbar layout gets its own ViewToolbarMainBinding rather than a plain view.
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
import com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar;

/**
 * Instances are built only by bind, so a maintainer who adds a view to the layout must add a
 * field, a constructor parameter and a lookup step in bind.
 */
public final class FragmentCalligraphyEditorBinding implements ViewBinding {
  /**
   * Same object as editorRoot: bind passes its rootView argument, cast to this type, into both
   * slots.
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
   * Not found by ID. It is the inflated root itself, cast in bind, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayoutWithKeyboardTracking editorRoot;

  @NonNull
  public final TextView emptyTextStub;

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
  public final LinearLayout targetDot;

  @NonNull
  public final EditText testInput;

  @NonNull
  public final ConstraintLayout textOverlay;

  @NonNull
  public final TextView textRender;

  @NonNull
  public final ConstraintLayout textRenderContainer;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final StaticFontDistancePickerView toolbarChangeDistRoot;

  /**
   * A nested binding for the included toolbar layout, not a View. The toolbar's own children are
   * reached through its fields.
   */
  @NonNull
  public final ViewToolbarMainBinding toolbarMain;

  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final ConstraintLayout transparentBackground;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned a non-null view.
   */
  private FragmentCalligraphyEditorBinding(
      @NonNull ConstraintLayoutWithKeyboardTracking rootView, @NonNull ImageButton backBtn,
      @NonNull ConstraintLayout bottomMenu, @NonNull ImageView clearBtn,
      @NonNull ConstraintLayout colorOverlayRoot, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayoutWithKeyboardTracking editorRoot, @NonNull TextView emptyTextStub,
      @NonNull ImageView favoriteBtn, @NonNull TextView fontNameTitle,
      @NonNull VerticalFontSizeSeekBar fontSizeSlider, @NonNull ImageButton howToBtn,
      @NonNull ScrollView imageScroll, @NonNull ImageView imageView11,
      @NonNull InputStaticTextView inputResult, @NonNull ProgressBar progressBar,
      @NonNull CardView saveEditorBtn, @NonNull ImageButton shareBtn,
      @NonNull RelativeLayout sharePanel, @NonNull LinearLayout targetDot,
      @NonNull EditText testInput, @NonNull ConstraintLayout textOverlay,
      @NonNull TextView textRender, @NonNull ConstraintLayout textRenderContainer,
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
    this.emptyTextStub = emptyTextStub;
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
    this.targetDot = targetDot;
    this.testInput = testInput;
    this.textOverlay = textOverlay;
    this.textRender = textRender;
    this.textRenderContainer = textRenderContainer;
    this.textView29 = textView29;
    this.toolbarChangeDistRoot = toolbarChangeDistRoot;
    this.toolbarMain = toolbarMain;
    this.toolbarRoot = toolbarRoot;
    this.transparentBackground = transparentBackground;
  }

  /**
   * Narrows the View type declared by ViewBinding to the keyboard-tracking layout, so callers can
   * use that type's methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayoutWithKeyboardTracking getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Layout attributes on the root that depend on a
   * parent are not applied, and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentCalligraphyEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalligraphyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, and attaches
    // manually below. The parent is still passed so its layout parameters are built for the root.
    // Attaching here would make inflate return the parent instead, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_calligraphy_editor, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call below
    // fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached, so the lookups are the
    // same in both cases.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayoutWithKeyboardTracking.
   * Each child is searched by ID under rootView, and the checks run in the order below.
   */
  @NonNull
  public static FragmentCalligraphyEditorBinding bind(@NonNull View rootView) {
    // Keeps the ID of the most recent lookup, so the failure path after the block can name the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw. Only a run where all lookups succeed reaches the constructor.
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

      // Snake-case layout IDs map to camelCase fields: clear_btn becomes clearBtn, and likewise
      // how_to_btn, progress_bar, share_btn and share_panel.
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

      // Cast rather than looked up, so a root of another type throws ClassCastException here. That
      // only happens after the six lookups above have succeeded; an earlier missing view throws
      // NullPointerException first.
      ConstraintLayoutWithKeyboardTracking editorRoot = (ConstraintLayoutWithKeyboardTracking) rootView;

      id = R.id.emptyTextStub;
      TextView emptyTextStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextStub == null) {
        break missingId;
      }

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

      id = R.id.textOverlay;
      ConstraintLayout textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.textRender;
      TextView textRender = ViewBindings.findChildViewById(rootView, id);
      if (textRender == null) {
        break missingId;
      }

      id = R.id.textRenderContainer;
      ConstraintLayout textRenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (textRenderContainer == null) {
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
      // Fetched as a plain View because it is the root of an included layout. It is handed to that
      // layout's own bind on the next step.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's children itself, so a view missing inside the toolbar
      // is reported from that call and never reaches the throw at the end of this method.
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

      // The root is passed twice: as rootView for getRoot and, through the earlier cast, as
      // editorRoot.
      return new FragmentCalligraphyEditorBinding((ConstraintLayoutWithKeyboardTracking) rootView,
          backBtn, bottomMenu, clearBtn, colorOverlayRoot, constraintLayout, constraintLayout2,
          editorRoot, emptyTextStub, favoriteBtn, fontNameTitle, fontSizeSlider, howToBtn,
          imageScroll, imageView11, inputResult, progressBar, saveEditorBtn, shareBtn, sharePanel,
          targetDot, testInput, textOverlay, textRender, textRenderContainer, textView29,
          toolbarChangeDistRoot, binding_toolbarMain, toolbarRoot, transparentBackground);
    }
    // Converts the numeric ID into its resource name for the message. If clear_btn were missing,
    // id would still hold R.id.clear_btn, and the name would read as the resource package followed
    // by :id/clear_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as a NullPointerException rather than a
    // layout-specific error, and it fails at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
