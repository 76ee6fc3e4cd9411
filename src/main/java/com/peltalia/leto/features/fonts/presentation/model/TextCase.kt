/*
 * Letter-case options for text; StaticFontMetadata maps DEFAULT to TEXT_NORMAL_CASE.
 */
package com.peltalia.leto.features.fonts.presentation.model

enum class TextCase {
    UPPERCASE,
    LOWERCASE,
    DEFAULT
}
