package com.peltalia.leto.utils

/**
 * Локальные отладочные флаги для сборки и отладки.
 *
 * Подставьте `true` на время проверки, после проверки верните `false`.
 */
object DebugConfig {

    /** Тумблеры демо уровней премиума */
    const val BYPASS_PREMIUM = false
    /**
     * Declared as val, not const, because const cannot hold a nullable or class type. A non-null
     * value replaces the real tier check.
     */
    val DEBUG_SUBSCRIPTION_TIER: SubscriptionTier? = null // null - реальная проверка

    /**
     * A non-null value is used instead of detecting the country.
     */
    val FORCE_COUNTRY_CODE: String? = null // null - реальное определение

    /** Показывать отладочные рамки текстовых блоков и их content-зоны на экране текстового редактора. */
    const val SHOW_DEBUG_FRAMES = false
    const val LOG_LAYER_EFFECTS = false

    /* ===== Провайдеры оплаты: Google Play / RuStore / На сайте / AppGallery ===== */
    const val PAYMENT_GOOGLE_PLAY = false
    /**
     * These const values are inlined where they are used, so changing one requires rebuilding the
     * code that uses it.
     */
    const val PAYMENT_RUSTORE = false
    const val FORCE_PAYWALL_GOOGLE_PLAY = false
    const val FORCE_PAYWALL_RUSTORE = false
    const val PAYMENT_CLOUD_PAYMENTS = false
    const val FORCE_PAYWALL_CLOUD_PAYMENT = false

    /** AppGallery (Huawei) */
    const val PAYMENT_APP_GALLERY = false

    /** Принудительно показать диалоги/сценарии по VPN */
    const val FORCE_VPN_DETECTED = false

    /** Онбординг будет показываться при каждом запуске приложения (даже если пройден ранее) */
    const val FORCE_ONBOARDING = false
    /* ======================== */

    /** Показывать блок 1: Удаление фона */
    const val ONBOARDING_REMOVE_BG = true
    /** Показывать блок 2: Шрифты (и Карты) */
    const val ONBOARDING_FONTS = true
    /** Показывать блок 3: Свои шрифты */
    const val ONBOARDING_CUSTOM_FONTS = true
    /** Показывать блок 4: Шаблоны */
    const val ONBOARDING_TEMPLATES = false
    /** Показывать блок 5: Коллажи */
    const val ONBOARDING_COLLAGES = false
    /** Показывать блок 6: Субтитры Bubble */
    const val ONBOARDING_SUBTITLES = false
}
