/*
 * Tells StickerAdapter which direction its list rows run in.
 */
package com.peltalia.leto.features.stickers.presentation

enum class ItemOrientation { VERTICAL, HORIZONTAL }
