/*
 * Holds typed references to the children of the project list layout so that a screen can reach
 * them without doing its own lookups. A caller gets an instance in one of two ways: from inflate,
 * which builds R.layout.fragment_project_list and then hands the new root to bind, or from bind
 * directly on a view tree that already exists. bind checks every required child before the private
 * constructor runs, so each public field is non-null once an instance exists. An instance holds no
 * state beyond these final view references and the root returned by getRoot.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltalia.leto.R;

/**
 * A view binding for {@code R.layout.fragment_project_list}.
 */
public final class FragmentProjectListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout. bind casts the passed view to this type, so a root of any other class fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addFolder;

  @NonNull
  public final ConstraintLayout backBtn;

  @NonNull
  public final ConstraintLayout cancelEditBtn;

  @NonNull
  public final ConstraintLayout cancelEditBtn3;

  @NonNull
  public final ConstraintLayout cancelEditBtn4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final CardView createNewProject;

  @NonNull
  public final TextView curFolderName;

  @NonNull
  public final LinearLayout emptyPlaceholder;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  /**
   * Barrier is a ConstraintLayout helper rather than visible content, yet bind still requires it
   * to be present like any other child.
   */
  @NonNull
  public final Barrier leftButtonsBarrier;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout loadingPlaceholder;

  @NonNull
  public final ConstraintLayout moreBtn;

  @NonNull
  public final CardView projectOpsBtn;

  @NonNull
  public final RecyclerView projectsList;

  @NonNull
  public final Barrier rightButtonsBarrier;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView17;

  /**
   * Private, so bind is the only path to an instance. It receives every view already looked up and
   * null-checked, and only stores them, in the same order as the field declarations.
   */
  private FragmentProjectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addFolder, @NonNull ConstraintLayout backBtn,
      @NonNull ConstraintLayout cancelEditBtn, @NonNull ConstraintLayout cancelEditBtn3,
      @NonNull ConstraintLayout cancelEditBtn4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull CardView createNewProject, @NonNull TextView curFolderName,
      @NonNull LinearLayout emptyPlaceholder, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull Barrier leftButtonsBarrier,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout loadingPlaceholder,
      @NonNull ConstraintLayout moreBtn, @NonNull CardView projectOpsBtn,
      @NonNull RecyclerView projectsList, @NonNull Barrier rightButtonsBarrier,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.addFolder = addFolder;
    this.backBtn = backBtn;
    this.cancelEditBtn = cancelEditBtn;
    this.cancelEditBtn3 = cancelEditBtn3;
    this.cancelEditBtn4 = cancelEditBtn4;
    this.constraintLayout5 = constraintLayout5;
    this.createNewProject = createNewProject;
    this.curFolderName = curFolderName;
    this.emptyPlaceholder = emptyPlaceholder;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.leftButtonsBarrier = leftButtonsBarrier;
    this.linearLayout3 = linearLayout3;
    this.loadingPlaceholder = loadingPlaceholder;
    this.moreBtn = moreBtn;
    this.projectOpsBtn = projectOpsBtn;
    this.projectsList = projectsList;
    this.rightButtonsBarrier = rightButtonsBarrier;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView17 = textView17;
  }

  /**
   * Returns the view that was passed to bind. After inflate this is the top of the newly inflated
   * layout, not any parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. The inflated root
   * is left detached, and the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to LayoutInflater only so that the root's layout attributes are read
    // into the parent's LayoutParams type. Attachment is always false here and is done by hand
    // below, so the returned root is the layout's own root. If the inflater were asked to attach,
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_project_list, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in field declaration order and stops at the first one missing, so
   * the error names only that view even if several are absent. It works on any view tree whose
   * root is a ConstraintLayout holding these IDs, not only one produced by inflate.
   */
  @NonNull
  public static FragmentProjectListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; "id" then names the view that was not found.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call straight to the
    // error path. The block's end is never reached normally, because its last statement returns.
    missingId: {
      id = R.id.addFolder;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the ID; that null is what drives each break.
      ConstraintLayout addFolder = ViewBindings.findChildViewById(rootView, id);
      if (addFolder == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ConstraintLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancelEditBtn;
      ConstraintLayout cancelEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditBtn == null) {
        break missingId;
      }

      id = R.id.cancelEditBtn3;
      ConstraintLayout cancelEditBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditBtn3 == null) {
        break missingId;
      }

      id = R.id.cancelEditBtn4;
      ConstraintLayout cancelEditBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditBtn4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.createNewProject;
      CardView createNewProject = ViewBindings.findChildViewById(rootView, id);
      if (createNewProject == null) {
        break missingId;
      }

      id = R.id.curFolderName;
      TextView curFolderName = ViewBindings.findChildViewById(rootView, id);
      if (curFolderName == null) {
        break missingId;
      }

      id = R.id.emptyPlaceholder;
      LinearLayout emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.leftButtonsBarrier;
      Barrier leftButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.loadingPlaceholder;
      LinearLayout loadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ConstraintLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.projectOpsBtn;
      CardView projectOpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (projectOpsBtn == null) {
        break missingId;
      }

      id = R.id.projectsList;
      RecyclerView projectsList = ViewBindings.findChildViewById(rootView, id);
      if (projectsList == null) {
        break missingId;
      }

      id = R.id.rightButtonsBarrier;
      Barrier rightButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded. The cast of rootView happens only
      // here, so a wrong root type surfaces as ClassCastException even with every child present.
      return new FragmentProjectListBinding((ConstraintLayout) rootView, addFolder, backBtn,
          cancelEditBtn, cancelEditBtn3, cancelEditBtn4, constraintLayout5, createNewProject,
          curFolderName, emptyPlaceholder, imageView14, imageView15, leftButtonsBarrier,
          linearLayout3, loadingPlaceholder, moreBtn, projectOpsBtn, projectsList,
          rightButtonsBarrier, textView12, textView13, textView17);
    }
    // The full resource name, for example "com.peltalia.leto:id/backBtn", tells which layout
    // child to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the @NonNull return
    // contract. Callers therefore never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
