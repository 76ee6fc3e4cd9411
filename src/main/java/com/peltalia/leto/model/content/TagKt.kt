/*
 * Returns the tags whose type matches the given one, keeping their order.
 */
@file:JvmName("TagKt")

package com.peltalia.leto.model.content

fun List<Tag>.filterTagByType(type: ContentType) = this.filter { it.type == type }
