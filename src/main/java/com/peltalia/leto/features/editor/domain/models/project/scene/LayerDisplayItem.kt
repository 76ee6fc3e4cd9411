package com.peltalia.leto.features.editor.domain.models.project.scene

/**
 * One row of the layer panel; buildDisplayTree returns rows top-first, each MaskRow right after
 * its Layer.
 */
sealed class LayerDisplayItem {

    /** Группа = заголовок-контейнер. */
    data class GroupHeader(val group: LayerGroup) : LayerDisplayItem()

    /** Обычный слой. */
    data class Layer(
        val obj: SceneObject,
        val indent: Int = 0
    ) : LayerDisplayItem()

    /**
     * Строка маски — синтетическая, не существует в state.
     * Появляется под слоем, если у него есть маска.
     */
    data class MaskRow(
        val parentObj: SceneObject,
        val indent: Int = 0
    ) : LayerDisplayItem()
}
