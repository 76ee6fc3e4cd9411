package com.peltalia.leto.quasavia.model.subscription

import com.peltalia.leto.quasavia.model.receipt.CustomerReceipt
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import ru.quasavia.sdk.models.Currency

/**
 * Параметры создания новой рекуррентной подписки
 *
 * @param token Токен, полученный на клиенте в результате платежа
 * @param accountId Идентификатор пользователя в вашей системе
 * @param description Описание подписки
 * @param email Email плательщика, на который будет отправлена квитанция
 * @param amount Стоимость оплат по подписке
 * @param currency Валюта по ISO 4217, по умолчанию `RUB`
 * @param requireConfirmation `true` - обязательное подтверждение для нового пользователя - платеж будет создан со статусом `Authorized`
 * @param startDate Дата первого списания
 * @param interval Интервалы списания `день`, `неделя`, `месяц` или `год`
 * @param period Число, указывающее через сколько выбранных интервалов выполнять списания
 * @param maxPeriods Максимальное число списаний. По умолчанию `null`
 * @param cultureName Значение [CultureName]
 * @param customerReceipt Данные чека. По умолчанию `null`
 */
@Serializable
public data class CreateSubscriptionRequest(
    @SerializedName("Token")
    val token: String,
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Amount")
    val amount: Int,
    @SerializedName("Currency")
    val currency: String = Currency.CODE_RUB,
    @SerializedName("RequireConfirmation")
    val requireConfirmation: Boolean,
    @SerializedName("StartDate")
    val startDate: String,
    @SerializedName("Interval")
    val interval: String,
    @SerializedName("Period")
    val period: Int,
    @SerializedName("MaxPeriods")
    val maxPeriods: Int? = null,
    @SerializedName("CultureName")
    val cultureName: String,
    @SerializedName("CustomerReceipt")
    val customerReceipt: CustomerReceipt? = null,
)
