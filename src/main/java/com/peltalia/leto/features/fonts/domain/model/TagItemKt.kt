/*
 * Filters a tag list down to the entries of one screen type, keeping their order.
 */
@file:JvmName("TagItemKt")

package com.peltalia.leto.features.fonts.domain.model

import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

fun List<TagItem>.filterTagItemByType(type: TypeContentScreen) = filter { it.type == type }
