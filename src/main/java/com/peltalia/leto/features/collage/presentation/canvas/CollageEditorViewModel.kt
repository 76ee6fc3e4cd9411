/*
 * Holds the editable state of one collage built from a template: media and flags for each cell,
 * ratio lists keyed by layout path, element transforms, and the screen state published through
 * updateState. initTemplate must run first; until then the geometry methods return empty results
 * and most edits do nothing. Dividers, masks and frames are computed lazily for the rect being
 * drawn and cached; methods that change ratios, split ratio, canvas size or media call
 * invalidateCaches so the next draw recomputes them. Swaps and shuffles move media between the
 * mutable cell objects in place and call reset() on every cell that receives media.
 */
package com.peltalia.leto.features.collage.presentation.canvas

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import com.peltalia.leto.features.collage.domain.layout.CollageDividerInfo
import com.peltalia.leto.features.collage.domain.layout.DividerLayout
import com.peltalia.leto.features.collage.domain.layout.MaskResolver
import com.peltalia.leto.features.collage.domain.layout.TextOverlayManager
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.collage.domain.models.CollageCellState
import com.peltalia.leto.features.collage.domain.models.CollageElementTransform
import com.peltalia.leto.features.collage.domain.models.CollageTemplate
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import javax.inject.Inject

class CollageEditorViewModel @Inject constructor(
    router: AppRouter,
) : BaseViewModel<CollageEditorState>(CollageEditorState(), router) {

    /**
     * Stays null until initTemplate; the geometry getters check it first and return empty
     * collections while it is null.
     */
    var template: CollageTemplate? = null
        private set

    val textOverlayManager = TextOverlayManager()

    /**
     * These maps are public and mutable, but only the methods in this class call invalidateCaches,
     * so writing to them from outside leaves cached geometry unchanged.
     */
    val cells: MutableMap<String, CollageCellState> = mutableMapOf()
    val ratios: MutableMap<String, List<Float>> = mutableMapOf()
    val elementTransforms: MutableMap<String, CollageElementTransform> = mutableMapOf()

    /**
     * Each cache is stored with the rect it was built for (masks also with the split ratio), and
     * that rect is copied, so a caller reusing and mutating its RectF cannot change the cache key.
     */
    private var cachedDividers: List<CollageDividerInfo>? = null
    private var cachedDividerRect: RectF? = null
    private var cachedMasks: Map<String, Path>? = null
    private var cachedMaskDividerPaths: List<Path>? = null
    private var cachedMaskRect: RectF? = null
    private var cachedMaskSplit: Float? = null
    private var cachedFrames: Map<String, RectF>? = null
    private var cachedFrameRect: RectF? = null

    /**
     * Rebuilds everything for a new template: clears all maps, the text overlays and the caches,
     * then seeds one empty cell per template cell id.
     */
    fun initTemplate(template: CollageTemplate) {
        this.template = template
        cells.clear()
        ratios.clear()
        elementTransforms.clear()
        textOverlayManager.clear()
        invalidateCaches()

        for (id in template.cellIds) {
            cells[id] = CollageCellState()
        }

        // Without a layout, ratios stays empty, so dividers returns nothing and updateRatio
        // returns early for every path.
        template.layout?.let { layout ->
            ratios.putAll(layout.defaultRatios())
        }

        val adjustable = template.adjustable
        // Replaces the whole state instead of copying it, so selection, background, swap mode and
        // the other fields go back to their defaults.
        updateState {
            CollageEditorState(
                templateId = template.id,
                splitRatio = adjustable?.defaultValue ?: 0.5f,
                cellCount = template.cellIds.size,
                hasAnyMedia = false,
            )
        }
    }

    private fun invalidateCaches() {
        cachedDividers = null
        cachedDividerRect = null
        cachedMasks = null
        cachedMaskDividerPaths = null
        cachedMaskRect = null
        cachedMaskSplit = null
        cachedFrames = null
        cachedFrameRect = null
    }

    fun dividers(rect: RectF): List<CollageDividerInfo> {
        val layout = template?.layout ?: return emptyList()
        // RectF.equals compares the four coordinates, so any resize recomputes the dividers; ratio
        // edits reach this only by clearing the cache.
        if (cachedDividers == null || cachedDividerRect != rect) {
            cachedDividers = DividerLayout.dividers(layout, ratios, rect)
            cachedDividerRect = RectF(rect)
        }
        return cachedDividers!!
    }

    fun resolvedMasks(rect: RectF): Map<String, Path> {
        val currentTemplate = template ?: return emptyMap()
        val elements = currentTemplate.elements ?: return emptyMap()
        if (!currentTemplate.hasMasks) return emptyMap()
        val currentState = state
        // Recomputes when the rect or the split ratio differs from the cached pair; one resolve
        // call fills both the masks and the divider paths.
        if (cachedMasks == null || cachedMaskRect != rect || cachedMaskSplit != currentState.splitRatio) {
            val result = MaskResolver.resolve(
                elements,
                currentTemplate.dividers,
                currentTemplate.params,
                currentState.splitRatio,
                elementTransforms,
                currentTemplate.designRatio,
                rect,
            )
            cachedMasks = result.masks
            cachedMaskDividerPaths = result.dividerPaths
            cachedMaskRect = RectF(rect)
            cachedMaskSplit = currentState.splitRatio
        }
        return cachedMasks!!
    }

    fun maskDividerPaths(rect: RectF): List<Path> {
        // Called only to fill cachedMaskDividerPaths; for a template without masks or elements it
        // returns early, and the result is an empty list.
        resolvedMasks(rect)
        return cachedMaskDividerPaths ?: emptyList()
    }

    fun resolvedFrames(rect: RectF): Map<String, RectF> {
        val currentTemplate = template ?: return emptyMap()
        // Keyed on the rect only; changes to ratios or transforms reach this through
        // invalidateCaches.
        if (cachedFrames == null || cachedFrameRect != rect) {
            cachedFrames = currentTemplate.resolvedFrames(ratios, elementTransforms, rect)
            cachedFrameRect = RectF(rect)
        }
        return cachedFrames!!
    }

    // --- Selection ---

    fun selectCell(cellId: String) {
        updateState { it.copy(selectedCellId = cellId) }
    }

    // --- Background ---

    fun setBackgroundColor(color: Int) = updateState { it.copy(backgroundColor = color) }

    // --- Canvas ---

    fun setCanvasSize(size: CollageCanvasSize) {
        // A new canvas size changes the geometry, so every cache is dropped before the state is
        // published.
        invalidateCaches()
        updateState { it.copy(canvasSize = size) }
    }

    fun setCornerRadius(radius: Float) = updateState { it.copy(cornerRadius = radius) }

    // --- Gaps ---

    fun setDividerThickness(thickness: Float) = updateState { it.copy(dividerThickness = thickness) }

    fun setDividerColor(color: Int) = updateState { it.copy(dividerColor = color) }

    /**
     * Moves the boundary between entry index and index + 1 by a pixel delta, scaled into ratio
     * units: ratios [1, 1], delta 50, canvasLength 500 give normDelta 0.2 and [1.2, 0.8].
     */
    fun updateRatio(path: String, index: Int, delta: Float, canvasLength: Float) {
        if (canvasLength <= 0f) return
        val currentRatios = ratios[path]?.toMutableList() ?: return
        // The index needs a right neighbour; out-of-range indices and unknown paths leave ratios
        // unchanged.
        if (index < 0 || index + 1 >= currentRatios.size) return
        val total = currentRatios.sum()
        val normDelta = (delta / canvasLength) * total
        val minRatio = 0.1f
        // Each side is clamped to 0.1 separately, so the sum stays the same only if neither side
        // hits the bound: [0.2, 1.8] with normDelta -0.3 becomes [0.1, 2.1].
        val newLeft = (currentRatios[index] + normDelta).coerceAtLeast(minRatio)
        val newRight = (currentRatios[index + 1] - normDelta).coerceAtLeast(minRatio)
        currentRatios[index] = newLeft
        currentRatios[index + 1] = newRight
        ratios[path] = currentRatios
        invalidateCaches()
        // Republishes the state with no field changed, since the ratios themselves live outside
        // the state.
        updateState { it.copy() }
    }

    /**
     * The split moves by delta as a fraction of canvasLength: split 0.5, delta 100, length 400
     * give 0.75; delta 200 gives 1.0, which is clamped to the default maximum 0.8.
     */
    fun updateSplitRatio(delta: Float, canvasLength: Float) {
        if (canvasLength <= 0f) return
        val currentTemplate = template ?: return
        val adjustable = currentTemplate.adjustable
        val normDelta = delta / canvasLength
        val minVal = adjustable?.min ?: 0.2f
        val maxVal = adjustable?.max ?: 0.8f
        val newRatio = (state.splitRatio + normDelta).coerceIn(minVal, maxVal)
        invalidateCaches()
        updateState { it.copy(splitRatio = newRatio) }
    }

    // --- Actions ---

    fun shuffleCells() {
        // Only cells that hold media take part, in the map's insertion order, which is the
        // template's cellIds order.
        val mediaCells = cells.entries.filter { it.value.hasMedia }.map { it.key }
        if (mediaCells.size < 2) return

        val shuffled = mediaCells.toMutableList()

        // Reshuffle until at least one cell changes position, up to 10 attempts
        for (attempt in 0 until 10) {
            shuffled.shuffle()
            // Stops at the first order that differs from the original; with two cells each try has
            // a 50% chance, so after 10 tries the order can still be unchanged.
            if (shuffled.indices.any { shuffled[it] != mediaCells[it] }) break
        }

        // Takes a snapshot of all media first, because the loop below overwrites cells that later
        // positions still read from.
        val images = mediaCells.map { cells[it]?.image }
        val uris = mediaCells.map { cells[it]?.imageUri }
        val videos = mediaCells.map { cells[it]?.videoUri }

        for (i in mediaCells.indices) {
            // mediaCells holds distinct keys, so indexOf finds the single original slot of the
            // cell that moves here.
            val sourceIndex = mediaCells.indexOf(shuffled[i])
            cells[mediaCells[i]]?.apply {
                image = images[sourceIndex]
                imageUri = uris[sourceIndex]
                videoUri = videos[sourceIndex]
                reset()
            }
        }
    }

    // --- Cell operations ---

    fun toggleCellLock(cellId: String) {
        // Unknown ids are ignored; these toggles change the cell object directly and do not
        // publish state or clear caches.
        cells[cellId]?.let { it.isLocked = !it.isLocked }
    }

    fun toggleCellBlur(cellId: String) {
        cells[cellId]?.let { it.isBlurred = !it.isBlurred }
    }

    fun toggleCellGrayscale(cellId: String) {
        cells[cellId]?.let { it.isGrayscale = !it.isGrayscale }
    }

    fun flipCell(cellId: String, horizontal: Boolean) {
        cells[cellId]?.let {
            if (horizontal) {
                it.flips = it.flips.copy(horizontal = !it.flips.horizontal)
            } else {
                it.flips = it.flips.copy(vertical = !it.flips.vertical)
            }
        }
    }

    fun resetCell(cellId: String) {
        cells[cellId]?.reset()
    }

    fun setCellImage(cellId: String, bitmap: Bitmap) {
        cells[cellId]?.apply {
            image = bitmap
            videoUri = null
            reset()
            // The bitmap is assigned both before and after reset(), so the cell ends up holding it
            // whatever reset() changes.
            image = bitmap
            invalidateCaches()
            // hasAnyMedia is recomputed over all cells rather than just set to true.
            updateState { it.copy(hasAnyMedia = cells.values.any { cell -> cell.hasMedia }) }
        }
    }

    fun resetElementTransforms() {
        elementTransforms.clear()
        invalidateCaches()
    }

    fun enterSwapMode() {
        updateState { it.copy(isSwapMode = true, swapSourceCellId = null) }
    }

    fun exitSwapMode() {
        updateState { it.copy(isSwapMode = false, swapSourceCellId = null) }
    }

    /**
     * Works in two taps: the first tap picks the source, tapping the same cell again clears it,
     * and tapping another cell swaps media between the two and leaves swap mode.
     */
    fun handleSwapTap(cellId: String) {
        val currentState = state
        if (currentState.swapSourceCellId == null) {
            updateState { it.copy(swapSourceCellId = cellId) }
        } else if (currentState.swapSourceCellId == cellId) {
            updateState { it.copy(swapSourceCellId = null) }
        } else {
            val sourceId = currentState.swapSourceCellId!!
            val sourceCell = cells[sourceId]
            val targetCell = cells[cellId]
            // If either id has no cell, nothing is swapped, but swap mode is still exited below.
            if (sourceCell != null && targetCell != null) {
                // Swap image, uri, video in VM state
                val tmpImage = sourceCell.image
                val tmpUri = sourceCell.imageUri
                val tmpVideo = sourceCell.videoUri
                sourceCell.image = targetCell.image
                sourceCell.imageUri = targetCell.imageUri
                sourceCell.videoUri = targetCell.videoUri
                sourceCell.reset()
                targetCell.image = tmpImage
                targetCell.imageUri = tmpUri
                targetCell.videoUri = tmpVideo
                targetCell.reset()
            }
            exitSwapMode()
        }
    }
}
