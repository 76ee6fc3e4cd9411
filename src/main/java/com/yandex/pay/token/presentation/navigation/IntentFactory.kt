/*
 * Builds the intent that opens the token activity. Session key, base config and optional hidden
 * config come from the session scope, so they are the same on every call; only the token data
 * varies per call. All four travel as Parcelable extras under fixed string keys that the activity
 * must read back unchanged.
 */
package com.yandex.pay.token.presentation.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.presentation.views.extentions.createIntent
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.TokenData
import com.yandex.pay.token.presentation.main.YPayTokenActivity

import javax.inject.Inject

@SessionScope
class IntentFactory @Inject constructor(
    private val sessionKey: PaymentSessionKey,
    private val config: BaseConfig,
    private val hiddenConfig: HiddenConfig?,
) {
    fun createIntent(context: Context, tokenData: TokenData): Intent {
        return context.createIntent(YPayTokenActivity::class.java).apply {
            // With SINGLE_TOP and CLEAR_TOP an existing activity instance in the task is reused
            // and anything above it is cleared instead of stacking a new copy.
            flags = flags or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // These casts throw ClassCastException at runtime if the injected types are not
            // Parcelable.
            putExtra("session_key_extra_key", sessionKey as Parcelable)
            putExtra("token_config_extra_key", config as Parcelable)
            // A null hidden config is stored as a null extra because of the nullable cast.
            putExtra("token_hidden_config_extra_key", hiddenConfig as Parcelable?)
            putExtra("token_data_extra_key", tokenData as Parcelable)
        }
    }
}
