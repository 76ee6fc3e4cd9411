/*
 * Holds the session id the backend feedback screen displays and copies.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback

import com.yandex.pay.core.network.models.session.SessionId

public data class AddCardBackendFeedbackUiState(
    public val sessionId: SessionId
)
