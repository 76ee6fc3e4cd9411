/*
 * Checks that the bundled templates load from app resources into layout trees, and that
 * base_1_plus_2 resolves on a 1080x1920 canvas into three frames and two draggable dividers. A
 * split parsed without ratios gets equal weights and no divider, an unknown node type raises
 * JsonParseException, and GridLayoutResolver fills the whole width whatever the count of weights.
 */
package com.peltalia.leto.features.collage.domain.models

import android.graphics.RectF
import org.robolectric.RuntimeEnvironment
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.peltalia.leto.features.collage.domain.layout.DividerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollageTemplateTest {

    @Test
    fun rawTemplatesParseIntoLayoutTreesAndTheirCellsTileTheCanvas() {
        val templates = CollageTemplate.loadAll(RuntimeEnvironment.getApplication())
        assertTrue(templates.map { it.category }.containsAll(listOf("base", "design", "shapes")))

        val template = templates.first { it.id == "base_1_plus_2" }
        val layout = template.layout!!
        assertEquals(listOf("A", "B", "C"), template.cellIds)
        // Ratio keys are node paths: the root split and its child split at index 1.
        assertEquals(setOf("root", "root.1"), layout.defaultRatios().keys)

        val rect = RectF(0f, 0f, 1080f, 1920f)
        val frames = template.resolvedFrames(layout.defaultRatios(), emptyMap(), rect)
        // 1152 is 0.6 of 1920, so the root's default ratios give A three fifths of the height.
        assertEquals(RectF(0f, 0f, 1080f, 1152f), frames["A"])
        // B and C halve the lower band: 1080 / 2 = 540.
        assertEquals(RectF(0f, 1152f, 540f, 1920f), frames["B"])
        assertEquals(RectF(540f, 1152f, 1080f, 1920f), frames["C"])

        // One divider under A across the width, one between B and C down the lower part
        val dividers = DividerLayout.dividers(layout, layout.defaultRatios(), rect)
        assertEquals(listOf("root" to 0, "root.1" to 0), dividers.map { it.ratioPath to it.ratioIndex })
        assertEquals(1152f, dividers[0].position.y)
        assertEquals(540f, dividers[1].position.x)
        // The vertical divider spans only the lower band: 1920 - 1152 = 768.
        assertEquals(768f, dividers[1].length)
    }

    @Test
    fun splitWithoutRatiosSharesEquallyAndUnknownNodeTypeIsRejected() {
        val gson = GsonBuilder()
            .registerTypeAdapter(CollageLayoutNode::class.java, CollageLayoutNodeDeserializer())
            .create()
        val node = gson.fromJson(
            """{"type":"split","axis":"vertical","children":[{"type":"cell","id":"A"},{"type":"cell","id":"B"}]}""",
            CollageLayoutNode::class.java
        ) as CollageLayoutNode.Split
        // With no ratios, each child gets a weight of 1.
        assertEquals(listOf(1f, 1f), node.ratios)
        // Not marked adjustable: no draggable divider
        assertTrue(DividerLayout.dividers(node, emptyMap(), RectF(0f, 0f, 100f, 100f)).isEmpty())

        // runCatching keeps the throw from failing the test, so its type can be checked.
        val error = runCatching {
            gson.fromJson("""{"type":"circle","id":"A"}""", CollageLayoutNode::class.java)
        }.exceptionOrNull()
        assertTrue(error is JsonParseException)
    }

    @Test
    fun ratiosOfAnotherLengthThanTheChildrenStillFillTheCanvas() {
        val rect = RectF(0f, 0f, 300f, 100f)
        // Fewer weights than cells: the last cell ends at the canvas edge, not past it
        assertEquals(300f, GridLayoutResolver.childRects(CollageAxis.horizontal, listOf(1f, 1f), 3, rect).last().right, 0.01f)
        // More weights than cells: the cells leave no gap at the end
        assertEquals(300f, GridLayoutResolver.childRects(CollageAxis.horizontal, listOf(1f, 1f, 2f), 2, rect).last().right, 0.01f)
    }
}
