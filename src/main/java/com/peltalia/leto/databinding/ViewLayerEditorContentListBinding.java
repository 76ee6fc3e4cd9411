/*
 * Holds typed references to the fourteen named views of the view_layer_editor_content_list layout,
 * whose root is a ConstraintLayout. Both inflate overloads create the layout and pass its root to
 * bind. bind can also be called directly on a view inflated elsewhere. It looks up each required
 * child by id in a fixed order and hands them all, with the root, to the private constructor. The
 * first id that cannot be found ends the process with a NullPointerException naming that id. All
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class ViewLayerEditorContentListBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnLayerClear;

  @NonNull
  public final ImageButton btnMaskModeToggle;

  @NonNull
  public final TextView cancelInputMode;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final RecyclerView colorPaletteList;

  @NonNull
  public final TextView colorPaletteTitle;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView textView37;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null before calling here.
   */
  private ViewLayerEditorContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLayerClear, @NonNull ImageButton btnMaskModeToggle,
      @NonNull TextView cancelInputMode, @NonNull ImageView clearSearchText,
      @NonNull RecyclerView colorPaletteList, @NonNull TextView colorPaletteTitle,
      @NonNull RecyclerView contentList, @NonNull ImageView imageView26,
      @NonNull ImageView imageView6, @NonNull LinearLayout linearLayout4,
      @NonNull ConstraintLayout searchContainer, @NonNull EditText searchEditText,
      @NonNull RecyclerView tagsList, @NonNull TextView textView37) {
    this.rootView = rootView;
    this.btnLayerClear = btnLayerClear;
    this.btnMaskModeToggle = btnMaskModeToggle;
    this.cancelInputMode = cancelInputMode;
    this.clearSearchText = clearSearchText;
    this.colorPaletteList = colorPaletteList;
    this.colorPaletteTitle = colorPaletteTitle;
    this.contentList = contentList;
    this.imageView26 = imageView26;
    this.imageView6 = imageView6;
    this.linearLayout4 = linearLayout4;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.tagsList = tagsList;
    this.textView37 = textView37;
  }

  /**
   * Returns the same view object that was passed to bind, already narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout parameters from a parent and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ViewLayerEditorContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerEditorContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout parameters
    // for the root. With attach set, LayoutInflater would return the parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.view_layer_editor_content_list, parent, false);
    // Attaching happens here by hand, so a null parent combined with attachToParent true throws a
    // NullPointerException; callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's children for each required id. rootView itself must be a ConstraintLayout,
   * or the cast in the return statement throws a ClassCastException.
   */
  @NonNull
  public static ViewLayerEditorContentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one shared error path. id is written before
    // each lookup, so after a break it holds exactly the id that was not found.
    missingId: {
      // Example: if both btnLayerClear and searchEditText were absent, the break happens at this
      // first step, and only btnLayerClear's name appears in the message.
      id = R.id.btnLayerClear;
      ConstraintLayout btnLayerClear = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerClear == null) {
        break missingId;
      }

      id = R.id.btnMaskModeToggle;
      ImageButton btnMaskModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnMaskModeToggle == null) {
        break missingId;
      }

      id = R.id.cancelInputMode;
      TextView cancelInputMode = ViewBindings.findChildViewById(rootView, id);
      if (cancelInputMode == null) {
        break missingId;
      }

      id = R.id.clearSearchText;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.colorPaletteList;
      RecyclerView colorPaletteList = ViewBindings.findChildViewById(rootView, id);
      if (colorPaletteList == null) {
        break missingId;
      }

      id = R.id.colorPaletteTitle;
      TextView colorPaletteTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorPaletteTitle == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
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

      // The layout id is tags_list while the local and the field use tagsList; the error message
      // would show the tags_list resource name.
      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view, which is what lets every field
      // keep its @NonNull promise.
      return new ViewLayerEditorContentListBinding((ConstraintLayout) rootView, btnLayerClear,
          btnMaskModeToggle, cancelInputMode, clearSearchText, colorPaletteList, colorPaletteTitle,
          contentList, imageView26, imageView6, linearLayout4, searchContainer, searchEditText,
          tagsList, textView37);
    }
    // Turns the int id left by the failed step into its full resource name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than returning a partly filled binding, so a layout missing an id
    // is caught before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
