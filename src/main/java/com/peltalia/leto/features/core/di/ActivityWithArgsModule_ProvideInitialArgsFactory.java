/*
 * Supplies the initial Parcelable arguments ARG for an activity by handing the activity from
 * activityProvider to ActivityWithArgsModule.provideInitialArgs. get() resolves the activity and
 * calls the module every time, so two injections make two module calls rather than sharing a
 * stored value.
 */
package com.peltalia.leto.features.core.di;

import android.os.Parcelable;

import com.peltalia.leto.features.core.presentation.BaseActivity;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWithArgsModule_ProvideInitialArgsFactory<A extends BaseActivity<VM, S>, VM extends BaseViewModel<S>, S extends BaseState, ARG extends Parcelable> implements Factory<ARG> {
  private final ActivityWithArgsModule<A, VM, S, ARG> module;

  private final Provider<A> activityProvider;

  public ActivityWithArgsModule_ProvideInitialArgsFactory(
      ActivityWithArgsModule<A, VM, S, ARG> module, Provider<A> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static <A extends BaseActivity<VM, S>, VM extends BaseViewModel<S>, S extends BaseState, ARG extends Parcelable> ActivityWithArgsModule_ProvideInitialArgsFactory<A, VM, S, ARG> create(
      ActivityWithArgsModule<A, VM, S, ARG> module, Provider<A> activityProvider) {
    return new ActivityWithArgsModule_ProvideInitialArgsFactory<A, VM, S, ARG>(module, activityProvider);
  }

  /**
   * The module's value is passed back as is, with no null check around it, so a null ARG is
   * allowed through to the injection site.
   */
  public static <A extends BaseActivity<VM, S>, VM extends BaseViewModel<S>, S extends BaseState, ARG extends Parcelable> ARG provideInitialArgs(
      ActivityWithArgsModule<A, VM, S, ARG> instance, A activity) {
    return instance.provideInitialArgs(activity);
  }

  @Override
  public ARG get() {
    // The activity is fetched before the module is reached, so a failure in activityProvider stops
    // the call before provideInitialArgs runs.
    return provideInitialArgs(module, activityProvider.get());
  }
}
