/*
 * StickerAdapter calls this with the item string of a newly selected row.
 */
package com.peltalia.leto.features.stickers.presentation

interface OnStickerItemClickListener {

    fun onImageClicked(selectedImage: String)
}
