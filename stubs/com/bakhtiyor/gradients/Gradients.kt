// Stand-in for the com.bakhtiyor.gradients library (named web gradients as drawables; no registry serves it):
// only the members the app calls.
package com.bakhtiyor.gradients

/** The library's named gradients: a small table of angle, colours and stops. */
object Gradients {

    private class Entry(val angle: Double, val colors: IntArray, val stops: FloatArray)

    private val table: Map<String, Entry> = linkedMapOf(
        "sunsetGlow" to Entry(90.0, intArrayOf(0xFFFF5E62.toInt(), 0xFFFF9966.toInt()), floatArrayOf(0f, 1f)),
        "seaBreeze" to Entry(0.0, intArrayOf(0xFF2193B0.toInt(), 0xFF6DD5ED.toInt()), floatArrayOf(0f, 1f)),
        "mintLeaf" to Entry(45.0, intArrayOf(0xFF0BA360.toInt(), 0xFF3CBA92.toInt()), floatArrayOf(0f, 1f)),
        "lavenderMist" to Entry(135.0, intArrayOf(0xFFA18CD1.toInt(), 0xFFFBC2EB.toInt()), floatArrayOf(0f, 1f)),
        "peachDawn" to Entry(90.0, intArrayOf(0xFFFFECD2.toInt(), 0xFFFCB69F.toInt()), floatArrayOf(0f, 1f)),
        "deepNight" to Entry(0.0, intArrayOf(0xFF09203F.toInt(), 0xFF537895.toInt()), floatArrayOf(0f, 1f)),
        "citrusPop" to Entry(60.0, intArrayOf(0xFFF6D365.toInt(), 0xFFFDA085.toInt()), floatArrayOf(0f, 1f)),
        "roseQuartz" to Entry(120.0, intArrayOf(0xFFFF9A9E.toInt(), 0xFFFAD0C4.toInt()), floatArrayOf(0f, 1f)),
        "forestCanopy" to Entry(90.0, intArrayOf(0xFF134E5E.toInt(), 0xFF71B280.toInt()), floatArrayOf(0f, 1f)),
        "skyFade" to Entry(270.0, intArrayOf(0xFF89F7FE.toInt(), 0xFF66A6FF.toInt()), floatArrayOf(0f, 1f)),
        "emberRainbow" to Entry(0.0, intArrayOf(0xFFF83600.toInt(), 0xFFF9D423.toInt(), 0xFF00B09B.toInt()), floatArrayOf(0f, 0.5f, 1f)),
        "nightSky" to Entry(30.0, intArrayOf(0xFF1E3C72.toInt(), 0xFF2A5298.toInt(), 0xFF6A3093.toInt()), floatArrayOf(0f, 0.6f, 1f)),
    )

    /** The gradient names, always in the same order. */
    fun names(): List<String> = table.keys.toList()

    /** A new drawable of the named gradient, or null for an unknown name. */
    fun find(name: String): WebGradientDrawable? {
        val entry = table[name] ?: return null
        return WebGradientDrawable(name, LinearGradientShaderFactory(entry.angle, entry.colors, entry.stops))
    }
}
