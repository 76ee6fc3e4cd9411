/*
 * Fills TabsFragment's fields after the fragment has been constructed: first the view model
 * factory and Android injector it inherits from BaseFragment, then its own navigator holder.
 * injectMembers resolves one value from each of the three providers on every call. It writes them
 * through static setters, which can also be used on their own.
 */
package com.peltalia.leto.features.tabs.presentation;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.peltalia.leto.features.core.presentation.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;
import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class TabsFragment_MembersInjector implements MembersInjector<TabsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public TabsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<TabsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new TabsFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(TabsFragment instance) {
    // Base class fields are filled first through BaseFragment's injector helpers, and the
    // fragment's own field is set last.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  /**
   * The qualifier selects which NavigatorHolder binding this field receives. The field is assigned
   * directly from another class, so it cannot be private.
   */
  @Named("local_holder")
  public static void injectNavigatorHolder(TabsFragment instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
