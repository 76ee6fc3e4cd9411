/*
 * Maps a scene object's active effects and settings to drawable resource ids, shown as badges on
 * its layer row. Each check reads one property and adds at most one icon, so the list follows
 * check order and no icon repeats. An object with no active effects gets an empty list.
 */
@file:JvmName("LayerInfoIconsKt")

package com.peltalia.leto.features.editor.domain.models.project.scene

import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.presentation.model.PathType

/**
 * Возвращает список drawable-иконок, отображающих активные эффекты/параметры объекта.
 */
fun SceneObject.getActiveInfoIcons(): List<Int> {
    val icons = mutableListOf<Int>()

    // 1. Тень
    if (shadow != null) {
        icons.add(R.drawable.ic_layer_info_shadow)
    }

    // 2. Контур
    if (outline != null) {
        icons.add(R.drawable.ic_layer_info_outline)
    }

    // 3. Размытие
    if (blur > 0f) {
        icons.add(R.drawable.ic_layer_info_blur)
    }

    // 4. Шум
    if (noise != null) {
        icons.add(R.drawable.ic_layer_info_noise)
    }

    // 5. Фото-фильтр (не NONE)
    if (photoFilter != null && photoFilter.type != PhotoFilterType.NONE) {
        icons.add(R.drawable.ic_layer_info_filter)
    }

    // 6. Прозрачность (меньше 100%)
    if (opacity < 1f) {
        icons.add(R.drawable.ic_layer_info_opacity)
    }

    // 7. Стекло
    if (glass != null) {
        icons.add(R.drawable.ic_layer_info_glassiness)
    }

    // 8. Скругление углов
    if (cornerRadiusPercent > 0f) {
        icons.add(R.drawable.ic_layer_info_corners)
    }

    // 9. 3D-вращение
    if (rotationX != 0f || rotationY != 0f) {
        icons.add(R.drawable.ic_layer_info_3d_rotate)
    }

    // 10. Окраска
    if (colorMode != null) {
        icons.add(R.drawable.ic_layer_info_tint)
    }

    // 11. Подложка текста / маркер
    val staticFont = objectData as? SceneObjectContent.StaticFont
    // objectData holds one content value, so at most one of these two casts succeeds, and the text
    // checks below read whichever text kind the object is.
    val calligraphy = objectData as? SceneObjectContent.CalligraphyFont

    val staticMarker = staticFont?.metadata?.marker
    val calligraphyMarker = calligraphy?.metadata?.marker
    if (staticMarker != null || calligraphyMarker != null) {
        icons.add(R.drawable.ic_layer_info_text_background)
    }

    // 12. Буквы по дуге
    val pathInfo = staticFont?.metadata?.pathInfo ?: calligraphy?.metadata?.pathInfo
    if (pathInfo != null && pathInfo.pathType != PathType.NONE) {
        icons.add(R.drawable.ic_layer_info_letter_arc)
    }
    // 13. Обрезка и маска (только стикеры/фото/рисунки)
    if (objectType == SceneObjectType.STICKERS || objectType == SceneObjectType.PHOTO || objectType == SceneObjectType.DRAWING) {
        // Crop is inferred from paths: the icon shows only when an original asset path is recorded
        // and differs from the current one, so an empty or equal original means uncropped.
        val hasOriginal = originalAssetPath.isNotEmpty() && originalAssetPath != assetPath
        if (hasOriginal) {
            icons.add(R.drawable.ic_layer_info_crop)
        }

        // 14. Маска
        if (mask?.stickerPath?.isNotEmpty() == true) {
            // This is the same mask test the display tree uses for its mask row, but here only
            // sticker, photo and drawing objects get the icon.
            icons.add(R.drawable.ic_layer_info_mask)
        }
    }

    return icons
}
