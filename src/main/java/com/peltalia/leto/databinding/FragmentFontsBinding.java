/*
 * Holds typed references to the views of the R.layout.fragment_fonts layout, each found once in an
 * inflated view tree. Both inflate methods build that tree and pass its root to bind. bind looks
 * up each required id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. When every lookup succeeds, the private constructor stores
 * the views in final public fields, and the root ConstraintLayout returned by getRoot is the view
 * a caller puts on screen.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;
import com.peltalia.leto.features.fonts.presentation.views.FloatingCloudsView;
import com.peltalia.leto.features.utils.view.TopFadingRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.vanniktech.emoji.EmojiTextView;

/**
 * Has no mutable state: every field is final and set once in the constructor. One instance keeps
 * pointing at the same view objects for as long as it is held, even if those views are later
 * detached.
 */
public final class FragmentFontsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot, as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFontBtn;

  @NonNull
  public final TextView backgroundTitle;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final LinearLayout collageBtn;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  /**
   * Declared with the TopFadingRecyclerView type, so bind requires the view with id content_list
   * to be that class or a subclass. A plain RecyclerView under that id fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TopFadingRecyclerView contentList;

  @NonNull
  public final TextView contentSectionTitle;

  @NonNull
  public final ConstraintLayout contentState;

  @NonNull
  public final LinearLayout createNewProjectBtn;

  @NonNull
  public final LinearLayout cutBack;

  @NonNull
  public final LinearLayout emptyContentList;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final ConstraintLayout errorState;

  @NonNull
  public final TextView errorTitleText;

  @NonNull
  public final ConstraintLayout favoritesBackdropContainer;

  @NonNull
  public final ConstraintLayout favoritesBackdropInnerContainer;

  @NonNull
  public final LinearLayout favoritesEmpty;

  @NonNull
  public final MaterialCardView filterToggleBtn;

  @NonNull
  public final ImageView filterToggleIcon;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FloatingCloudsView mainAnimatedBackground;

  /**
   * Unlike content_list, this list is typed as a plain RecyclerView, so any RecyclerView subclass
   * under id preview_list binds.
   */
  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout projectButtons;

  @NonNull
  public final HorizontalScrollView projectButtonsScroll;

  @NonNull
  public final LinearLayout projectsBtn;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final MaterialCardView searchToggleBtn;

  @NonNull
  public final ImageView searchToggleIcon;

  /**
   * A ConstraintLayout helper rather than a visible widget, but it is still a View with an id, so
   * bind finds and requires it like the others.
   */
  @NonNull
  public final Barrier sectionBottomBarrier;

  @NonNull
  public final ConstraintLayout sectionHeaderRow;

  @NonNull
  public final MaterialCardView settingsBtn;

  @NonNull
  public final ImageView settingsIcon;

  /**
   * Typed as the emoji library's EmojiTextView, so the layout must use that class for textView8.
   * Fields declared as TextView accept any TextView subclass.
   */
  @NonNull
  public final EmojiTextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView updateButton;

  @NonNull
  public final ConstraintLayout waitState;

  private FragmentFontsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addFontBtn,
      @NonNull TextView backgroundTitle, @NonNull ImageView clearSearchText,
      @NonNull LinearLayout collageBtn, @NonNull ConstraintLayout constraintLayout13,
      @NonNull TopFadingRecyclerView contentList, @NonNull TextView contentSectionTitle,
      @NonNull ConstraintLayout contentState, @NonNull LinearLayout createNewProjectBtn,
      @NonNull LinearLayout cutBack, @NonNull LinearLayout emptyContentList,
      @NonNull TextView errorMessageText, @NonNull ConstraintLayout errorState,
      @NonNull TextView errorTitleText, @NonNull ConstraintLayout favoritesBackdropContainer,
      @NonNull ConstraintLayout favoritesBackdropInnerContainer,
      @NonNull LinearLayout favoritesEmpty, @NonNull MaterialCardView filterToggleBtn,
      @NonNull ImageView filterToggleIcon, @NonNull ConstraintLayout header,
      @NonNull ImageView imageView6, @NonNull TextView loadingText,
      @NonNull FloatingCloudsView mainAnimatedBackground, @NonNull RecyclerView previewList,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout projectButtons,
      @NonNull HorizontalScrollView projectButtonsScroll, @NonNull LinearLayout projectsBtn,
      @NonNull ConstraintLayout searchContainer, @NonNull EditText searchEditText,
      @NonNull MaterialCardView searchToggleBtn, @NonNull ImageView searchToggleIcon,
      @NonNull Barrier sectionBottomBarrier, @NonNull ConstraintLayout sectionHeaderRow,
      @NonNull MaterialCardView settingsBtn, @NonNull ImageView settingsIcon,
      @NonNull EmojiTextView textView8, @NonNull TextView textView9, @NonNull TextView title,
      @NonNull MaterialCardView updateButton, @NonNull ConstraintLayout waitState) {
    // Stores references only; no view is created, copied or configured here.
    this.rootView = rootView;
    this.addFontBtn = addFontBtn;
    this.backgroundTitle = backgroundTitle;
    this.clearSearchText = clearSearchText;
    this.collageBtn = collageBtn;
    this.constraintLayout13 = constraintLayout13;
    this.contentList = contentList;
    this.contentSectionTitle = contentSectionTitle;
    this.contentState = contentState;
    this.createNewProjectBtn = createNewProjectBtn;
    this.cutBack = cutBack;
    this.emptyContentList = emptyContentList;
    this.errorMessageText = errorMessageText;
    this.errorState = errorState;
    this.errorTitleText = errorTitleText;
    this.favoritesBackdropContainer = favoritesBackdropContainer;
    this.favoritesBackdropInnerContainer = favoritesBackdropInnerContainer;
    this.favoritesEmpty = favoritesEmpty;
    this.filterToggleBtn = filterToggleBtn;
    this.filterToggleIcon = filterToggleIcon;
    this.header = header;
    this.imageView6 = imageView6;
    this.loadingText = loadingText;
    this.mainAnimatedBackground = mainAnimatedBackground;
    this.previewList = previewList;
    this.progressBar = progressBar;
    this.projectButtons = projectButtons;
    this.projectButtonsScroll = projectButtonsScroll;
    this.projectsBtn = projectsBtn;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchToggleBtn = searchToggleBtn;
    this.searchToggleIcon = searchToggleIcon;
    this.sectionBottomBarrier = sectionBottomBarrier;
    this.sectionHeaderRow = sectionHeaderRow;
    this.settingsBtn = settingsBtn;
    this.settingsIcon = settingsIcon;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.title = title;
    this.updateButton = updateButton;
    this.waitState = waitState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container.
   * The caller must add getRoot to a ViewGroup itself before it is laid out.
   */
  @NonNull
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * directly. With a null parent and false, it behaves like the single-argument inflate.
   */
  @NonNull
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent while leaving attachment to the next step. As a result the root view, not
    // the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_fonts, parent, false);
    if (attachToParent) {
      // Attaches after inflation but before bind, so a later missing-view exception leaves the
      // inflated tree already added to parent.
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so its lookups search the tree just created.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry all 41 required ids. Otherwise an
   * exception is thrown and no binding is returned.
   */
  @NonNull
  public static FragmentFontsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each local declared inside the block is in scope only there, so the constructor call must
    // sit at its end. The code after the block runs only when a break left id set to the view that
    // was not found.
    missingId: {
      // Lookups run in constructor-parameter order and stop at the first null, so each call
      // reports only one missing id. If both cutBack and title are absent, the message names
      // cutBack because it is checked first.
      id = R.id.addFontBtn;
      // The generic lookup casts to the declared local type. A view that exists under this id but
      // has an unrelated class throws ClassCastException here instead of the missing-view error.
      LinearLayout addFontBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFontBtn == null) {
        break missingId;
      }

      id = R.id.background_title;
      TextView backgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTitle == null) {
        break missingId;
      }

      id = R.id.clearSearchText;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.collageBtn;
      LinearLayout collageBtn = ViewBindings.findChildViewById(rootView, id);
      if (collageBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.content_list;
      TopFadingRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.contentSectionTitle;
      TextView contentSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionTitle == null) {
        break missingId;
      }

      id = R.id.contentState;
      ConstraintLayout contentState = ViewBindings.findChildViewById(rootView, id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.createNewProjectBtn;
      LinearLayout createNewProjectBtn = ViewBindings.findChildViewById(rootView, id);
      if (createNewProjectBtn == null) {
        break missingId;
      }

      id = R.id.cutBack;
      LinearLayout cutBack = ViewBindings.findChildViewById(rootView, id);
      if (cutBack == null) {
        break missingId;
      }

      id = R.id.emptyContentList;
      LinearLayout emptyContentList = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentList == null) {
        break missingId;
      }

      id = R.id.errorMessageText;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.errorState;
      ConstraintLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.errorTitleText;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.favoritesBackdropContainer;
      ConstraintLayout favoritesBackdropContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesBackdropContainer == null) {
        break missingId;
      }

      id = R.id.favoritesBackdropInnerContainer;
      ConstraintLayout favoritesBackdropInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesBackdropInnerContainer == null) {
        break missingId;
      }

      id = R.id.favoritesEmpty;
      LinearLayout favoritesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmpty == null) {
        break missingId;
      }

      id = R.id.filterToggleBtn;
      MaterialCardView filterToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterToggleBtn == null) {
        break missingId;
      }

      id = R.id.filterToggleIcon;
      ImageView filterToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterToggleIcon == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.mainAnimatedBackground;
      FloatingCloudsView mainAnimatedBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainAnimatedBackground == null) {
        break missingId;
      }

      id = R.id.preview_list;
      RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
      if (previewList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.project_buttons;
      LinearLayout projectButtons = ViewBindings.findChildViewById(rootView, id);
      if (projectButtons == null) {
        break missingId;
      }

      id = R.id.projectButtonsScroll;
      HorizontalScrollView projectButtonsScroll = ViewBindings.findChildViewById(rootView, id);
      if (projectButtonsScroll == null) {
        break missingId;
      }

      id = R.id.projectsBtn;
      LinearLayout projectsBtn = ViewBindings.findChildViewById(rootView, id);
      if (projectsBtn == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchToggleBtn;
      MaterialCardView searchToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchToggleBtn == null) {
        break missingId;
      }

      id = R.id.searchToggleIcon;
      ImageView searchToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchToggleIcon == null) {
        break missingId;
      }

      id = R.id.sectionBottomBarrier;
      Barrier sectionBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottomBarrier == null) {
        break missingId;
      }

      id = R.id.sectionHeaderRow;
      ConstraintLayout sectionHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderRow == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      MaterialCardView settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.textView8;
      EmojiTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateButton;
      MaterialCardView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 41 views were found, and the block ends by
      // returning instead of falling through to the throw.
      id = R.id.waitState;
      ConstraintLayout waitState = ViewBindings.findChildViewById(rootView, id);
      if (waitState == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass. A non-ConstraintLayout root with every child
      // present fails here with ClassCastException, while one missing a child fails earlier with
      // the NullPointerException.
      return new FragmentFontsBinding((ConstraintLayout) rootView, addFontBtn, backgroundTitle,
          clearSearchText, collageBtn, constraintLayout13, contentList, contentSectionTitle,
          contentState, createNewProjectBtn, cutBack, emptyContentList, errorMessageText,
          errorState, errorTitleText, favoritesBackdropContainer, favoritesBackdropInnerContainer,
          favoritesEmpty, filterToggleBtn, filterToggleIcon, header, imageView6, loadingText,
          mainAnimatedBackground, previewList, progressBar, projectButtons, projectButtonsScroll,
          projectsBtn, searchContainer, searchEditText, searchToggleBtn, searchToggleIcon,
          sectionBottomBarrier, sectionHeaderRow, settingsBtn, settingsIcon, textView8, textView9,
          title, updateButton, waitState);
    }
    // Turns the numeric id that caused the break into its full resource name for the message, for
    // example a name ending in id/cutBack when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also see layout mismatches; no
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
