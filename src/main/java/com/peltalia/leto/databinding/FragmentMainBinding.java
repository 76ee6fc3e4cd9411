/*
 * Declares a data-binding class for the fragment_main layout that exposes eight views, the binding
 * of one included layout and two bindable variables, title and showCategories. The setters are
 * abstract and left to a subclass, while the getters read the protected fields that subclass
 * writes. Every inflate and bind path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_main, using DataBindingUtil's default component when
 * none is given.
 */
package com.peltalia.leto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalia.leto.R;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView emptyContentList;

  /**
   * Holds the binding of an included layout rather than a plain view; its own views and state are
   * reached through it.
   */
  @NonNull
  public final ViewFavoritesEmptyBinding favoritesEmpty;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @Bindable
  protected boolean mShowCategories;

  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass tracks;
   * FragmentMainBindingImpl passes 1.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryList, ImageView clearSearchText, RecyclerView contentList,
      ImageView emptyContentList, ViewFavoritesEmptyBinding favoritesEmpty, ImageView imageView6,
      ProgressBar progressBar, ConstraintLayout searchContainer, EditText searchEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.clearSearchText = clearSearchText;
    this.contentList = contentList;
    this.emptyContentList = emptyContentList;
    this.favoritesEmpty = favoritesEmpty;
    this.imageView6 = imageView6;
    this.progressBar = progressBar;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  public abstract void setShowCategories(boolean showCategories);

  public boolean getShowCategories() {
    return mShowCategories;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_main, attaching it to root only when attachToRoot
    // is true, and returns the binding tied to the inflated layout.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for the view by the layout id; the cast
    // narrows its general result to this class.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
