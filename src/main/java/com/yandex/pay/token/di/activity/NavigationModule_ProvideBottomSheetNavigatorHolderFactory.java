/*
 * Exposes NavigationModule.provideBottomSheetNavigatorHolder as a factory for
 * NavigatorHolder<BottomSheetNavigator>. It keeps the module instance and a provider of
 * BottomSheetRouterImpl; get resolves the router implementation and passes it to the module
 * method, so the holder is derived from the same implementation type that the bottom-sheet router
 * binding also consumes.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideBottomSheetNavigatorHolderFactory implements Factory<NavigatorHolder<BottomSheetNavigator>> {
  private final NavigationModule module;

  private final Provider<BottomSheetRouterImpl> implProvider;

  public NavigationModule_ProvideBottomSheetNavigatorHolderFactory(NavigationModule module,
      Provider<BottomSheetRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavigatorHolder<BottomSheetNavigator> get() {
    return provideBottomSheetNavigatorHolder(module, implProvider.get());
  }

  public static NavigationModule_ProvideBottomSheetNavigatorHolderFactory create(
      NavigationModule module, Provider<BottomSheetRouterImpl> implProvider) {
    return new NavigationModule_ProvideBottomSheetNavigatorHolderFactory(module, implProvider);
  }

  public static NavigatorHolder<BottomSheetNavigator> provideBottomSheetNavigatorHolder(
      NavigationModule instance, BottomSheetRouterImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null holder never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomSheetNavigatorHolder(impl));
  }
}
