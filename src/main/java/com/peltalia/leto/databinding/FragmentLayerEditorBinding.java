/*
 * Binds the fragment_layer_editor layout to typed fields. inflate inflates the layout, and bind
 * looks up seven children by id, wraps three of them in their own binding objects and hands
 * everything to the private constructor. A missing child stops bind with a NullPointerException
 * naming the first id not found, so an instance exists only when every lookup succeeded.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

public final class FragmentLayerEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerSlide;

  @NonNull
  public final LinearLayout createContent;

  /**
   * This field and the next two hold binding objects built from the views with ids stateEditTool,
   * statePickContent and stateViewContent, so the inner views of those layouts are reached through
   * them.
   */
  @NonNull
  public final ViewLayerEditorToolBinding stateEditTool;

  @NonNull
  public final ViewLayerEditorViewPackContentBinding statePickContent;

  @NonNull
  public final ViewLayerEditorContentListBinding stateViewContent;

  @NonNull
  public final RecyclerView toolsBtnList;

  @NonNull
  public final LinearLayout viewTool;

  private FragmentLayerEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerSlide, @NonNull LinearLayout createContent,
      @NonNull ViewLayerEditorToolBinding stateEditTool,
      @NonNull ViewLayerEditorViewPackContentBinding statePickContent,
      @NonNull ViewLayerEditorContentListBinding stateViewContent,
      @NonNull RecyclerView toolsBtnList, @NonNull LinearLayout viewTool) {
    this.rootView = rootView;
    this.containerSlide = containerSlide;
    this.createContent = createContent;
    this.stateEditTool = stateEditTool;
    this.statePickContent = statePickContent;
    this.stateViewContent = stateViewContent;
    this.toolsBtnList = toolsBtnList;
    this.viewTool = viewTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs, while
    // a non-null parent still supplies layout params. Attaching, if asked for, is done by hand
    // next.
    View root = inflater.inflate(R.layout.fragment_layer_editor, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayerEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so at a break it names the view that failed. For
      // example, if createContent is absent, the break leaves id at R.id.createContent.
      id = R.id.containerSlide;
      ConstraintLayout containerSlide = ViewBindings.findChildViewById(rootView, id);
      if (containerSlide == null) {
        break missingId;
      }

      id = R.id.createContent;
      LinearLayout createContent = ViewBindings.findChildViewById(rootView, id);
      if (createContent == null) {
        break missingId;
      }

      id = R.id.stateEditTool;
      View stateEditTool = ViewBindings.findChildViewById(rootView, id);
      if (stateEditTool == null) {
        break missingId;
      }
      // The included layout is bound at once, before the next lookup, so anything its bind throws
      // surfaces ahead of the checks on later ids.
      ViewLayerEditorToolBinding binding_stateEditTool = ViewLayerEditorToolBinding.bind(stateEditTool);

      id = R.id.statePickContent;
      View statePickContent = ViewBindings.findChildViewById(rootView, id);
      if (statePickContent == null) {
        break missingId;
      }
      ViewLayerEditorViewPackContentBinding binding_statePickContent = ViewLayerEditorViewPackContentBinding.bind(statePickContent);

      id = R.id.stateViewContent;
      View stateViewContent = ViewBindings.findChildViewById(rootView, id);
      if (stateViewContent == null) {
        break missingId;
      }
      ViewLayerEditorContentListBinding binding_stateViewContent = ViewLayerEditorContentListBinding.bind(stateViewContent);

      id = R.id.tools_btn_list;
      RecyclerView toolsBtnList = ViewBindings.findChildViewById(rootView, id);
      if (toolsBtnList == null) {
        break missingId;
      }

      id = R.id.viewTool;
      LinearLayout viewTool = ViewBindings.findChildViewById(rootView, id);
      if (viewTool == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after all lookups passed.
      return new FragmentLayerEditorBinding((ConstraintLayout) rootView, containerSlide,
          createContent, binding_stateEditTool, binding_statePickContent, binding_stateViewContent,
          toolsBtnList, viewTool);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
