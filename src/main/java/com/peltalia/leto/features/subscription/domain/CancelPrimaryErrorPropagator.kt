/*
 * Replaces any error it receives with the primaryError given at construction, so the later failure
 * is dropped and the earlier one is reported downstream.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import io.reactivex.Single
import io.reactivex.SingleSource

internal class CancelPrimaryErrorPropagator(
    private val primaryError: Throwable,
) : (Throwable) -> SingleSource<out ResponseResult<Any>> {
    override fun invoke(it: Throwable): SingleSource<out ResponseResult<Any>> {
        return Single.error(primaryError)
    }
}
