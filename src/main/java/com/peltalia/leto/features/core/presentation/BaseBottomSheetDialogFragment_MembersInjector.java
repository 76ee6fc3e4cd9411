/*
 * Fills a BaseBottomSheetDialogFragment's view model factory and Android injector from two
 * providers held since construction. Each injectMembers call takes one value from each provider
 * and passes it to the matching static inject method, which assigns the field directly. Either
 * static method can also be used alone.
 */
package com.peltalia.leto.features.core.presentation;

import com.peltalia.leto.features.core.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseBottomSheetDialogFragment_MembersInjector<VM extends BaseViewModel<S>, S extends BaseState> implements MembersInjector<BaseBottomSheetDialogFragment<VM, S>> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseBottomSheetDialogFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Static factory that passes both providers unchanged to the constructor.
   */
  public static <VM extends BaseViewModel<S>, S extends BaseState> MembersInjector<BaseBottomSheetDialogFragment<VM, S>> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseBottomSheetDialogFragment_MembersInjector<VM, S>(viewModelFactoryProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheetDialogFragment<VM, S> instance) {
    // The view model factory is assigned before the Android injector, and both providers are
    // queried again on each call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static <VM extends BaseViewModel<S>, S extends BaseState> void injectViewModelFactory(
      BaseBottomSheetDialogFragment<VM, S> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The field is written with no null check, so a null from the provider is stored as it is.
   */
  public static <VM extends BaseViewModel<S>, S extends BaseState> void injectAndroidInjector(
      BaseBottomSheetDialogFragment<VM, S> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
