/*
 * Bundles two optional callbacks, for picking a split plan and for turning split on or off.
 */
package com.yandex.pay.base.presentation.features.payment.adapter.split

import com.yandex.pay.feature.splitview.model.ConstructorId

data class SplitActionsContract(
    val splitPlanSelectHandler: ((ConstructorId) -> Unit)? = null,
    val splitSwitchHandler: ((isSplit: Boolean) -> Unit)? = null
)
