/*
 * Flattens scene layers and optional groups into a layer panel's row list, topmost zLevel first.
 * Without groups, layers are simply sorted; with groups, each group and each ungrouped layer
 * becomes one block with a sort key, and the blocks are sorted descending and joined.
 * addLayerWithMask adds a layer row, plus a mask row at the same indent when the mask sticker path
 * is non-empty.
 */
@file:JvmName("LayerGroupKt")

package com.peltalia.leto.features.editor.domain.models.project.scene

private fun addLayerWithMask(
    list: MutableList<LayerDisplayItem>,
    obj: SceneObject,
    indent: Int
) {
    list += LayerDisplayItem.Layer(obj, indent)
    if (obj.mask?.stickerPath?.isNotEmpty() == true) {
        list += LayerDisplayItem.MaskRow(obj, indent)
    }
}

fun buildDisplayTree(
    layers: List<SceneObject>,
    groups: List<LayerGroup>?
): List<LayerDisplayItem> {
    if (groups.isNullOrEmpty()) {
        return mutableListOf<LayerDisplayItem>().apply {
            layers
                .sortedByDescending { it.zLevel }
                .forEach { addLayerWithMask(this, it, 0) }
        }
    }

    val result = mutableListOf<LayerDisplayItem>()
    val layerById = layers.associateBy { it.id }
    val groupedIds = mutableSetOf<String>()

    // (sortKey, items)
    data class DisplayEntry(val sortKey: Int, val items: List<LayerDisplayItem>)

    val entries = mutableListOf<DisplayEntry>()

    // 1. Группы
    for (group in groups) {
        val children = group.memberIds
            .mapNotNull { layerById[it] }
        // Every member id is marked grouped, even ids missing from layers, so a group member never
        // also shows as an ungrouped row.
        groupedIds += group.memberIds

        val sorted = children.sortedByDescending { it.zLevel }
        // A group sorts by its highest member zLevel; a group with no resolvable members gets
        // Int.MAX_VALUE and lands on top.
        val entrySortKey = sorted.firstOrNull()?.zLevel ?: Int.MAX_VALUE

        val groupItems = mutableListOf<LayerDisplayItem>()
        groupItems += LayerDisplayItem.GroupHeader(group)
        if (group.isExpanded) {
            for (child in sorted) {
                addLayerWithMask(groupItems, child, indent = 1)
            }
        }
        entries += DisplayEntry(entrySortKey, groupItems)
    }

    // 2. Слои без группы
    for (layer in layers) {
        if (layer.id !in groupedIds) {
            val items = mutableListOf<LayerDisplayItem>()
            addLayerWithMask(items, layer, indent = 0)
            entries += DisplayEntry(layer.zLevel, items)
        }
    }

    // 3. Сортировка по sortKey DESC (верхний слой — первый)
    if (entries.size > 1) {
        entries.sortByDescending { it.sortKey }
    }

    // 4. Сборка
    for (entry in entries) {
        result.addAll(entry.items)
    }

    return result
}
