package com.peltalia.leto.features.collage.presentation

import android.graphics.Typeface
import android.widget.TextView
import com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer
import com.peltalia.leto.features.collage.domain.layout.TextOverlayManager

/**
 * Выбор шрифта в диалоге своего текста: применяет [CustomTextRenderer.CollageFont]
 * и [Typeface] к менеджеру оверлея и обновляет предпросмотр.
 */
internal class CustomFontSelector(
    private val textOverlayManager: TextOverlayManager,
    private val previewText: TextView,
) : (CustomTextRenderer.CollageFont, Typeface) -> Unit {
    /**
     * Font and typeface are set together so the manager keeps both. The preview shows the chosen
     * typeface at once.
     */
    override fun invoke(font: CustomTextRenderer.CollageFont, tf: Typeface) {
        textOverlayManager.customFont = font
        textOverlayManager.customTypeface = tf
        previewText.typeface = tf
    }
}
