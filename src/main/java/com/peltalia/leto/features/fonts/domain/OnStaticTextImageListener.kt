/*
 * Callback interface that receives a finished Bitmap through onImageReady.
 */
package com.peltalia.leto.features.fonts.domain

import android.graphics.Bitmap

interface OnStaticTextImageListener {
    fun onImageReady(image: Bitmap)
}
