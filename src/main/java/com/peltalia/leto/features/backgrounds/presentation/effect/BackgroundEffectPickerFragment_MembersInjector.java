/*
 * Fills the fields of an existing BackgroundEffectPickerFragment. It sets the view model factory
 * and the Android injector through BaseFragment's helpers, then sets the fragment's own
 * contentStorage. This works the same way as the BackgroundsFragment injector and has the same
 * three dependencies. injectMembers only assigns fields, so it must finish before the fragment
 * uses any of them.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.fonts.data.ContentStorage;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BackgroundEffectPickerFragment_MembersInjector implements MembersInjector<BackgroundEffectPickerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  public BackgroundEffectPickerFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  public static MembersInjector<BackgroundEffectPickerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new BackgroundEffectPickerFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, contentStorageProvider);
  }

  @Override
  public void injectMembers(BackgroundEffectPickerFragment instance) {
    // The shared base-class members are set before the subclass-specific ContentStorage field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The ContentStorage is fetched from its provider each time a fragment is injected, not once
    // per injector.
    injectContentStorage(instance, contentStorageProvider.get());
  }

  /**
   * A static helper lets component code set just this field. It writes the field directly, so the
   * field cannot be made private while this exists.
   */
  public static void injectContentStorage(BackgroundEffectPickerFragment instance,
      ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }
}
