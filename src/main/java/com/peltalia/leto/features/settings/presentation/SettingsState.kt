package com.peltalia.leto.features.settings.presentation

import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.settings.domain.model.UserSubscription
import kotlinx.parcelize.Parcelize

/**
 * subActiveValue is the active subscription shown in the tile; without it the tile offers the
 * noSubActiveValue plan with the noSubActiveTrial text.
 */
@Parcelize
data class SettingsState(
    val isSubActive: Boolean = false,
    val subActiveValue: UserSubscription? = null,
    val noSubActiveValue: String = "",
    val noSubActiveTrial: String = ""
) : BaseState {
    val subscriptionInfo: UserSubscription? get() = subActiveValue
    val noSubscriptionPlanTitle: String get() = noSubActiveValue
    val noSubscriptionUpsellText: String get() = noSubActiveTrial

    fun isUserHasSubscription(): Boolean = isSubActive
}
