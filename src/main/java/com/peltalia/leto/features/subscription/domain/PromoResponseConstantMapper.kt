/*
 * Ignores the product list it receives and returns the response captured at construction, so a
 * product reload can be chained without losing that response.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PromoActivateResponse
import com.peltalia.leto.features.subscription.domain.model.CloudPaymentProduct

internal class PromoResponseConstantMapper(private val response: PromoActivateResponse) : (List<CloudPaymentProduct>) -> PromoActivateResponse {
    override fun invoke(it: List<CloudPaymentProduct>): PromoActivateResponse {
        return response
    }
}
