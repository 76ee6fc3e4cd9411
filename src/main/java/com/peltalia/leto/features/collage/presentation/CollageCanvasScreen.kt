/*
 * Navigation screen for CollageCanvasFragment that passes the template id, the canvas size
 * (STORIES when none is given) and the optional list of preloaded photo URI strings to the
 * fragment's newInstance factory.
 */
package com.peltalia.leto.features.collage.presentation

import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Навигационный фасад для [CollageCanvasFragment]. Принимает
 * template id + размер канваса + опциональный список прелоадных
 * URI фото.
 */
class CollageCanvasScreen(
    private val templateId: String,
    private val canvasSize: CollageCanvasSize = CollageCanvasSize.STORIES,
    private val preloadedImageUris: ArrayList<String>? = null,
) : SupportAppScreen() {
    override fun getFragment(): CollageCanvasFragment =
        CollageCanvasFragment.newInstance(
            templateId = templateId,
            canvasSize = canvasSize,
            preloadedImageUris = preloadedImageUris,
        )
}
