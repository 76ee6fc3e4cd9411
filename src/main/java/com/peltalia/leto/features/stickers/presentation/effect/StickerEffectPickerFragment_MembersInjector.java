/*
 * Sets the injectable fields of a StickerEffectPickerFragment, following the same pattern as
 * StickersFragment_MembersInjector. injectMembers first uses BaseFragment_MembersInjector's static
 * helpers to set the view model factory and the Android injector. It then writes the fragment's
 * own contentStorage field. Each call resolves all three providers again.
 */
package com.peltalia.leto.features.stickers.presentation.effect;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;
import com.peltalia.leto.features.fonts.data.ContentStorage;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StickerEffectPickerFragment_MembersInjector implements MembersInjector<StickerEffectPickerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  /**
   * Takes the three providers in the order injectMembers uses them: view model factory, Android
   * injector, content storage.
   */
  public StickerEffectPickerFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContentStorage> contentStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.contentStorageProvider = contentStorageProvider;
  }

  @Override
  public void injectMembers(StickerEffectPickerFragment instance) {
    // The shared BaseFragment helpers run first, and the fragment-specific field is written last.
    // Until injectMembers returns, the fragment should not rely on any of these fields.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectContentStorage(instance, contentStorageProvider.get());
  }

  public static MembersInjector<StickerEffectPickerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContentStorage> contentStorageProvider) {
    return new StickerEffectPickerFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, contentStorageProvider);
  }

  /**
   * Writes the field directly, so contentStorage must be reachable from this package. Being public
   * and static, the method can be called without an injector instance, just as the BaseFragment
   * helpers are called above.
   */
  public static void injectContentStorage(StickerEffectPickerFragment instance,
      ContentStorage contentStorage) {
    instance.contentStorage = contentStorage;
  }
}
