package com.yandex.pay.token.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.token.HiddenConfig

/**
 * Partial implementation of config parser that is able to extract config as `Parcelable`
 *
 * @param activity an activity which stores config within its `intent`
 */
internal class TokenConfigIntentParser(
    private val activity: Activity
) {

    /**
     * Unlike payConfig, a missing hidden config yields null instead of throwing.
     */
    val hiddenConfig: HiddenConfig?
        get() = activity.intent.getParcelableExtra(HIDDEN_CONFIG_EXTRA_KEY)

    /**
     * @return config
     * @throws IllegalStateException if config is not provided in the intent of an activity
     */
    val payConfig: BaseConfig
        get() = activity.intent.getParcelableExtra(CONFIG_EXTRA_KEY)
            ?: error("no config provided")

    companion object {
        // Keys must match those used when putting the extras into the intent.
        const val CONFIG_EXTRA_KEY = "token_config_extra_key"
        const val HIDDEN_CONFIG_EXTRA_KEY = "token_hidden_config_extra_key"
    }
}
