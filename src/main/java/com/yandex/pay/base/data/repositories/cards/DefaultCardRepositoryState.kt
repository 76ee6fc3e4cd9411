/*
 * Initial marks a reset or unloaded default card; Data holds the loaded card, which may be null.
 */
package com.yandex.pay.base.data.repositories.cards

import com.yandex.pay.base.core.models.cards.UserCard

sealed interface DefaultCardRepositoryState {
    object Initial : DefaultCardRepositoryState
    data class Data(val card: UserCard?) : DefaultCardRepositoryState
}
