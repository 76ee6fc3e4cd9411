/*
 * Provides an AppDelegate built from AppSettings, a SubscriptionInteractor and a Context by
 * MigrateCloudPaymentSubscriptionDelegateModule.INSTANCE.provideMigrateCloudPaymentSubscription.
 * The constructor and create only store the three providers, and nothing is resolved until get().
 * get() pulls a value from each provider and calls the module once per call without caching the
 * result. The static method runs the same module call with values already in hand.
 */
package com.peltalia.leto.features.appdelegates.di;

import android.content.Context;

import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory implements Factory<AppDelegate> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  private final Provider<Context> contextProvider;

  public MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory(
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<Context> contextProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDelegate get() {
    // Arguments are resolved left to right (settings, then interactor, then context) before the
    // module call; an exception from any provider ends get() without a delegate.
    return provideMigrateCloudPaymentSubscription(appSettingsProvider.get(), subscriptionInteractorProvider.get(), contextProvider.get());
  }

  public static MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory create(
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<Context> contextProvider) {
    return new MigrateCloudPaymentSubscriptionDelegateModule_ProvideMigrateCloudPaymentSubscriptionFactory(appSettingsProvider, subscriptionInteractorProvider, contextProvider);
  }

  public static AppDelegate provideMigrateCloudPaymentSubscription(AppSettings appSettings,
      SubscriptionInteractor subscriptionInteractor, Context context) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MigrateCloudPaymentSubscriptionDelegateModule.INSTANCE.provideMigrateCloudPaymentSubscription(appSettings, subscriptionInteractor, context));
  }
}
