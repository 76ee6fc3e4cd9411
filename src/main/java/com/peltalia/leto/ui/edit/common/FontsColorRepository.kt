/*
 * Stores the editor's color choices in one private SharedPreferences file: a color pallet,
 * per-content custom colors and per-content custom backgrounds, each kept as a JSON list under its
 * own key. Every read parses the stored JSON with a Gson instance that has custom CustomColor
 * adapters. Every change reads the whole list, edits a mutable copy and writes it back with
 * apply(). The shared applicationContext must be set before the first instance is built, because
 * the init block reads the pallet and, if it is empty, seeds it from app resources, a fixed color
 * list and two gradient sources.
 */
package com.peltalia.leto.ui.edit.common

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import com.peltalia.leto.R
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.ui.edit.common.model.CustomBackground
import com.peltalia.leto.ui.edit.common.model.CustomColor
import com.bakhtiyor.gradients.Gradients
import com.bakhtiyor.gradients.LinearGradientShaderFactory
import com.bakhtiyor.gradients.WebGradientDrawable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Holds no list in memory. Each property getter parses the preferences again, so a value read
 * earlier goes stale after any later save or remove.
 */
class FontsColorRepository {
    companion object {
        private const val PREFERENCES_NAME = "LetoApp"
        /**
         * Shared by every instance and read only when an instance's lazy preferences or the init
         * block first runs. If it is null then, no context colors are seeded and nothing is
         * persisted.
         */
        var applicationContext: Context? = null

        /**
         * Preference keys, one per JSON-encoded list. Renaming a key makes lists already stored
         * under the old key unreachable.
         */
        private const val COLORS_PALLET = "colors_pallet"
        private const val CUSTOM_COLORS = "custom_colors"
        private const val CUSTOM_BACKGROUND = "custom_backgrounds"

        /**
         * Fixed extra swatches that are appended after the resource colors during seeding. A
         * malformed string here would make Color.parseColor throw inside init.
         */
        private fun getNewColors(): List<Int> {
            return listOf(
                Color.parseColor("#eeeeee"),
                Color.parseColor("#d0d0d0"),
                Color.parseColor("#989898"),
                Color.parseColor("#747474"),
                Color.parseColor("#4d4d4d"),
                Color.parseColor("#343434"),
                Color.parseColor("#282828"),
                Color.parseColor("#2a2a2a"),
                Color.parseColor("#1b1b1b"),
                Color.parseColor("#101010"),
                Color.parseColor("#060606"),
                Color.parseColor("#F60000"),
                Color.parseColor("#FF8C00"),
                Color.parseColor("#FFEE00"),
                Color.parseColor("#4DE94C"),
                Color.parseColor("#3783FF"),
                Color.parseColor("#4815AA"),
                Color.parseColor("#ee82ee"),
                Color.parseColor("#005780"),
                Color.parseColor("#F5DF4D"),
                Color.parseColor("#378661"),
                Color.parseColor("#CA4286"),
                Color.parseColor("#FFBBB9"),
                Color.parseColor("#A3623B"),
                Color.parseColor("#A73730"),
                Color.parseColor("#302C4D"),
                Color.parseColor("#667E91"),
                Color.parseColor("#714A41"),
                Color.parseColor("#EEE0DC"),
                Color.parseColor("#939597"),
                Color.parseColor("#D2C29D"),
                Color.parseColor("#6A6A45"),
                Color.parseColor("#FDAC53"),
                Color.parseColor("#9BB7D4"),
                Color.parseColor("#B55A30"),
                Color.parseColor("#DCC845"),
                Color.parseColor("#0072B5"),
                Color.parseColor("#A0DAA9"),
                Color.parseColor("#E9897E"),
                Color.parseColor("#00A170"),
                Color.parseColor("#926AA6"),
                Color.parseColor("#D2386C"),
                Color.parseColor("#363945"),
                Color.parseColor("#A19B91"),
                Color.parseColor("#EFE1CE"),
                Color.parseColor("#E0B589"),
                Color.parseColor("#9A8B4F")
            )
        }

        /**
         * Builds new drawables on each call, so callers get fresh instances rather than shared
         * ones. Each entry uses angle 0.0 and a stop array matched to its color array. For
         * example, morningSun has three colors with stops 0, 0.48 and 1, which puts the middle
         * color just before the halfway point.
         */
        fun getNewGradients(): List<WebGradientDrawable> {
            return listOf(
                WebGradientDrawable("oceanBlue", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#2E3192"), Color.parseColor("#1BFFFF")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("sanguine", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#D4145A"), Color.parseColor("#FBB03B")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("lusciousLime", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#009245"), Color.parseColor("#ECEE21")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("purpleLake", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#662D8C"), Color.parseColor("#ED1E79")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("piglet", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#EE9CA7"), Color.parseColor("#FEDDE1")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("kashmir", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#614385"), Color.parseColor("#516395")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("greenBeach", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#02AABD"), Color.parseColor("#00CDAC")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("bloodyMary", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#FF512F"), Color.parseColor("#DD2476")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("sweetMorning", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#FF5F6D"), Color.parseColor("#FFC371")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("quepal", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#11998E"), Color.parseColor("#38EF7D")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("cactus", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#C6EA8D"), Color.parseColor("#FE90AF")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("yosemite", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#EA8D8D"), Color.parseColor("#A890FE")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("antarctica", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#D8B5FF"), Color.parseColor("#1EAE98")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("exotic", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#FF61D2"), Color.parseColor("#FE9090")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("toxic", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#BFF098"), Color.parseColor("#6FD6FF")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("orbit", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#4E65FF"), Color.parseColor("#92EFFD")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("noMans", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#A9F1DE"), Color.parseColor("#FFBBBB")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("celestial", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#C33764"), Color.parseColor("#1D2671")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("juicyPoach", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#FFECD2"), Color.parseColor("#ECB69F")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("winterNova", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#A1C4FD"), Color.parseColor("#C2E9FB")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("plumPlace", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#764BA2"), Color.parseColor("#667EEA")),
                    floatArrayOf(0f, 1f)
                )),
                WebGradientDrawable("morningSun", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#B8C8F7"), Color.parseColor("#EACDC3"), Color.parseColor("#FEFBFC")),
                    floatArrayOf(0f, 0.48f, 1f)
                )),
                WebGradientDrawable("onsetStorm", LinearGradientShaderFactory(
                    0.0,
                    intArrayOf(Color.parseColor("#5E7779"), Color.parseColor("#642A5B")),
                    floatArrayOf(0f, 1f)
                ))
            )
        }
    }

    /**
     * Evaluated once per instance on first access, normally from the init block. A null context at
     * that moment caches null for the life of the instance, so every later read returns an empty
     * list and every write is skipped.
     */
    private val preferences by lazy {
        applicationContext?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Gson picks adapters by exact registered type. Lists decoded as List<CustomColor>, which
     * customColorType uses, go through ListCustomColorTypeAdapter, and single CustomColor values
     * go through CustomColorTypeAdapter.
     */
    private val gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(CustomColor::class.java, CustomColorTypeAdapter())
            .registerTypeAdapter(object : TypeToken<ArrayList<CustomColor>>(){}.type, ArrayListCustomColorTypeAdapter())
            .registerTypeAdapter(object : TypeToken<List<CustomColor>>(){}.type, ListCustomColorTypeAdapter())
            .create()
    }

    /**
     * Anonymous TypeToken subclasses keep the element type at runtime so Gson can build typed
     * lists. These must stay above the init block, because Kotlin runs initializers in declaration
     * order and init already reads pallet.
     */
    private val colorPalletType = object : TypeToken<List<ColorPallet>>(){}.type
    private val customColorType = object : TypeToken<List<CustomColor>>(){}.type
    private val customBackgroundsType = object : TypeToken<List<CustomBackground>>(){}.type

    /**
     * A missing key yields "[]", and a null preferences yields a null string, which Gson turns
     * into null and the elvis turns into an empty list. The setter returns Unit whether or not
     * anything was written.
     */
    var pallet: List<ColorPallet>
        get() = gson.fromJson(preferences?.getString(COLORS_PALLET, "[]"), colorPalletType) ?: emptyList()
        set(value) = preferences?.edit()?.putString(COLORS_PALLET, gson.toJson(value))?.apply() ?: Unit

    /**
     * Seeds the pallet only when none is stored, so a pallet the user has changed is never
     * overwritten here.
     */
    init {
        if (pallet.isEmpty()) {
            pallet = mutableListOf<ColorPallet>().also {
                // Context-based colors come first: the picker_colors resource array, followed by
                // the fixed list. Without a context, both are skipped and only gradients are
                // seeded.
                applicationContext?.let { context ->
                    context.resources.getIntArray(R.array.picker_colors).forEach { color ->
                        it.add(ColorPallet(color))
                    }
                    getNewColors().forEach { color ->
                        it.add(ColorPallet(color))
                    }
                }
                // Gradient entries store only a name with isGradient set, not colors. Whatever
                // draws them must resolve the name back to a drawable from one of these two
                // sources.
                getNewGradients().forEach { gradient ->
                    it.add(ColorPallet(gradientName = gradient.name, isGradient = true))
                }
                // Library gradients are appended after the local ones, so a name present in both
                // sources gets two pallet entries.
                Gradients.names().forEach { name ->
                    it.add(ColorPallet(gradientName = name, isGradient = true))
                }
            }
        }
    }

    /**
     * The same parse-or-empty pattern as pallet, keyed by CUSTOM_BACKGROUND.
     */
    private var customBackgrounds: List<CustomBackground>
        get() {
            preferences?.getString(CUSTOM_BACKGROUND, "[]")
            return gson.fromJson(preferences?.getString(CUSTOM_BACKGROUND, "[]"), customBackgroundsType) ?: emptyList()
        }
        set(value) = preferences?.edit()?.putString(CUSTOM_BACKGROUND, gson.toJson(value))?.apply() ?: Unit

    /**
     * Upserts by the composite key of backgroundTag, contentType and contentId. A replaced entry
     * is removed and the new one appended, so the order changes: saving B' with B's key into [A,
     * B, C] gives [A, C, B'].
     */
    fun saveCustomBackground(background: CustomBackground) {
        val list = customBackgrounds.toMutableList()
        // find returns the first match only. If duplicates were ever stored, only the first is
        // replaced.
        val element = list.find { it.backgroundTag == background.backgroundTag &&
                background.customColor.contentType == it.customColor.contentType &&
                background.customColor.contentId == it.customColor.contentId}
        if (element == null) {
            list.add(background)
        } else {
            list.remove(element)
            list.add(background)
        }
        // Writes the whole list back even when it is unchanged in content, so every save costs a
        // full JSON encode.
        customBackgrounds = list
    }

    /**
     * Uses the same three-part key as saveCustomBackground rather than equality, so a background
     * with a different customColor value still removes the stored entry for that key.
     */
    fun removeCustomBackground(background: CustomBackground) {
        val list = customBackgrounds.toMutableList()
        val element = list.find { it.backgroundTag == background.backgroundTag &&
                background.customColor.contentType == it.customColor.contentType &&
                background.customColor.contentId == it.customColor.contentId}
        if (element != null) {
            list.remove(element)
        }
        // Written back even when no match was found, leaving the stored list as it was.
        customBackgrounds = list
    }

    /**
     * Returns the first entry matching all three fields, or null when none matches or preferences
     * is unavailable.
     */
    fun getCustomBackground(contentId: String, contentType: ContentType, tag: String): CustomBackground? {
        return customBackgrounds.find {
            it.customColor.contentId == contentId && it.customColor.contentType == contentType
                    && it.backgroundTag == tag}
    }

    /**
     * Decoded with customColorType, so the registered List<CustomColor> adapter handles both
     * reading and writing.
     */
    private var customColors: List<CustomColor>
        get() = gson.fromJson(preferences?.getString(CUSTOM_COLORS, "[]"), customColorType) ?: emptyList()
        set(value) = preferences?.edit()?.putString(CUSTOM_COLORS, gson.toJson(value))?.apply() ?: Unit

    /**
     * Upserts keyed by contentId and contentType only. The updated color moves to the end of the
     * list, as with backgrounds.
     */
    fun saveCustomColor(color: CustomColor) {
        val list = customColors.toMutableList()
        val element = list.find { it.contentId == color.contentId && it.contentType == color.contentType}
        if (element == null) {
            list.add(color)
        } else {
            list.remove(element)
            list.add(color)
        }
        customColors = list
    }

    /**
     * Unlike saveCustomColor, this matches by CustomColor's equals, not by the key, and removes
     * only the first equal element. If no stored element is equal, the list is written back
     * unchanged.
     */
    fun removeCustomColor(color: CustomColor) {
        val list = customColors.toMutableList()
        list.remove(color)
        customColors = list
    }

    /**
     * Lookup by the same key saveCustomColor uses, so at most one entry per key is expected after
     * saves. It returns null when nothing matches.
     */
    fun getCustomColor(contentId: String, contentType: ContentType): CustomColor? {
        return customColors.find { it.contentId == contentId && it.contentType == contentType}
    }
}
