/*
 * Builds BottomSheetNavViewModel instances from four providers: the bottom sheet router, the store
 * config, the holder of bottom sheet navigators, and a map from FeaturesGraph subclasses to graph
 * instances. It also takes a SavedStateHandle given by the caller. get(stateHandle) reads each
 * provider once and passes the values through newInstance to the constructor. The handle goes in
 * third place, between the store config and the navigator holder.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;

import java.util.Map;

import javax.inject.Provider;

public final class BottomSheetNavViewModel_Factory {
  private final Provider<BottomSheetRouter> routerProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<NavigatorHolder<BottomSheetNavigator>> navigatorHolderProvider;

  /**
   * The map is keyed by graph class, so each FeaturesGraph subtype has at most one entry; the
   * whole map is fetched from this provider on every get().
   */
  private final Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider;

  public BottomSheetNavViewModel_Factory(Provider<BottomSheetRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<NavigatorHolder<BottomSheetNavigator>> navigatorHolderProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.destinationsProvider = destinationsProvider;
  }

  public static BottomSheetNavViewModel_Factory create(Provider<BottomSheetRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<NavigatorHolder<BottomSheetNavigator>> navigatorHolderProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationsProvider) {
    return new BottomSheetNavViewModel_Factory(routerProvider, storeConfigProvider, navigatorHolderProvider, destinationsProvider);
  }

  /**
   * The parameter order here, with the handle third, mirrors the view model constructor; get()
   * must call it in this exact order.
   */
  public static BottomSheetNavViewModel newInstance(BottomSheetRouter router,
      StoreConfig storeConfig, SavedStateHandle stateHandle,
      NavigatorHolder<BottomSheetNavigator> navigatorHolder,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destinations) {
    return new BottomSheetNavViewModel(router, storeConfig, stateHandle, navigatorHolder, destinations);
  }

  /**
   * The handle is the only argument not taken from a provider; it is forwarded unchanged, and a
   * new view model is built per call.
   */
  public BottomSheetNavViewModel get(SavedStateHandle stateHandle) {
    return newInstance(routerProvider.get(), storeConfigProvider.get(), stateHandle, navigatorHolderProvider.get(), destinationsProvider.get());
  }
}
