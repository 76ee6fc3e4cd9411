/*
 * Immutable UI data for one cashback entry: an amount, two string resource ids, and optional
 * monthly limit progress.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation

import androidx.annotation.StringRes

public data class CashbackContentState(
    val amount: Int,
    @StringRes
    val subtitleTextId: Int,
    @StringRes
    val titleTextId: Int,
    val cashbackLimitState: CashbackLimitState?,
) {

    /**
     * Progress and limit are plain Ints with no range check, and month is shown text.
     */
    public data class CashbackLimitState(
        val progress: Int,
        val limit: Int,
        val month: String,
    )
}
