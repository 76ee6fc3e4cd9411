package com.peltalia.leto.features.billing

/**
 * Product IDs для RuStore Pay подписок.
 * Формат: "{planId}-{interval}" где planId: "basic", "pro", "max", interval: "week", "month", "year".
 */
object RuStoreProductIds {
    /**
     * Each new ID also belongs in ALL_PRODUCT_IDS and getPlanId; otherwise getPlanId reports it as
     * PRO.
     */
    const val BASIC_MONTH = "basic-month"
    const val PRO_WEEK = "pro-week"
    const val PRO_MONTH = "pro-month"
    const val PRO_YEAR = "pro-year"
    const val MAX_MONTH = "max-month"
    const val MAX_YEAR = "max-year"

    /** Все доступные product IDs */
    val ALL_PRODUCT_IDS = listOf(
        BASIC_MONTH, PRO_WEEK, PRO_MONTH, PRO_YEAR, MAX_MONTH, MAX_YEAR
    )

    /** Получить planId из product ID: "pro-month" → "PRO" */
    fun getPlanId(productId: String): String = when (productId) {
        // Unknown IDs fall back to PRO rather than failing.
        BASIC_MONTH -> "BASIC"
        PRO_WEEK, PRO_MONTH, PRO_YEAR -> "PRO"
        MAX_MONTH, MAX_YEAR -> "MAX"
        else -> "PRO"
    }

    /** Получить interval из product ID: "pro-month" → "Month" */
    fun getInterval(productId: String): String = when {
        // Matches on suffix only, so an ID without a known suffix reports Month, e.g. "pro-day"
        // gives "Month".
        productId.endsWith("-week") -> "Week"
        productId.endsWith("-month") -> "Month"
        productId.endsWith("-year") -> "Year"
        else -> "Month"
    }

    /** Проверить, является ли еженедельная подписка */
    fun isWeekSubscription(productId: String): Boolean = productId.endsWith("-week")

    /** Проверить, является ли годовая подписка */
    fun isYearSubscription(productId: String): Boolean = productId.endsWith("-year")
}
