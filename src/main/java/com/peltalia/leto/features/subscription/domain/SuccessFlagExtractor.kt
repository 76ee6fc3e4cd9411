/*
 * Reduces any ResponseResult to its success flag and drops the model, as after cancelSubscription.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult

internal object SuccessFlagExtractor : (ResponseResult<Any>) -> Boolean {
    override fun invoke(it: ResponseResult<Any>): Boolean = it.success
}
