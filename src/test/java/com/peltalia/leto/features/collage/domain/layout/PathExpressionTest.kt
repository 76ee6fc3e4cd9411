/*
 * Checks PathExpression.evaluate: s is the second argument, other names come from the map, and
 * unknown names give 0.
 */
package com.peltalia.leto.features.collage.domain.layout

import org.junit.Assert.assertEquals
import org.junit.Test

class PathExpressionTest {

    @Test
    fun evaluatesTemplateExpressionsWithPrecedenceAndParams() {
        // 200 * 0.5 + 10 = 110.
        assertEquals(110f, PathExpression.evaluate("{s*0.5+10}", 200f, emptyMap()), 0.001f)
        // a-b-c is (a-b)-c; * binds tighter than -
        assertEquals(4f, PathExpression.evaluate("{10-4-2}", 0f, emptyMap()), 0.001f)
        // 100 - 15 * 2 = 70.
        assertEquals(70f, PathExpression.evaluate("{s-gap*2}", 100f, mapOf("gap" to 15f)), 0.001f)
        // a leading sign stays unary
        assertEquals(-5f, PathExpression.evaluate("-5", 0f, emptyMap()), 0.001f)
    }

    @Test
    fun unknownNamesEvaluateToZero() {
        assertEquals(0f, PathExpression.evaluate("{unknown}", 100f, emptyMap()), 0.001f)
    }
}
