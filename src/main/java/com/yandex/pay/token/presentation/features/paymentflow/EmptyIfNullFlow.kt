/*
 * Adapts a flow of nullable card lists into non-null lists by wrapping each collector so that null
 * arrives as an empty list.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.cards.UserCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class EmptyIfNullFlow(private val upstream: Flow<List<UserCard>?>) : Flow<List<UserCard>> {
    override suspend fun collect(collector: FlowCollector<List<UserCard>>) {
        upstream.collect(NullToEmptyCollector(collector))
    }
}
