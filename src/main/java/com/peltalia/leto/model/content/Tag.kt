/*
 * Links a content type and a localized tag to a list of item names.
 */
package com.peltalia.leto.model.content

data class Tag(
    val type: ContentType,
    val tag: TagLocalization,
    val contentNames: List<String>

)
