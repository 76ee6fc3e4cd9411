/*
 * Builds the app's fixed palette of solid colors and gradients, each paired with a string id, and
 * resolves ids against that palette plus the user colors kept in AppSettings. Nothing is cached:
 * every call rebuilds its lists from literals. getResourceColors joins getResourceLinearColors,
 * which merges two color tables by color value, and getResourceGradientColors, which merges three
 * gradient sources by normalized name. The lookups search those lists by id, with resource entries
 * ahead of user entries. findUserColorAndSave and getBrandColors also call into AppSettings, and
 * getBrandColors normalizes the stored palette before it reads the ids.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.graphics.Color
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.bakhtiyor.gradients.Gradients
import com.bakhtiyor.gradients.LinearGradientShaderFactory
import com.bakhtiyor.gradients.WebGradientDrawable

/**
 * Singleton with no stored fields. The three properties below are computed getters, so reading one
 * does the same work as calling the matching function.
 */
object ColorPallet {

    val resourceColors: List<ColorEffect> @JvmName("resourceColors") get() = getResourceColors()

    val resourceLinearColors: List<LinearColor> @JvmName("resourceLinearColors") get() = getResourceLinearColors()

    val resourceGradientColors: List<GradientColor> @JvmName("resourceGradientColors") get() = getResourceGradientColors()

    /**
     * Second solid-color table as (color int, id) pairs. Each id is "ios-color-" followed by the
     * lowercase form of the hex literal on the same line. getResourceLinearColors appends it after
     * getColorsArray, so an entry here is dropped if its parsed int equals one in that table.
     * Color.parseColor throws IllegalArgumentException on a malformed string. The list is rebuilt
     * on every palette read, so every literal must stay a valid "#RRGGBB" string, or all reads
     * fail.
     */
    private fun getAdditionalIosColorsArray(): List<Pair<Int, String>> = listOf(
        Color.parseColor("#000000") to "ios-color-000000",
        Color.parseColor("#22223B") to "ios-color-22223b",
        Color.parseColor("#264653") to "ios-color-264653",
        Color.parseColor("#2A9D8F") to "ios-color-2a9d8f",
        Color.parseColor("#386641") to "ios-color-386641",
        Color.parseColor("#43AA8B") to "ios-color-43aa8b",
        Color.parseColor("#4A4E69") to "ios-color-4a4e69",
        Color.parseColor("#507D76") to "ios-color-507d76",
        Color.parseColor("#577590") to "ios-color-577590",
        Color.parseColor("#5F4B8B") to "ios-color-5f4b8b",
        Color.parseColor("#6A994E") to "ios-color-6a994e",
        Color.parseColor("#6B705C") to "ios-color-6b705c",
        Color.parseColor("#6D6875") to "ios-color-6d6875",
        Color.parseColor("#6E3B3B") to "ios-color-6e3b3b",
        Color.parseColor("#88B04B") to "ios-color-88b04b",
        Color.parseColor("#8BAAAD") to "ios-color-8baaad",
        Color.parseColor("#918C6F") to "ios-color-918c6f",
        Color.parseColor("#92A8D1") to "ios-color-92a8d1",
        Color.parseColor("#9A8C98") to "ios-color-9a8c98",
        Color.parseColor("#9BBF84") to "ios-color-9bbf84",
        Color.parseColor("#A3B9C9") to "ios-color-a3b9c9",
        Color.parseColor("#A3C4BC") to "ios-color-a3c4bc",
        Color.parseColor("#A68A7B") to "ios-color-a68a7b",
        Color.parseColor("#B2F7EF") to "ios-color-b2f7ef",
        Color.parseColor("#B5838D") to "ios-color-b5838d",
        Color.parseColor("#B9C7A6") to "ios-color-b9c7a6",
        Color.parseColor("#BC4749") to "ios-color-bc4749",
        Color.parseColor("#BCAAA4") to "ios-color-bcaaa4",
        Color.parseColor("#BDC8CE") to "ios-color-bdc8ce",
        Color.parseColor("#BFD8B8") to "ios-color-bfd8b8",
        Color.parseColor("#C3C1A5") to "ios-color-c3c1a5",
        Color.parseColor("#C57A5A") to "ios-color-c57a5a",
        Color.parseColor("#C7B198") to "ios-color-c7b198",
        Color.parseColor("#C8A2C8") to "ios-color-c8a2c8",
        Color.parseColor("#C9ADA7") to "ios-color-c9ada7",
        Color.parseColor("#CB997E") to "ios-color-cb997e",
        Color.parseColor("#CFC5B5") to "ios-color-cfc5b5",
        Color.parseColor("#D4C1EC") to "ios-color-d4c1ec",
        Color.parseColor("#D6EAF8") to "ios-color-d6eaf8",
        Color.parseColor("#D94F4F") to "ios-color-d94f4f",
        Color.parseColor("#D9B8C4") to "ios-color-d9b8c4",
        Color.parseColor("#DDB67D") to "ios-color-ddb67d",
        Color.parseColor("#DDBEA9") to "ios-color-ddbea9",
        Color.parseColor("#DDE9E3") to "ios-color-dde9e3",
        Color.parseColor("#E0A899") to "ios-color-e0a899",
        Color.parseColor("#E2B4A7") to "ios-color-e2b4a7",
        Color.parseColor("#E2ECE9") to "ios-color-e2ece9",
        Color.parseColor("#E3F0F8") to "ios-color-e3f0f8",
        Color.parseColor("#E3F2E1") to "ios-color-e3f2e1",
        Color.parseColor("#E46A5D") to "ios-color-e46a5d",
        Color.parseColor("#E5D9F2") to "ios-color-e5d9f2",
        Color.parseColor("#E6C27A") to "ios-color-e6c27a",
        Color.parseColor("#E76F51") to "ios-color-e76f51",
        Color.parseColor("#E7DFF1") to "ios-color-e7dff1",
        Color.parseColor("#E8E3D9") to "ios-color-e8e3d9",
        Color.parseColor("#E9C46A") to "ios-color-e9c46a",
        Color.parseColor("#E9E3FF") to "ios-color-e9e3ff",
        Color.parseColor("#E9F5F2") to "ios-color-e9f5f2",
        Color.parseColor("#EAF1F8") to "ios-color-eaf1f8",
        Color.parseColor("#ECE3D5") to "ios-color-ece3d5",
        Color.parseColor("#F2EFEA") to "ios-color-f2efea",
        Color.parseColor("#F3E8E5") to "ios-color-f3e8e5",
        Color.parseColor("#F4A261") to "ios-color-f4a261",
        Color.parseColor("#F5EAEA") to "ios-color-f5eaea",
        Color.parseColor("#F6E6F0") to "ios-color-f6e6f0",
        Color.parseColor("#F7CAC9") to "ios-color-f7cac9",
        Color.parseColor("#F7CBAA") to "ios-color-f7cbaa",
        Color.parseColor("#F9E3E2") to "ios-color-f9e3e2",
        Color.parseColor("#F9F1F0") to "ios-color-f9f1f0",
        Color.parseColor("#FBE5C8") to "ios-color-fbe5c8",
        Color.parseColor("#FDE2E4") to "ios-color-fde2e4",
        Color.parseColor("#FF6F61") to "ios-color-ff6f61",
        Color.parseColor("#FFB5A7") to "ios-color-ffb5a7",
        Color.parseColor("#FFE156") to "ios-color-ffe156",
        Color.parseColor("#FFE8D6") to "ios-color-ffe8d6",
        Color.parseColor("#FFF1E6") to "ios-color-fff1e6",
        Color.parseColor("#FFF6DA") to "ios-color-fff6da",
        Color.parseColor("#FFFFFF") to "ios-color-ffffff",
    )

