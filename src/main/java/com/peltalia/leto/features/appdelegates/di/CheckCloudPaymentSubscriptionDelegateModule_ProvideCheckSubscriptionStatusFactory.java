/*
 * Supplies an AppDelegate made from AppSettings, a SubscriptionInteractor and a Context, which are
 * passed to CheckCloudPaymentSubscriptionDelegateModule.INSTANCE.provideCheckSubscriptionStatus.
 * The factory only keeps the three providers given to create or the constructor. get() resolves
 * them in the order settings, interactor, context, and calls the module once per call with no
 * caching of the result.
 */
package com.peltalia.leto.features.appdelegates.di;

import android.content.Context;

import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory implements Factory<AppDelegate> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  private final Provider<Context> contextProvider;

  public CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory(
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<Context> contextProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDelegate get() {
    // Each get() resolves all three providers before the module runs, so a failure in any provider
    // stops the call before a delegate is built.
    return provideCheckSubscriptionStatus(appSettingsProvider.get(), subscriptionInteractorProvider.get(), contextProvider.get());
  }

  public static CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory create(
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<Context> contextProvider) {
    return new CheckCloudPaymentSubscriptionDelegateModule_ProvideCheckSubscriptionStatusFactory(appSettingsProvider, subscriptionInteractorProvider, contextProvider);
  }

  public static AppDelegate provideCheckSubscriptionStatus(AppSettings appSettings,
      SubscriptionInteractor subscriptionInteractor, Context context) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(CheckCloudPaymentSubscriptionDelegateModule.INSTANCE.provideCheckSubscriptionStatus(appSettings, subscriptionInteractor, context));
  }
}
