/*
 * Sends analytics events to the injected reporter. Each event's own fields are merged with fixed
 * merchant and app-package parameters and with the session and form identifiers. The merchant and
 * environment maps are built once at construction. The session id and form id are read on every
 * send, so a form id set later still reaches subsequent events.
 */
package com.yandex.pay.token.data.metrica

import android.content.Context
import com.yandex.metrica.IReporter
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.metrica.MetricaParams
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.network.metrica.Event
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.session.FormIdHolder
import javax.inject.Inject

internal class MetricaImpl @Inject constructor(
    @ApplicationContext context: Context,
    merchantData: MerchantData,
    private val reporter: IReporter,
    private val sessionId: SessionId,
    private val formIdHolder: FormIdHolder,
) : Metrica() {

    private val environmentParams = MetricaParams.environmentParams(
        packageName = context.applicationInfo.packageName,
    )

    private val merchantParams = MetricaParams.merchantParams(merchantData)

    override fun send(event: Event) {
        // Later writes win on duplicate keys. Event params override the merchant and environment
        // params, and session_id, description and form_id override anything the event supplied
        // under those keys.
        val reportParams = buildMap {
            putAll(merchantParams)
            putAll(environmentParams)
            putAll(event.additionalParams)
            put(KEY_SESSION_ID, sessionId.value)
            put(KEY_DESCRIPTION, event.description)
            formIdHolder.formId?.let { formId ->
                put(KEY_FORM_ID, formId.value)
            }
        }
        reporter.reportEvent(event.name, reportParams)
    }

    companion object {
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_FORM_ID = "form_id"
    }
}
