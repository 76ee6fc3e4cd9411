/*
 * A parcelable and serializable tag entry that ties a screen type and a localized tag to a list of
 * content names. The invoke operator passes its tags argument through as contentNames.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.os.Parcelable
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class TagItem(
    val type: TypeContentScreen,
    val tag: TagItemLocalization,
    val contentNames: List<String>,
) : Parcelable, Serializable {
    companion object {
        /** The form the favourites filter builds it with. */
        operator fun invoke(contentType: TypeContentScreen, tag: TagItemLocalization, tags: List<String>) =
            TagItem(type = contentType, tag = tag, contentNames = tags)
    }
}
