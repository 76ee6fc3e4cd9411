package com.peltalia.leto.features.fonts.domain.model

import android.os.Parcelable
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A tag and the content names grouped under it for one screen type.
 */
@Parcelize
data class TagItem(
    val type: TypeContentScreen,
    val tag: TagItemLocalization,
    val contentNames: List<String>,
) : Parcelable, Serializable
