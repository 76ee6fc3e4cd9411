package com.yandex.pay.token

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Контракт [ActivityResultContract], предназначенный для запуска Я.Пэй.
 */
public class YPayContract : ActivityResultContract<YPayContractParams, YPayResult>() {
    /** Константы, используемые при построении и парсинге интента Я.Пэй. */
    public companion object {
        /** Код результата, свидетельствующий об успешном открытии Я.Пэй + корректной обработке платежа. */
        public const val PAY_RESULT_CODE: Int = 1

        /** Ключ для обращения к [YPayResult] при парсинге [Intent]. */
        public const val RESULT_KEY: String = "result_key"
    }

    override fun createIntent(context: Context, input: YPayContractParams): Intent =
        input.session.sessionComponent.intentFactory.createIntent(context, input.tokenData)

    /**
     * Only PAY_RESULT_CODE reads the intent. RESULT_CANCELED maps to Cancelled without touching
     * it. Any other code, including Activity.RESULT_OK (-1), becomes Failure.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): YPayResult {
        return when (resultCode) {
            PAY_RESULT_CODE -> parseResultFrom(intent)
            Activity.RESULT_CANCELED -> YPayResult.Cancelled
            else -> YPayResult.Failure("invalid result code")
        }
    }

    /**
     * A null intent or a missing extra gives Failure, so the caller never gets null.
     */
    private fun parseResultFrom(result: Intent?): YPayResult =
        result?.getParcelableExtra<YPayResult>(RESULT_KEY) ?: YPayResult.Failure("invalid intent parsing")
}
