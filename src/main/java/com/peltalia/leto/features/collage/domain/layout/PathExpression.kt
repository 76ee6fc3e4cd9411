/*
 * Evaluates a small arithmetic expression used in layout paths to a Float. The input may be
 * wrapped in braces and may use numbers, the variable s, named params, and binary plus, minus and
 * multiply. The function calls itself on each side of a split operator.
 */
package com.peltalia.leto.features.collage.domain.layout

object PathExpression {

    fun evaluate(token: String, s: Float, params: Map<String, Float>): Float {
        var expr = token
        if (expr.startsWith("{") && expr.endsWith("}")) {
            expr = expr.substring(1, expr.length - 1)
        }

        expr.toFloatOrNull()?.let { return it }

        if (expr == "s") return s

        params[expr]?.let { return it }

        // It splits at the rightmost plus or minus first, so subtraction groups from the left. A
        // sign right after an operator stays with its operand: s*-1 gives -s, and s*0.5+10 with
        // s=200 gives 110.
        val exprChars = expr.toCharArray()
        for (i in exprChars.size - 1 downTo 1) {
            val char = exprChars[i]
            if ((char == '+' || char == '-') && exprChars[i - 1] != '*' && exprChars[i - 1] != '+' && exprChars[i - 1] != '-') {
                val left = evaluate(expr.substring(0, i), s, params)
                val right = evaluate(expr.substring(i + 1), s, params)
                return if (exprChars[i] == '+') left + right else left - right
            }
        }

        for (i in exprChars.size - 1 downTo 1) {
            if (exprChars[i] == '*') {
                val left = evaluate(expr.substring(0, i), s, params)
                val right = evaluate(expr.substring(i + 1), s, params)
                return left * right
            }
        }

        // Names that are not params, and any other text that cannot be parsed, give 0.
        return 0f
    }
}
