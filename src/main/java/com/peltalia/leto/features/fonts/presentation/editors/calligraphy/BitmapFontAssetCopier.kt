/*
 * Copies the bitmap into the current project and pairs the stored path with the incoming font
 * asset path, bitmap path first, which is the order FontLayerCreator destructures; its
 * String-to-SingleSource shape suits RxJava's flatMap.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap

import io.reactivex.SingleSource

private class BitmapFontAssetCopier(
    private val viewModel: CalligraphyEditorViewModel,
    private val bitmap: Bitmap
) : (String) -> SingleSource<out Pair<String, String>> {
    override fun invoke(userFontAssetPath: String): SingleSource<out Pair<String, String>> =
        viewModel.projectEditInteractor
            .copyProjectAsset(viewModel.state.operation.projectId, bitmap)
            .map { bitmapPath -> Pair(bitmapPath, userFontAssetPath) }
}
