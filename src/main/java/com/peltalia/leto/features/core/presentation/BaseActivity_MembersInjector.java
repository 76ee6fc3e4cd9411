/*
 * Fills a BaseActivity's four injectable fields from four providers given at construction. Each
 * injectMembers call takes one value from each provider and hands it to the matching static inject
 * method, which writes it straight into the activity's field. Those static methods can also be
 * called alone to set a single field. Nothing is checked for null, so whatever a provider returns
 * is stored as it is.
 */
package com.peltalia.leto.features.core.presentation;

import com.peltalia.leto.features.core.di.ViewModelFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The type parameters only carry the activity's view model and state types through, so one
 * injector class serves every BaseActivity subtype.
 */
public final class BaseActivity_MembersInjector<VM extends BaseViewModel<S>, S extends BaseState> implements MembersInjector<BaseActivity<VM, S>> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Gson> gsonProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Gson> gsonProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory that passes the four providers unchanged to the constructor; the caller's
   * context decides the type arguments.
   */
  public static <VM extends BaseViewModel<S>, S extends BaseState> MembersInjector<BaseActivity<VM, S>> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Gson> gsonProvider) {
    return new BaseActivity_MembersInjector<VM, S>(viewModelFactoryProvider, androidInjectorProvider, navigatorHolderProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VM, S> instance) {
    // Fields are set in this order: factory, Android injector, navigator holder, Gson. Each
    // provider is queried again on every call, since nothing is cached here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The direct field write works because this class shares the activity's package, so the fields
   * only need package access.
   */
  public static <VM extends BaseViewModel<S>, S extends BaseState> void injectViewModelFactory(
      BaseActivity<VM, S> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static <VM extends BaseViewModel<S>, S extends BaseState> void injectAndroidInjector(
      BaseActivity<VM, S> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static <VM extends BaseViewModel<S>, S extends BaseState> void injectNavigatorHolder(
      BaseActivity<VM, S> instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static <VM extends BaseViewModel<S>, S extends BaseState> void injectGson(
      BaseActivity<VM, S> instance, Gson gson) {
    instance.gson = gson;
  }
}
