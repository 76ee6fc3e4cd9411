package com.peltalia.leto.features.settings.presentation.view

import com.peltalia.leto.features.settings.domain.model.UserSubscriptionProvider

interface OnSubscriptionInfoButtonListener {
    fun onCancelButtonClick(provider: UserSubscriptionProvider)

    fun onRestoreButtonClick(provider: UserSubscriptionProvider)
}
