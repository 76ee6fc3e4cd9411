/*
 * Same mapping with explicit branches: a successful response yields its model, or an empty list if
 * the model is null, and a failed response always yields an empty list.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription

object ModelOrEmptyMapperAlt : (ResponseResult<List<CloudPaymentSubscription>>) ->
List<CloudPaymentSubscription> {
    override fun invoke(response: ResponseResult<List<CloudPaymentSubscription>>): List<CloudPaymentSubscription> {
        if (response.success) {
            return response.model ?: emptyList() // Явный возврат
        }
        return emptyList() // Явный возврат
    }
}
