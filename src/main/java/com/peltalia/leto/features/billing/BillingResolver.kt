package com.peltalia.leto.features.billing

import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.debugConsole

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Определяет доступные способы оплаты для пользователя на основе:
 * - Флейвора приложения (google_play, rustore, app_gallery)
 * - Региона пользователя (Россия / остальные страны)
 */
@Singleton
class BillingResolver @Inject constructor(
    private val appSettings: AppSettings
) {
    /**
     * Read once at construction, so the flavor stays fixed for the life of this singleton.
     */
    private val storeFlavor: StoreFlavor = StoreFlavor.fromBuildConfig()

    /**
     * Определяет доступные способы оплаты для текущего пользователя.
     *
     * Матрица:
     * | Флейвор       | Россия                      | Остальные       |
     * |---------------|-----------------------------|-----------------|
     * | GOOGLE_PLAY   | QuasaVia               | Google Play     |
     * | RUSTORE       | RuStore Pay + QuasaVia | QuasaVia   |
     * | APP_GALLERY   | Huawei IAP + QuasaVia  | Huawei IAP      |
     */
    fun getAvailablePaymentMethods(): List<SubscriptionType> {
        val isRu = isRussianUser()

        // The when has no else branch, so a new StoreFlavor value stops compilation here until it
        // gets its own row.
        return when (storeFlavor) {
            StoreFlavor.GOOGLE_PLAY -> {
                if (isRu) {
                    listOf(SubscriptionType.CLOUDPAYMENT)
                } else {
                    listOf(SubscriptionType.GOOGLEPLAY)
                }
            }
            StoreFlavor.RUSTORE -> {
                if (isRu) {
                    // Для пользователей из России: RuStore Pay + QuasaVia как альтернатива
                    listOf(SubscriptionType.RUSTORE_PAY, SubscriptionType.CLOUDPAYMENT)
                } else {
                    // Для остальных: только QuasaVia
                    listOf(SubscriptionType.CLOUDPAYMENT)
                }
            }
            StoreFlavor.APP_GALLERY -> {
                if (isRu) {
                    // Для пользователей из России: Huawei IAP + QuasaVia
                    listOf(SubscriptionType.HUAWEI_IAP, SubscriptionType.CLOUDPAYMENT)
                } else {
                    // Для остальных: только Huawei IAP
                    listOf(SubscriptionType.HUAWEI_IAP)
                }
            }
        }
    }

    /**
     * Определяет основной (рекомендуемый) способ оплаты по умолчанию.
     */
    val primaryPaymentMethod: SubscriptionType get() {
        // Every flavor branch returns at least one method, so first() cannot throw; list order
        // decides the primary method.
        return getAvailablePaymentMethods().first()
    }

    /**
     * Проверяет, есть ли у пользователя выбор способа оплаты.
     */
    fun requiresUserChoice(): Boolean {
        // True only for RuStore and AppGallery users counted as Russian, whose lists hold two
        // methods.
        return getAvailablePaymentMethods().size > 1
    }

    /**
     * Определяет список способов оплаты для восстановления покупок.
     * В отличие от getAvailablePaymentMethods() дополнительно включает
     * QuasaVia и RuStore Pay, если у пользователя есть такие подписки.
     */
    val restorePaymentMethods: List<SubscriptionType> get() {
        // Starts from the regular list and appends methods the user already has subscriptions
        // with; the membership checks keep entries from repeating.
        val methods = getAvailablePaymentMethods().toMutableList()

        // Добавляем QuasaVia если у пользователя есть CP подписка,
        // но QuasaVia нет среди доступных способов
        if (hasQuasaViaSubscription() && SubscriptionType.CLOUDPAYMENT !in methods) {
            debugConsole("BillingResolver: adding QuasaVia to restore (user has CP subscription)")
            methods.add(SubscriptionType.CLOUDPAYMENT)
        }

        // Добавляем RuStore если у пользователя есть RS подписка,
        // но RuStore Pay нет среди доступных способов
        if (appSettings.hasActiveRuStoreSubscription() && SubscriptionType.RUSTORE_PAY !in methods) {
            debugConsole("BillingResolver: adding RuStore to restore (user has RS subscription)")
            methods.add(SubscriptionType.RUSTORE_PAY)
        }

        return methods
    }

    /**
     * Возвращает текущий флейвор приложения.
     */
    fun getStoreFlavor(): StoreFlavor = storeFlavor

    /**
     * Проверяет, привязана ли к пользователю подписка QuasaVia.
     * Работает вне зависимости от флейвора и страны.
     */
    fun hasQuasaViaSubscription(): Boolean {
        // Either a stored subscription or a non-blank auth email counts as a linked QuasaVia
        // account.
        return appSettings.cloudPaymentSubscription != null
            || !appSettings.cloudPaymentAuthEmail.isNullOrBlank()
    }

    /**
     * Проверяет, является ли пользователь из России.
     * Использует определение страны из AppSettings.
     */
    fun isRussianUser(): Boolean {
        // Lowercased so "RU" matches the lowercase constant; a missing code stays null.
        val country = appSettings.countryCode?.lowercase()
        // Only logged: a detected VPN does not change the result.
        val vpnDetected = appSettings.isVpnDetected

        // Если определилось "ru" — пользователь из России
        // Без доступа к гео (country == null) RuStore-флейвор считается Россией
        val isRu = country == RUSSIA_COUNTRY_CODE ||
            (country == null && storeFlavor == StoreFlavor.RUSTORE)

        debugConsole("BillingResolver: country=$country, vpn=$vpnDetected, store=$storeFlavor, isRu=$isRu")

        return isRu
    }

    private fun resolveDebugPaymentMethods(): List<SubscriptionType> {
        return mutableListOf()
    }

    companion object {
        private const val RUSSIA_COUNTRY_CODE = "ru"
    }
}
