/*
 * Assembles MetricaImpl objects from five providers: an Android Context, MerchantData, a metrica
 * IReporter, a SessionId and a FormIdHolder. The constructor and create only store the providers,
 * and nothing is resolved until get, which pulls one value from each and hands them to
 * newInstance.
 */
package com.yandex.pay.token.data.metrica;

import android.content.Context;

import com.yandex.metrica.IReporter;
import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.core.network.session.FormIdHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetricaImpl_Factory implements Factory<MetricaImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MerchantData> merchantDataProvider;

  private final Provider<IReporter> reporterProvider;

  private final Provider<SessionId> sessionIdProvider;

  private final Provider<FormIdHolder> formIdHolderProvider;

  public MetricaImpl_Factory(
      Provider<Context> contextProvider,
      Provider<MerchantData> merchantDataProvider,
      Provider<IReporter> reporterProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<FormIdHolder> formIdHolderProvider) {
    this.contextProvider = contextProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.reporterProvider = reporterProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.formIdHolderProvider = formIdHolderProvider;
  }

  @Override
  public MetricaImpl get() {
    // Providers are read in the same order as the MetricaImpl constructor parameters. Each call
    // yields a new MetricaImpl, though the pulled dependencies may be shared if their providers
    // return the same instances.
    return newInstance(
        contextProvider.get(),
        merchantDataProvider.get(),
        reporterProvider.get(),
        sessionIdProvider.get(),
        formIdHolderProvider.get());
  }

  public static MetricaImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<MerchantData> merchantDataProvider,
      Provider<IReporter> reporterProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<FormIdHolder> formIdHolderProvider) {
    return new MetricaImpl_Factory(
        contextProvider,
        merchantDataProvider,
        reporterProvider,
        sessionIdProvider,
        formIdHolderProvider);
  }

  /**
   * Lets a caller that already holds all five values build a MetricaImpl directly, without going
   * through any provider.
   */
  public static MetricaImpl newInstance(
      Context context,
      MerchantData merchantData,
      IReporter reporter,
      SessionId sessionId,
      FormIdHolder formIdHolder) {
    return new MetricaImpl(context, merchantData, reporter, sessionId, formIdHolder);
  }
}
