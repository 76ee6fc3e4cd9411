/*
 * Passes a present bitmap to GraphicsUtils.resizeBitmap with the given scaleFactor. An empty
 * Optional is returned unchanged, wrapped in Single.just, so both branches yield a SingleSource.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.Bitmap
import com.peltalia.leto.utils.GraphicsUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Optional

internal class ClearImageResizer(
    private val scaleFactor: Int
) : (Optional<Bitmap>) -> SingleSource<out Optional<Bitmap>> {

    override fun invoke(bitmap: Optional<Bitmap>): SingleSource<out Optional<Bitmap>> {
        if (bitmap.isPresent) {
            return GraphicsUtils.resizeBitmap(bitmap.get(), scaleFactor)
        } else {
            return Single.just(bitmap)
        }
    }
}
