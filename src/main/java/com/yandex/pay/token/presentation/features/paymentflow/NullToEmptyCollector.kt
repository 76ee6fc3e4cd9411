/*
 * Forwards each upstream list unchanged to the downstream collector, substituting an empty list
 * for null so consumers never receive null.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.cards.UserCard
import kotlinx.coroutines.flow.FlowCollector

internal class NullToEmptyCollector(private val downstream: FlowCollector<List<UserCard>>) :
    FlowCollector<List<UserCard>?> {
    override suspend fun emit(value: List<UserCard>?) {
        downstream.emit(value ?: listOf())
    }
}
