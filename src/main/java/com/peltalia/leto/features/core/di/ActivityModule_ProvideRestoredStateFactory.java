/*
 * Supplies the restored state S to an activity's graph by passing the activity from
 * activityProvider to the ActivityModule's provideRestoredState. Each get() call fetches the
 * activity again and repeats the module call. Nothing is stored here, so any scoping comes from
 * whatever wraps this factory.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.presentation.BaseActivity;
import com.peltalia.leto.features.core.presentation.BaseState;
import com.peltalia.leto.features.core.presentation.BaseViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideRestoredStateFactory<A extends BaseActivity<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> implements Factory<S> {
  private final ActivityModule<A, VM, S> module;

  private final Provider<A> activityProvider;

  public ActivityModule_ProvideRestoredStateFactory(ActivityModule<A, VM, S> module,
      Provider<A> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static <A extends BaseActivity<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> ActivityModule_ProvideRestoredStateFactory<A, VM, S> create(
      ActivityModule<A, VM, S> module, Provider<A> activityProvider) {
    return new ActivityModule_ProvideRestoredStateFactory<A, VM, S>(module, activityProvider);
  }

  /**
   * Can be called without a factory instance. The module's result is returned with no
   * Preconditions check, so a null state reaches the injected S unchanged.
   */
  public static <A extends BaseActivity<VM, S>, VM extends BaseViewModel<S>, S extends BaseState> S provideRestoredState(
      ActivityModule<A, VM, S> instance, A activity) {
    return instance.provideRestoredState(activity);
  }

  @Override
  public S get() {
    return provideRestoredState(module, activityProvider.get());
  }
}
