/*
 * Canvas presets, each with a Russian and an English label, an aspect ratio, and fixed export
 * pixel sizes.
 */
package com.peltalia.leto.features.collage.domain.models

import java.util.Locale

enum class CollageCanvasSize(val label: String, val labelEn: String, val ratioW: Int, val ratioH: Int) {
    STORIES("Сторис", "Stories", 9, 16),
    POST("Пост", "Post", 4, 5),
    SQUARE("Квадрат", "Square", 1, 1),
    PIN("Пин", "Pin", 2, 3),
    PORTRAIT("Портрет", "Portrait", 3, 4),
    CINEMA("Кино", "Cinema", 47, 9),
    YOUTUBE("YouTube", "YouTube", 16, 9),
    CAROUSEL("Карусель", "Carousel", 191, 100);

    /**
     * Uses the Russian label only when the device language is ru, and English otherwise.
     */
    val localizedLabel: String
        get() = if (Locale.getDefault().language == "ru") label else labelEn

    /**
     * Width divided by height, for example 9/16 = 0.5625 for STORIES.
     */
    val aspectRatio: Float get() = ratioW.toFloat() / ratioH

    /** Возвращает экспортный размер (1080×N для большинства) */
    fun exportSize(): Pair<Int, Int> = when (this) {
        STORIES -> 1080 to 1920
        POST -> 1080 to 1350
        SQUARE -> 1080 to 1080
        PIN -> 1000 to 1500
        PORTRAIT -> 1080 to 1440
        // These pixel sizes only come close to the ratios: 1920/368 is about 5.22, near 47:9.
        CINEMA -> 1920 to 368
        YOUTUBE -> 1920 to 1080
        CAROUSEL -> 1080 to 566
    }

    /**
     * Doubles both sides, so STORIES becomes 2160×3840.
     */
    fun exportSizeHQ(): Pair<Int, Int> {
        val (w, h) = exportSize()
        return w * 2 to h * 2
    }
}
