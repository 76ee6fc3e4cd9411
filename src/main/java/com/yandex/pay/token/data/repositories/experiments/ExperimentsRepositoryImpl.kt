/*
 * Exposes the payment-screen and NFC experiment variants from the internal config overlay. When an
 * overlay is null, it falls back to the default payment-screen variant or to a disabled NFC
 * experiment. Both values are read once at construction, so overlay changes made afterwards are
 * not seen by this instance.
 */
package com.yandex.pay.token.data.repositories.experiments

import com.yandex.pay.base.core.models.experiments.NfcExperiment
import com.yandex.pay.base.core.models.experiments.PaymentScreenExperiment
import com.yandex.pay.base.core.repositories.experiments.IExperimentsRepository
import com.yandex.pay.base.core.repositories.internalconfig.IInternalConfigRepository
import javax.inject.Inject

internal class ExperimentsRepositoryImpl @Inject constructor(
    internalConfigRepositoryImpl: IInternalConfigRepository,
) : IExperimentsRepository {

    override val paymentScreenExperiment: PaymentScreenExperiment =
        internalConfigRepositoryImpl.internalPaymentScreenExperimentOverlay
            ?: PaymentScreenExperiment.DEFAULT_VARIANT

    override val nfcExperiment: NfcExperiment =
        internalConfigRepositoryImpl.internalCardNfcOverlay
            ?: NfcExperiment.DISABLED
}
