/*
 * Sets the injectable fields of a StickersFragment. injectMembers first fills the two fields
 * handled by BaseFragment_MembersInjector, the view model factory and the Android injector,
 * through that class's static helpers. It then sets the fragment's own contentStorage field. Every
 * provider is asked for a value on each call, so the instances written depend on how those
 * providers are scoped.
 */
package com.peltalia.leto.features.stickers.presentation;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.fonts.data.ContentStorage;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StickersFragment_MembersInjector implements MembersInjector<StickersFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public StickersFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  @Override
  public void injectMembers(StickersFragment instance) {
    // Fields handled by the shared BaseFragment helpers are set before the fragment-specific
    // field, so the fragment's fields are complete only once injectMembers returns.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // ContentStorage is the only field this injector sets directly.
    injectContentStorage(instance, contentStorageProvider.get());
  }

  public static MembersInjector<StickersFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new StickersFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, contentStorageProvider);
  }

  /**
   * Assigns the field directly, so contentStorage must be reachable from this package. Being
   * public and static, the method can be called without an injector instance, just as the
   * BaseFragment helpers are called above.
   */
  public static void injectContentStorage(StickersFragment instance,
      ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }
}
