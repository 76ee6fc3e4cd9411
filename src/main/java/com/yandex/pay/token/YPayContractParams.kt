package com.yandex.pay.token

/**
 * Набор входных параметров для запуска Я.Пэй.
 *
 * @param session экземпляр [PaymentSession] для текущей сессии.
 * @param tokenData данные для получения платежного токена.
 */
public data class YPayContractParams(
    val session: PaymentSession,
    val tokenData: TokenData
)
