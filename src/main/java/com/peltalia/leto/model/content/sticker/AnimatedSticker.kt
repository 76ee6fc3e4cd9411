/*
 * Wraps an existing Sticker through its copy constructor, adding no fields.
 */
package com.peltalia.leto.model.content.sticker

class AnimatedSticker(sticker: Sticker) : Sticker(sticker)