    /**
     * Third gradient source as (drawable, id) pairs, in the reverse order of the color tables'
     * pairs. Each id is "ios-gradient-" plus the first constructor argument. It is added last in
     * getResourceGradientColors, so an entry is skipped if its normalized name matches an earlier
     * gradient. In every entry the float array has one value per color and rises to 1f. Not all
     * arrays start at 0f: goldSunrise starts at 0.21f and granatRed at 0.37f. The five-stop
     * darkGold, silver and winterIce entries repeat their outer colors around a middle stop at
     * 0.5f.
     */
    private fun getAdditionalIosGradients(): List<Pair<WebGradientDrawable, String>> = listOf(
        WebGradientDrawable(
            "ariellesSmile",
            LinearGradientShaderFactory(
                45.0, intArrayOf(
                    Color.parseColor("#16D9E3"),
                    Color.parseColor("#30C7EC"),
                    Color.parseColor("#46AEF7")
                ), floatArrayOf(0f, 0.47f, 1f)
            )
        ) to "ios-gradient-ariellesSmile",
        WebGradientDrawable(
            "chemicAqua",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#CDDCDC"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#8F989D")
                ), floatArrayOf(0f, 0.5f, 1f)
            )
        ) to "ios-gradient-chemicAqua",
        WebGradientDrawable(
            "coupDeGrace",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#DCD9D4"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#8F989D")
                ), floatArrayOf(0f, 0.4f, 1f)
            )
        ) to "ios-gradient-coupDeGrace",
        WebGradientDrawable(
            "softBlue",
            LinearGradientShaderFactory(
                120.0, intArrayOf(
                    Color.parseColor("#E0C3FC"),
                    Color.parseColor("#8EC5FC")
                ), floatArrayOf(0f, 1f)
            )
        ) to "ios-gradient-softBlue",
        WebGradientDrawable(
            "loonCrest",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#989898"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#4D4D4D")
                ), floatArrayOf(0f, 0.5f, 1f)
            )
        ) to "ios-gradient-loonCrest",
        WebGradientDrawable(
            "sharpGlass",
            LinearGradientShaderFactory(
                180.0, intArrayOf(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#C9CCD3"),
                    Color.parseColor("#000000")
                ), floatArrayOf(0f, 0.5f, 1f)
            )
        ) to "ios-gradient-sharpGlass",
        WebGradientDrawable(
            "earlGray",
            LinearGradientShaderFactory(
                -90.0, intArrayOf(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#E4E4E1"),
                    Color.parseColor("#8F989D")
                ), floatArrayOf(0f, 0.5f, 1f)
            )
        ) to "ios-gradient-earlGray",
        WebGradientDrawable(
            "manaGreen",
            LinearGradientShaderFactory(
                0.0, intArrayOf(
                    Color.parseColor("#B6F492"),
                    Color.parseColor("#338B93")
                ), floatArrayOf(0f, 1f)
            )
        ) to "ios-gradient-manaGreen",
        WebGradientDrawable(
            "roseJapan",
            LinearGradientShaderFactory(
                0.0, intArrayOf(
                    Color.parseColor("#F2709C"),
                    Color.parseColor("#FF9472")
                ), floatArrayOf(0f, 1f)
            )
        ) to "ios-gradient-roseJapan",
        WebGradientDrawable(
            "goldSunrise",
            LinearGradientShaderFactory(
                180.0, intArrayOf(
                    Color.parseColor("#E7CD9B"),
                    Color.parseColor("#FFCF8B")
                ), floatArrayOf(0.21f, 1f)
            )
        ) to "ios-gradient-goldSunrise",
        WebGradientDrawable(
            "granatRed",
            LinearGradientShaderFactory(
                89.0, intArrayOf(
                    Color.parseColor("#DE4A4A"),
                    Color.parseColor("#1E1D1D")
                ), floatArrayOf(0.37f, 1f)
            )
        ) to "ios-gradient-granatRed",
        WebGradientDrawable(
            "lockPupple",
            LinearGradientShaderFactory(
                0.0, intArrayOf(
                    Color.parseColor("#AD5389"),
                    Color.parseColor("#3C1053")
                ), floatArrayOf(0f, 1f)
            )
        ) to "ios-gradient-lockPupple",
        WebGradientDrawable(
            "gold1",
            LinearGradientShaderFactory(
                45.0, intArrayOf(
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC107"),
                    Color.parseColor("#FFA000"),
                    Color.parseColor("#FF8F00")
                ), floatArrayOf(0f, 0.4f, 0.7f, 1f)
            )
        ) to "ios-gradient-gold1",
        WebGradientDrawable(
            "gold2",
            LinearGradientShaderFactory(
                60.0, intArrayOf(
                    Color.parseColor("#F7E7CE"),
                    Color.parseColor("#FFE135"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC400")
                ), floatArrayOf(0f, 0.3f, 0.6f, 1f)
            )
        ) to "ios-gradient-gold2",
        WebGradientDrawable(
            "gold3",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#FFE57F"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC107"),
                    Color.parseColor("#FFA000")
                ), floatArrayOf(0f, 0.35f, 0.65f, 1f)
            )
        ) to "ios-gradient-gold3",
        WebGradientDrawable(
            "gold4",
            LinearGradientShaderFactory(
                30.0, intArrayOf(
                    Color.parseColor("#FFF4E0"),
                    Color.parseColor("#FFE4B5"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC107")
                ), floatArrayOf(0f, 0.3f, 0.6f, 1f)
            )
        ) to "ios-gradient-gold4",
        WebGradientDrawable(
            "gold5",
            LinearGradientShaderFactory(
                75.0, intArrayOf(
                    Color.parseColor("#FFCC00"),
                    Color.parseColor("#FFB300"),
                    Color.parseColor("#FF9900"),
                    Color.parseColor("#FF8000")
                ), floatArrayOf(0f, 0.35f, 0.65f, 1f)
            )
        ) to "ios-gradient-gold5",
        WebGradientDrawable(
            "gold6",
            LinearGradientShaderFactory(
                120.0, intArrayOf(
                    Color.parseColor("#FFF0B0"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC400"),
                    Color.parseColor("#FFA000")
                ), floatArrayOf(0f, 0.3f, 0.6f, 1f)
            )
        ) to "ios-gradient-gold6",
        WebGradientDrawable(
            "gold7",
            LinearGradientShaderFactory(
                45.0, intArrayOf(
                    Color.parseColor("#F0C27B"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC107"),
                    Color.parseColor("#FFB300")
                ), floatArrayOf(0f, 0.4f, 0.7f, 1f)
            )
        ) to "ios-gradient-gold7",
        WebGradientDrawable(
            "gold8",
            LinearGradientShaderFactory(
                135.0, intArrayOf(
                    Color.parseColor("#FFDF85"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFB300"),
                    Color.parseColor("#FF8F00")
                ), floatArrayOf(0f, 0.35f, 0.65f, 1f)
            )
        ) to "ios-gradient-gold8",
        WebGradientDrawable(
            "gold9",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#FFEBC0"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC107"),
                    Color.parseColor("#FF9E00")
                ), floatArrayOf(0f, 0.4f, 0.7f, 1f)
            )
        ) to "ios-gradient-gold9",
        WebGradientDrawable(
            "gold10",
            LinearGradientShaderFactory(
                150.0, intArrayOf(
                    Color.parseColor("#FFECB3"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#FFC107"),
                    Color.parseColor("#FFA000")
                ), floatArrayOf(0f, 0.35f, 0.65f, 1f)
            )
        ) to "ios-gradient-gold10",
        WebGradientDrawable(
            "darkGold1",
            LinearGradientShaderFactory(
                45.0, intArrayOf(
                    Color.parseColor("#4D3300"),
                    Color.parseColor("#AA6F00"),
                    Color.parseColor("#FFD700"),
                    Color.parseColor("#AA6F00"),
                    Color.parseColor("#4D3300")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-darkGold1",
        WebGradientDrawable(
            "darkGold2",
            LinearGradientShaderFactory(
                60.0, intArrayOf(
                    Color.parseColor("#3B2B00"),
                    Color.parseColor("#8F5E00"),
                    Color.parseColor("#FFBF00"),
                    Color.parseColor("#8F5E00"),
                    Color.parseColor("#3B2B00")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-darkGold2",
        WebGradientDrawable(
            "darkGold3",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#2F1E00"),
                    Color.parseColor("#7C4B00"),
                    Color.parseColor("#FFCC66"),
                    Color.parseColor("#7C4B00"),
                    Color.parseColor("#2F1E00")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-darkGold3",
        WebGradientDrawable(
            "darkGold4",
            LinearGradientShaderFactory(
                30.0, intArrayOf(
                    Color.parseColor("#422F00"),
                    Color.parseColor("#9A6200"),
                    Color.parseColor("#FFE680"),
                    Color.parseColor("#9A6200"),
                    Color.parseColor("#422F00")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-darkGold4",
        WebGradientDrawable(
            "darkGold5",
            LinearGradientShaderFactory(
                135.0, intArrayOf(
                    Color.parseColor("#2E1B00"),
                    Color.parseColor("#754800"),
                    Color.parseColor("#FFD900"),
                    Color.parseColor("#754800"),
                    Color.parseColor("#2E1B00")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-darkGold5",
        WebGradientDrawable(
            "silver1",
            LinearGradientShaderFactory(
                45.0, intArrayOf(
                    Color.parseColor("#1C1C1C"),
                    Color.parseColor("#757575"),
                    Color.parseColor("#D3D3D3"),
                    Color.parseColor("#757575"),
                    Color.parseColor("#1C1C1C")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-silver1",
        WebGradientDrawable(
            "silver2",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#2E2E2E"),
                    Color.parseColor("#8A8A8A"),
                    Color.parseColor("#F0F0F0"),
                    Color.parseColor("#8A8A8A"),
                    Color.parseColor("#2E2E2E")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-silver2",
        WebGradientDrawable(
            "silver3",
            LinearGradientShaderFactory(
                135.0, intArrayOf(
                    Color.parseColor("#383838"),
                    Color.parseColor("#9E9E9E"),
                    Color.parseColor("#E6E6E6"),
                    Color.parseColor("#9E9E9E"),
                    Color.parseColor("#383838")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-silver3",
        WebGradientDrawable(
            "silver4",
            LinearGradientShaderFactory(
                60.0, intArrayOf(
                    Color.parseColor("#282828"),
                    Color.parseColor("#808080"),
                    Color.parseColor("#CCCCCC"),
                    Color.parseColor("#808080"),
                    Color.parseColor("#282828")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-silver4",
        WebGradientDrawable(
            "silver5",
            LinearGradientShaderFactory(
                120.0, intArrayOf(
                    Color.parseColor("#3A3A3A"),
                    Color.parseColor("#979797"),
                    Color.parseColor("#DFDFDF"),
                    Color.parseColor("#979797"),
                    Color.parseColor("#3A3A3A")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-silver5",
        WebGradientDrawable(
            "silver6",
            LinearGradientShaderFactory(
                30.0, intArrayOf(
                    Color.parseColor("#242424"),
                    Color.parseColor("#707070"),
                    Color.parseColor("#C0C0C0"),
                    Color.parseColor("#707070"),
                    Color.parseColor("#242424")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-silver6",
        WebGradientDrawable(
            "winterIce1",
            LinearGradientShaderFactory(
                45.0, intArrayOf(
                    Color.parseColor("#1F4068"),
                    Color.parseColor("#87CEFA"),
                    Color.parseColor("#C0E0F9"),
                    Color.parseColor("#87CEFA"),
                    Color.parseColor("#1F4068")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-winterIce1",
        WebGradientDrawable(
            "winterIce2",
            LinearGradientShaderFactory(
                90.0, intArrayOf(
                    Color.parseColor("#2A5298"),
                    Color.parseColor("#76C1D1"),
                    Color.parseColor("#D4F3F8"),
                    Color.parseColor("#76C1D1"),
                    Color.parseColor("#2A5298")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-winterIce2",
        WebGradientDrawable(
            "winterIce3",
            LinearGradientShaderFactory(
                135.0, intArrayOf(
                    Color.parseColor("#1B3B5F"),
                    Color.parseColor("#6EA9DB"),
                    Color.parseColor("#BFD7E7"),
                    Color.parseColor("#6EA9DB"),
                    Color.parseColor("#1B3B5F")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-winterIce3",
        WebGradientDrawable(
            "winterIce4",
            LinearGradientShaderFactory(
                60.0, intArrayOf(
                    Color.parseColor("#1E3D5B"),
                    Color.parseColor("#67BBDF"),
                    Color.parseColor("#ADE7F0"),
                    Color.parseColor("#67BBDF"),
                    Color.parseColor("#1E3D5B")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-winterIce4",
        WebGradientDrawable(
            "winterIce5",
            LinearGradientShaderFactory(
                120.0, intArrayOf(
                    Color.parseColor("#1F354A"),
                    Color.parseColor("#5FA1D1"),
                    Color.parseColor("#97D1E6"),
                    Color.parseColor("#5FA1D1"),
                    Color.parseColor("#1F354A")
                ), floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f)
            )
        ) to "ios-gradient-winterIce5",
        WebGradientDrawable(
            "winterIce6",
            LinearGradientShaderFactory(
                30.0, intArrayOf(
                    Color.parseColor("#23395D"),
                    Color.parseColor("#4E9DCF"),
                    Color.parseColor("#A3DEFC"),
                    Color.parseColor("#4E9DCF"),
                    Color.parseColor("#23395D")
                ), floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
            )
        ) to "ios-gradient-winterIce6",
    )

    /**
     * Base solid-color table as (color int, id) pairs with UUID-formatted ids. It comes first in
     * getResourceLinearColors, so its id wins when a color int appears in both tables. Hex case
     * does not matter: "#eeeeee" and "#EEEEEE" parse to the same int, so they would count as
     * duplicates.
     */
    private fun getColorsArray(): List<Pair<Int, String>> = listOf(
        Color.parseColor("#eeeeee") to "8799fd5f-b011-4b0c-810e-0a0e564a8a2e",
        Color.parseColor("#d0d0d0") to "e7b15b42-4dbc-48ab-920f-f736068c0bb7",
        Color.parseColor("#989898") to "ddfd7551-0fbf-438f-af50-9f5f1d0e3dcc",
        Color.parseColor("#747474") to "49e9f425-0a2a-43e7-a4cb-5d76d02b43aa",
        Color.parseColor("#4d4d4d") to "d28a53c4-1e91-4b66-a2a8-a1461544d0fa",
        Color.parseColor("#343434") to "4e32ef47-3a9b-4bc3-943b-8995ae4d9330",
        Color.parseColor("#282828") to "0e40a134-d4fb-462d-a0fa-c941adb0314b",
        Color.parseColor("#2a2a2a") to "20ef107b-2006-4bf5-8319-1fb3ea009402",
        Color.parseColor("#1b1b1b") to "eb9931ca-538d-442d-81e5-7c929f35d162",
        Color.parseColor("#101010") to "cec91469-23dd-4a59-b2f0-d2faab158103",
        Color.parseColor("#060606") to "037eb00c-ef0a-4d7b-8f86-b3c5d2ff2cf6",
        Color.parseColor("#F60000") to "d3aaed11-74b6-4b28-8305-3b059770f0da",
        Color.parseColor("#FF8C00") to "5d59f3e8-a296-4f23-b8a2-b22e4f407512",
        Color.parseColor("#FFEE00") to "b3ccd041-db4b-46d7-aaaf-92a6c3c3be3e",
        Color.parseColor("#4DE94C") to "c92c5334-ac27-4179-ad85-a3f911cbb33b",
        Color.parseColor("#3783FF") to "2dc202fd-0dd9-4e8b-a08e-0de7679486f0",
        Color.parseColor("#4815AA") to "a405485d-76b2-482b-8207-86f4cd6047c2",
        Color.parseColor("#ee82ee") to "ab159f26-1d18-4c89-bbbc-35f5dc1f6f5d",
        Color.parseColor("#005780") to "a1691298-99cb-49c8-ac0b-8e1b70c4be49",
        Color.parseColor("#F5DF4D") to "355e504a-8ff1-4dca-8a07-71ab4f4b18fd",
        Color.parseColor("#378661") to "12ec4bc2-6a64-41a8-a6aa-c56a09ecf094",
        Color.parseColor("#CA4286") to "363533fa-c00b-4f28-a305-c42f05fa420d",
        Color.parseColor("#FFBBB9") to "e7acb5cc-1c6c-4e53-9bb0-c7d349bd64fd",
        Color.parseColor("#A3623B") to "853f3385-dcc8-4e7f-926d-c636eb26c154",
        Color.parseColor("#A73730") to "c30e0c75-8b64-465f-a79f-b2ffa7d1a401",
        Color.parseColor("#302C4D") to "5be83a7e-b1a3-444b-9e77-6fecfee19d65",
        Color.parseColor("#667E91") to "c40590ca-2ae3-449a-a7bf-ef645b3d36a4",
        Color.parseColor("#714A41") to "97e35322-1929-4d18-8629-c2da0b13bcbd",
        Color.parseColor("#EEE0DC") to "eba19933-30db-432d-a3ce-55fabccc4eb4",
        Color.parseColor("#939597") to "b9b28060-8c9f-4f49-9071-7c0fc091b117",
        Color.parseColor("#D2C29D") to "2fe8deab-dddf-459d-b276-fc7047a85484",
        Color.parseColor("#6A6A45") to "c9492924-7019-4034-a019-3a69d1ce463d",
        Color.parseColor("#FDAC53") to "54f10840-bdbc-40b8-9b75-079f4c76cb2b",
        Color.parseColor("#9BB7D4") to "569bd1c4-229d-4d52-b200-ca2507f02743",
        Color.parseColor("#B55A30") to "1e3030b7-41c0-4680-8f84-8045f6289a27",
        Color.parseColor("#DCC845") to "537a2ffd-b944-42c9-89b7-198ffd4fc229",
        Color.parseColor("#0072B5") to "a073bb30-718c-4bc0-9f2a-fc43c998dad0",
        Color.parseColor("#A0DAA9") to "4ec9834a-65d7-4e3b-bd27-1e3041d4c29a",
        Color.parseColor("#E9897E") to "fd98b9fb-b708-44de-833a-313db81f0224",
        Color.parseColor("#00A170") to "a48b4a6a-2df9-46e5-8aea-16a1f5a947dd",
        Color.parseColor("#926AA6") to "5cfc66c5-c65b-4984-bed0-b860a1cd5691",
        Color.parseColor("#D2386C") to "424eeaa7-605a-455f-873b-372046685e7d",
        Color.parseColor("#363945") to "bae10849-9a73-48e7-a81d-176b1af86ad6",
        Color.parseColor("#A19B91") to "8b2c91f5-1065-43ae-ba1a-6d875395eab4",
        Color.parseColor("#EFE1CE") to "7c2cd2a7-0643-40a9-a4e2-df87098ae3a0",
        Color.parseColor("#E0B589") to "cafe15b7-45e6-41d3-baba-bf8739de8331",
        Color.parseColor("#9A8B4F") to "b6abe4ec-e3c6-4a86-94fe-c70d522d5ec3",
    )

    /**
     * Searches resource colors first, then the user's colors, and returns the first element whose
     * id equals colorId, or null. If a user color ever shared an id with a resource entry, the
     * resource entry would be returned. Each call rebuilds the whole resource list before
     * searching.
     */
    fun findColor(colorId: String, appSettings: AppSettings): ColorEffect? =
        (getResourceColors() + appSettings.userColors).find { it.id == colorId }

    /**
     * Same search order as findColor, but it accepts a null id. The resource list is checked with
     * the id as given. Only if that finds nothing is the user list checked, with null replaced by
     * an empty string so findUserColor receives a non-null argument.
     */
    fun findColorGlobal(colorId: String?, appSettings: AppSettings): ColorEffect? =
        getResourceColors().find { it.id == colorId } ?: findUserColor(colorId ?: "", appSettings)

    /**
     * Looks only at AppSettings.userColors and never at resource entries. It returns the first
     * match by id, or null when no user color has that id.
     */
    fun findUserColor(colorId: String, appSettings: AppSettings): LinearColor? =
        appSettings.userColors.find { it.id == colorId }

    /**
     * Returns an existing user color with exactly this int, or saves a new one. Repeated calls
     * with the same int therefore return the stored entry instead of saving again. Resource colors
     * are not consulted, so a color already in the fixed palette is still saved as a user color.
     */
    fun findUserColorAndSave(color: Int, appSettings: AppSettings): LinearColor {
        // Matching compares the whole ARGB int, alpha included. For example, 0xFF112233 and
        // 0x80112233 are different colors here and would be saved separately.
        val currentColor = appSettings.userColors.find {
            it.color == color
        }
        // Only the color is passed to LinearColor, so its other constructor parameters take their
        // defaults. The result is whatever saveUserColor returns for it.
        return currentColor ?: appSettings.saveUserColor(
            LinearColor(
                color = color,
            )
        )
    }

    /**
     * Returns the brand palette as resolved color effects, in the order of brandPaletteColorIds.
     */
    fun getBrandColors(appSettings: AppSettings): List<ColorEffect> {
        // Must run before brandPaletteColorIds is read. The resolver passed in is the same
        // findColor lookup used below, so normalization and resolution agree on which ids exist.
        appSettings.normalizeBrandPaletteWith { id -> findColor(id, appSettings) }
        // Ids that findColor cannot resolve are dropped by mapNotNull, so the result can be
        // shorter than the id list. Each id costs a full rebuild of the resource colors inside
        // findColor.
        return appSettings.brandPaletteColorIds
            .mapNotNull { findColor(it, appSettings) }
    }

    /**
     * First gradient source for getResourceGradientColors, returned as (drawable, id) pairs. It is
     * public, and each call builds new drawable and factory objects.
     */
    fun getGradients(): List<Pair<WebGradientDrawable, String>> {
        // Every entry passes 0.0 as the factory's first argument. All entries have two stops at 0f
        // and 1f except morningSun, which has three stops at 0f, 0.48f and 1f. The id strings are
        // the lookup keys that findColor matches.
        return listOf(
            WebGradientDrawable(
                "oceanBlue", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#2E3192"),
                        Color.parseColor("#1BFFFF")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "a702f90e-13c3-49ba-9bcf-b3bf22ba41cd",
            WebGradientDrawable(
                "sanguine", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#D4145A"),
                        Color.parseColor("#FBB03B")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "72d68614-33df-48c3-9f9a-36b4b339f6cd",
            WebGradientDrawable(
                "lusciousLime", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#009245"),
                        Color.parseColor("#ECEE21")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "ee701fd2-a938-4a73-a7a4-76e8928c3fe0",
            WebGradientDrawable(
                "purpleLake", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#662D8C"),
                        Color.parseColor("#ED1E79")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "1ac2fe0f-d642-4c1e-a1de-195e4de807ac",
            WebGradientDrawable(
                "piglet", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#EE9CA7"),
                        Color.parseColor("#FEDDE1")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "158291b6-1248-48a1-bb58-b4218131bce5",
            WebGradientDrawable(
                "kashmir", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#614385"),
                        Color.parseColor("#516395")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "c6ab9774-aeea-4f27-8e9e-ee03b2590972",
            WebGradientDrawable(
                "greenBeach", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#02AABD"),
                        Color.parseColor("#00CDAC")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "2ca67c21-a019-4ae6-9077-7dbf30e4b470",
            WebGradientDrawable(
                "bloodyMary", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#FF512F"),
                        Color.parseColor("#DD2476")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "4a21b3f6-bb02-496e-ae1b-07cdb1b9857c",
            WebGradientDrawable(
                "sweetMorning", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#FF5F6D"),
                        Color.parseColor("#FFC371")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "5cbc63ca-df41-4100-85dd-d2009c76741e",
            WebGradientDrawable(
                "quepal", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#11998E"),
                        Color.parseColor("#38EF7D")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "5064a69e-5e28-4270-8335-3604d292dca0",
            WebGradientDrawable(
                "cactus", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#C6EA8D"),
                        Color.parseColor("#FE90AF")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "3870ebb1-3817-448c-abb2-ad27b4e8a68b",
            WebGradientDrawable(
                "yosemite", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#EA8D8D"),
                        Color.parseColor("#A890FE")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "9f2d192e-b658-45c8-8860-3c5bbd3799c5",
            WebGradientDrawable(
                "antarctica", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#D8B5FF"),
                        Color.parseColor("#1EAE98")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "87bc25b9-8b4a-49a3-b454-54492e39925f",
            WebGradientDrawable(
                "exotic", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#FF61D2"),
                        Color.parseColor("#FE9090")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "caf4680d-acfe-469e-822d-997e6e59b0a1",
            WebGradientDrawable(
                "toxic", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#BFF098"),
                        Color.parseColor("#6FD6FF")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "1db0116c-71bc-46e3-8c88-63d2ddb57f96",
            WebGradientDrawable(
                "orbit", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#4E65FF"),
                        Color.parseColor("#92EFFD")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "62cfcad8-4831-45b9-9f59-43b24f9c5b81",
            WebGradientDrawable(
                "noMans", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#A9F1DE"),
                        Color.parseColor("#FFBBBB")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "20ad0495-b404-4c48-b37d-cbd75bcf6279",
            WebGradientDrawable(
                "celestial", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#C33764"),
                        Color.parseColor("#1D2671")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "b4d11c85-8973-4cc4-a7d9-e09dc8071b18",
            WebGradientDrawable(
                "juicyPoach", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#FFECD2"),
                        Color.parseColor("#ECB69F")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "4bc75e7a-be2e-421a-8c57-0f80047847b2",
            WebGradientDrawable(
                "winterNova", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#A1C4FD"),
                        Color.parseColor("#C2E9FB")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "0c35d523-0ee1-4efe-8c1e-240bdc613386",
            WebGradientDrawable(
                "plumPlace", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#764BA2"),
                        Color.parseColor("#667EEA")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "d811a2b5-faff-4a29-9c63-0d9113b187b9",
            WebGradientDrawable(
                "morningSun", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#B8C8F7"),
                        Color.parseColor("#EACDC3"),
                        Color.parseColor("#FEFBFC")
                    ), floatArrayOf(0f, 0.48f, 1f)
                )
            ) to "56dfa678-4959-4b41-84ae-1dab171b74a3",
            WebGradientDrawable(
                "onsetStorm", LinearGradientShaderFactory(
                    0.0, intArrayOf(
                        Color.parseColor("#5E7779"),
                        Color.parseColor("#642A5B")
                    ), floatArrayOf(0f, 1f)
                )
            ) to "7db75991-9bf8-4dd3-8bc4-1beb1dfbcb55",
        )
    }

    /**
     * Merges the two solid-color tables into one list with one entry per distinct color int.
     * Entries keep their first-seen order: base table first, then the second table.
     */
    fun getResourceLinearColors(): List<LinearColor> {
        // LinkedHashMap keyed by the parsed int. Insertion order fixes the output order.
        // putIfAbsent keeps the id from the first table that supplied that int, and later
        // duplicates are ignored entirely.
        val colorsMap = linkedMapOf<Int, String>()
        (getColorsArray() + getAdditionalIosColorsArray()).forEach { (color, id) ->
            colorsMap.putIfAbsent(color, id)
        }
        // LinearColor takes the id first and the color second, the reverse of the pair order in
        // the source tables.
        return colorsMap.map { (color, id) -> LinearColor(id, color) }
    }

    /**
     * Collects gradients from three sources in a fixed order: getGradients, the library's
     * Gradients catalogue, then getAdditionalIosGradients. A gradient is kept only if no earlier
     * one has the same normalized name, so an earlier source always wins.
     */
    fun getResourceGradientColors(): List<GradientColor> {
        // Output list, filled only through addGradientIfMissing so that every entry has passed the
        // name check.
        val gradients = mutableListOf<GradientColor>()
        // Normalized names already added. It is shared by all three sources, so duplicates are
        // caught across sources as well as within one.
        val seen = mutableSetOf<String>()
        // Skips gradients whose normalized name has already been added
        fun addGradientIfMissing(id: String, drawable: WebGradientDrawable) {
            // Lowercases the name, then strips every character outside a-z and 0-9. For example,
            // "winterIce1" becomes "winterice1", and "Ocean Blue" and "oceanBlue" both become
            // "oceanblue", so they count as the same gradient.
            val key = drawable.name.lowercase().replace(Regex("[^a-z0-9]"), "")
            // Set.add returns false when the key is already present. That makes the first gradient
            // with a given key the one kept, together with its id.
            if (!seen.add(key)) return
            // The id stored is the one passed in by the caller, not anything derived from the
            // drawable.
            gradients.add(GradientColor(id, drawable))
        }
        // Hand-written gradients go first, so their ids take precedence over library entries with
        // a matching normalized name.
        getGradients().onEach { (drawable, id) -> addGradientIfMissing(id, drawable) }
        // Each library gradient takes its id from Constants.UUIDs() at its position in names().
        // index counts every name, including names for which find returns null and nothing is
        // added. Each id therefore stays tied to a name's position in names(), not to how many
        // gradients were actually added.
        Gradients.names().onEachIndexed { index, name ->
            Gradients.find(name)?.let { drawable ->
                addGradientIfMissing(
                    Constants.UUIDs()[index],
                    drawable
                )
            }
        }
        // Added last, so any of these whose normalized name matches a gradient from the first two
        // sources is skipped.
        getAdditionalIosGradients().onEach { (drawable, id) ->
            addGradientIfMissing(id, drawable)
        }
        // A new list is returned on each call, and it holds no entries from previous calls.
        return gradients
    }

    /**
     * Full resource palette used by findColor and findColorGlobal: all solid colors first, then
     * all gradients.
     */
    fun getResourceColors(): List<ColorEffect> {
        // Declared as a list of ColorEffect so that LinearColor and GradientColor entries can
        // share one list.
        val colors = mutableListOf<ColorEffect>()
        // Solid colors come first, so an id present in both lists resolves to the solid color in
        // findColor.
        colors.addAll(getResourceLinearColors())
        // Gradients are appended after the solid colors, in the three-source order set by
        // getResourceGradientColors.
        colors.addAll(getResourceGradientColors())
        // Each call returns a new list built from both merges. Nothing is cached between calls.
        return colors
    }
}
