package com.peltalia.leto.features.collage.domain.models

import android.graphics.PointF
import java.util.UUID

/**
 * Один текстовый оверлей — то, что юзер видит как надпись на коллаже.
 *
 * Координаты [position] нормализованы в диапазоне 0..1 относительно канваса.
 *
 * - шрифт ([fontName]) — строка-идентификатор, по умолчанию "sans-serif".
 * - размер ([fontSize]) — применяется с учётом `scale`.
 * - цвет ([color]) — ARGB.
 * - поворот ([rotationDeg]) — градусы.
 * - выравнивание ([alignment]) — `Gravity` (LEFT/CENTER/RIGHT + опц. TOP/BOTTOM).
 * - scale — множитель для шрифта.
 * - zIndex — порядок отрисовки.
 *
 * [id] — случайный UUID по умолчанию.
 */
data class CollageTextOverlay(
    val id: String = UUID.randomUUID().toString(),
    var text: String = "",
    var fontName: String = "sans-serif",
    var fontSize: Float = 24f,
    var color: Int = android.graphics.Color.WHITE,
    /** Нормализованные координаты — 0..1. */
    var position: PointF = PointF(0.5f, 0.5f),
    var scale: Float = 1f,
    var rotationDeg: Float = 0f,
    var alignment: Int = android.view.Gravity.CENTER,
    var zIndex: Int = 0,
)
