/*
 * Gathers app-wide fixed values into one object: file and folder names for logs and projects,
 * editor command lists, frame presets, tag defaults, backdrop menu ids, blend modes and toast
 * builders. Most values are compile-time constants or lists built once when their holder is first
 * used. A few functions build fresh objects on each call, resolving text from a Context or
 * ResourceProvider at that moment. Each nested class keeps its values in a companion object, so
 * they are reached as Constants.LayerEditor.X without creating an instance. Several lists are
 * built from one another: command lists are concatenations of a shared list, and the story preset
 * supplies the default canvas for empty project scenes.
 */
package com.peltalia.leto.utils

import android.content.Context
import android.graphics.BlendMode
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.peltalia.leto.R
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.editor.domain.models.FrameProfile
import com.peltalia.leto.features.editor.domain.models.FrameSize
import com.peltalia.leto.features.editor.domain.models.project.layer.LayerModifyButton
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TagItemLocalization
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.main.models.ToastRichMessage

/**
 * Singleton holder. Const vals are inlined at each use site, so changing one means recompiling its
 * callers. The plain val lists and functions are read through the object at run time.
 */
object Constants {

    const val INSTAGRAM_PACKAGE_NAME = "com.instagram.android"

    //Logger constants
    const val LOGGER_BASE_FOLDER = "logs"
    /**
     * Bare file names with no folder part, so callers must join them to a directory before use.
     */
    const val LOGGER_LOGS = "logs.log"
    const val LOGGER_DEVICE_FILE = "device_info.log"
    /**
     * Ends with the same suffix that LOGGER_ZIP_FORMAT holds. If either changes, change the other
     * too, so names built from the suffix still match this one.
     */
    const val LOGGER_ZIP_LOGS = "logs.zip"
    /**
     * Int expression folded at compile time to 10,485,760. The multiplier can rise to 2047 before
     * the product passes Int.MAX_VALUE (2,147,483,647) and overflows.
     */
    const val LOGGER_MAX_FILE_SIZE = 10 * 1024 * 1024
    /**
     * Includes the leading dot, so it is appended directly to a base name with no separator added.
     */
    const val LOGGER_ZIP_FORMAT = ".zip"

    /**
     * If this string is used as an androidx FileProvider authority, it has to match the authority
     * declared for that provider in the manifest, or URI lookups fail.
     */
    const val AUTHORITY_FILE_PROVIDER = "com.peltalia.leto.fileprovider"

    /**
     * Holds only a newline character. Because it is const, that value is copied into every caller
     * at compile time.
     */
    const val specialSymbols =
        "\n"

    /**
     * A function rather than a property, so each call allocates a new read-only list. The list
     * always holds the same 200 UUID-formatted strings in the same order.
     */
    fun UUIDs() = listOf(
        "b9df19d1-b52c-4f8f-9446-457b8f44c5f3",
        "cb90b6cb-0f00-45ce-8936-22f79ffe8ca5",
        "727df57d-2048-4cb1-818f-1b9a2889cfeb",
        "0e045ec7-08b2-47a8-bad9-2b37a4de2ca9",
        "497c2101-8c38-4448-82cb-e833f22f36bd",
        "1a77af56-1bff-49af-a19a-a31f175b54ea",
        "a0fb8226-cd26-4482-acc5-d1f698de41ce",
        "c45f4157-ccbe-48df-9866-3da2cb9907c5",
        "58332c2f-1a5f-4a57-96b5-7fb816614461",
        "a610a020-6337-4cb2-ae20-7d9a9508b6ea",
        "efbb8b8a-972e-40a1-8df2-8b5f8694def5",
        "ba5b1c33-c5c2-4393-8c5e-a44759f735cc",
        "49917fe4-3f21-4109-a574-9c9128619ebc",
        "b7bc6df3-cf17-4c22-8027-125d79304172",
        "cabf1a73-6f68-4cf4-ad22-3b4ced93f245",
        "809d2af8-48ff-47cd-97cd-a2feb51feefc",
        "9f2b9ece-41ca-4181-8dcb-1ef48feceeb7",
        "40373233-43b5-4b12-b745-c729326c98b6",
        "51d6e9b8-f10e-436e-934a-0772a5d517cb",
        "6e836f0c-67e8-4583-ab15-484dfebd2a0c",
        "04b210b5-6e5c-46a4-8fad-d48e75f218fd",
        "90b5cae2-4735-4783-8ae1-eeee7e0da8d8",
        "9596344e-58b1-42c4-9777-cc4390bfabda",
        "6484df1a-68e8-4db0-8ac3-99c558e1918e",
        "055b3e7a-7687-4a3c-b1e0-b40828ca056f",
        "8e50b057-e6ae-4f83-9993-8d23fb503f55",
        "81a67d47-a79d-4d0d-9880-e3665a1d7946",
        "abff8fff-b497-4326-b66f-657277e9e640",
        "06af760f-681c-4e16-ba41-208e0d767f9f",
        "00b7dfe5-2ab0-4341-b2ba-05b0ef86ab12",
        "1b75ba33-fce3-4c44-861e-e61ae08e848d",
        "41d134a8-1804-4af3-af33-6a60867f2cb0",
        "e0728ae7-e096-4013-ae6a-43bc3c9055df",
        "ea859473-ed49-4ded-a3ee-c050fe5ed6c3",
        "891e1ec0-e181-4d99-b9f3-2c0ce800734d",
        "a2bee4b7-4373-4c0d-aedc-39fc5200650c",
        "e193fed6-4526-44b4-a256-8fc0bf2f1450",
        "7ddb1c48-4f47-4701-9ee9-1f10abca0081",
        "d2a5a11e-4edd-4254-a5c1-730a15e9bf0e",
        "d99de64b-967f-4c33-926d-ea7add5aadce",
        "45ebdc8c-5e41-4c98-8e16-7f043051abfd",
        "2bcbbc11-a5f2-49d9-a3a9-37297f990c6e",
        "327b201d-6259-4914-9ea7-0e596e0c41bd",
        "838acf67-d543-434a-9a14-fbd34211a0ad",
        "cb14cdf2-5829-441b-8fe0-cf208650d2b8",
        "454e97cb-53f6-4ddb-87d3-322f7aa91174",
        "50dbd0b7-f6c9-4aff-91bd-144776546579",
        "c97ddf68-1199-4620-9970-4f8ce6a49694",
        "1bd25ac5-2c7a-4595-9369-d363bb4657da",
        "dfff3cae-2591-4317-aa18-2c8c2fcdc795",
        "962ca4b1-fefd-4dce-90bf-262a915c4e1e",
        "3dea842c-1b8a-4b33-841f-21a29b684b77",
        "7a506323-4c91-4933-8a04-1c615a256e08",
        "d6d6996c-b0ee-49e6-a91b-dd4f1002698f",
        "6a7915d3-0315-4bb7-8ce7-1d4f2699e3a0",
        "97e45d0c-6d91-470b-b5c4-cdedbb46d4b4",
        "d6c2e588-daad-4567-bdc8-3f9102d75148",
        "1f13bcea-2f18-4449-882f-7223e6d6733d",
        "a8df05ea-15c3-4b9b-a42c-c8d605142a86",
        "4603f27d-97d2-4807-a2a3-18234e50bd89",
        "44734998-2c9c-4393-aa61-16601e3229f2",
        "2a4c6880-345b-41d5-8911-a8663fcc8524",
        "d4ae8c14-0c1b-4829-8cb5-f3f02996233a",
        "704db740-255f-4dfd-b021-5bc1e6ae8057",
        "0a12d03e-1f70-4be5-8410-14e53aa359d5",
        "c8b517f6-0dd5-428b-b966-9d771c9d1a0e",
        "fc1265ee-a352-4f54-9509-87a6486e69a9",
        "d761a7ed-957c-45ea-adc8-cbf823eb8fe8",
        "9e157f74-1ce6-46d1-b376-f6bc0cc9783c",
        "81d67347-4dd9-4803-8e4c-f090fd4a0098",
        "4fa6fa6b-d6c1-4996-be39-c72a37e3e16c",
        "17ad5a94-1a15-4b92-acee-8e7de00ee96c",
        "366881be-e457-4954-9b5f-35550afb3571",
        "e208a101-8b5d-43f2-9d11-15236d7a50b6",
        "fbcad29a-f798-4ed6-96f1-615cae6392e9",
        "bf1b22da-73c0-471a-bf3d-160850953bb1",
        "99eaf1bb-5335-456d-b916-38b73cc4d32f",
        "ac87799c-e1bb-4e5c-8c58-9948dbc314ca",
        "60745ad2-2390-4a1e-9919-a4cf34515a0d",
        "7ce1d3c8-2423-4418-9052-41dfdc5fb08b",
        "7d53c377-bc4d-4396-904b-e3020f131f98",
        "b2707ff4-2de0-4c5a-94ca-4cec4d9b4574",
        "929b0380-7cd0-4032-9da8-a566eed97b8b",
        "19c78857-fca7-41dd-ab36-1000a064f696",
        "a6107a2e-6645-4368-9965-72c72730f4bd",
        "a0d90bae-c580-462a-a2b8-a5ffa8e91ded",
        "a18d1032-44cf-4945-a63d-c575ddcb1185",
        "2f2954e0-5ec4-4d71-a6a6-91ce8eaafdae",
        "46d2e64c-01a5-42bb-a003-f3b85ecee185",
        "6340ef39-612e-4257-a7c8-6b333c952a0e",
        "197aaeb2-dddd-4ca1-b8be-f13db24a6c2a",
        "e1812cfc-717f-483a-b464-d71775817116",
        "b4146804-a570-4f1a-b2a6-60db3ebf9eb3",
        "c39d5760-5ab0-4e13-97eb-f8380a95a71c",
        "5bdb234c-8d4b-44d5-9720-9d51f8bf63b1",
        "41a23abd-e839-4f44-82e2-27c90ac29d76",
        "d297fc18-0fb2-4112-8157-7943cbb0424e",
        "dfd7ff0a-4cf0-4d29-b947-8f2eda1cb716",
        "5098791c-c5f4-439c-ae72-6cd0c6efd07d",
        "b8c56d28-c866-4617-b585-a6e9363a4397",
        "f3807b46-149b-418c-a7a1-d700b241a2eb",
        "2eb97e3d-ba9a-4f41-a162-8dceea852c46",
        "7533b5b4-a8f8-46cf-848c-3a4b55b288d9",
        "9434c629-55a8-4f0c-807d-f5f01bc5ab04",
        "949dd6b2-3fd7-4dcb-af05-ffe7948bddc6",
        "d1ed808b-1597-4f70-af59-ac24302d03c3",
        "b2e0bea2-bb62-45ae-86d8-cfb72cf825a1",
        "a85e68f9-18ed-4352-b9e9-b5c807d0f359",
        "a444984b-e3f4-4954-8b84-e151731ea58d",
        "739e0b4a-2967-4810-8aa9-b19cc7a23591",
        "8a0c8f00-2b58-4cae-97a0-ecd00c873444",
        "29cfb565-adfc-40e8-8f81-b45a84e8daf5",
        "3c83811b-30da-4deb-9821-92854315cf8b",
        "d9f9b0ab-7c75-4709-af48-2d6d2050c76e",
        "475211ce-dc1d-4f1b-aca2-fa23f09dbbbe",
        "2adfa2ea-e6cd-49cd-9c8f-1f5dcf56c2d3",
        "f85b31af-fc2c-414e-9782-d02626e88f9c",
        "37c33be8-9f4e-4c80-914d-6f7b2c36f6c6",
        "2114ba5e-b272-418b-8b8d-b5a7a4a363a2",
        "becc9c02-8a1f-4377-bd1d-4c3906087a03",
        "556fabdb-370b-4c33-ab0f-11b9ca40b315",
        "87799efd-c002-418d-975f-ad2b94b91c8b",
        "f0c72bc8-c012-4a1f-8f29-99042ddf78ed",
        "5bf6eb82-ba20-4cc5-83d0-2cd8c51d43b2",
        "b7cf28d0-f273-4ba6-9653-7bce51610da9",
        "c26c170a-3dc3-45fd-9588-e5ce8b446d92",
        "6beddcbf-c4de-42a0-9e3b-3358412064cd",
        "eb112ead-99f0-4c4d-aafe-52c7831308b5",
        "78b19067-f248-4650-8cd8-9aa6b438aad9",
        "2366bf34-722a-49a8-a088-3ad8d25c92ea",
        "e644dfee-0f6d-454d-93d7-72cbe602b09f",
        "37331563-8fbe-410f-8583-bdd2e9275224",
        "ec798f67-e3b3-49e6-ab90-7b1ebf9a032b",
        "a1ee5274-b2ea-4635-9368-c82577810e3d",
        "435081a2-9cd2-43b6-90b1-6f6727a67a40",
        "9382d3a4-0710-4a65-a825-1aafe69f1c10",
        "e2875c42-0df0-4c40-a455-c5578d9245df",
        "b157aab3-ecd2-4057-ba25-526dd4bca0c2",
        "58fae9b4-d4da-4bdf-8288-376ff8af3f82",
        "ae133f7d-b7be-4c08-836e-97734ae11e3d",
        "d427b7e0-a44c-4619-8182-2ba6e686830c",
        "8b12120f-42f4-464d-90b9-98e5ee9634e2",
        "a7b16d85-d992-42c4-a3aa-506762b21cd5",
        "0fb80f70-b67c-491e-b14d-4827f067abab",
        "044dc6f4-5286-4214-8fa1-a6eb77f07f40",
        "e04d13de-23c4-4454-9734-9762a6a9c20f",
        "87d5a284-5c02-4192-8719-eae72c04642e",
        "21699a37-6e9e-46ab-803c-eb6a1a9e0373",
        "1be2e6eb-9a98-4a82-9b6d-009efbc1539c",
        "2971b979-ed43-43c1-b06e-0f827a2c548c",
        "0ef23de3-4b17-4e1f-80ff-5e53ffda69e1",
        "6747e295-41ef-4413-81f4-73a809af570e",
        "d26181c3-a589-4a85-a354-c86ffec923a9",
        "1867c74b-cfa1-48fa-809c-76e13168e76e",
        "fbcf2515-95da-41c7-bca2-8a65ef46d79e",
        "f70fa43f-f2c2-4c87-805e-4cc32b05c316",
        "f21c19e3-10bf-4e7d-aa9a-e6eb83c00d16",
        "b3645274-d030-495e-b6f6-0afd602ec9bd",
        "59906ae1-777a-4881-bece-a78a997507b4",
        "7712004e-e89e-4ebf-b32e-6e87e4279354",
        "582daab5-7f2e-4bf9-8ba5-a8fff24e31ec",
        "80d51584-9a6f-455d-a171-8a3b5adccb4e",
        "79a8138d-6242-4ff2-a9f4-b7e5b12504fc",
        "e02992b1-7dca-4255-8e5f-9357b069f022",
        "31c5fa1d-7969-4e43-9fb7-6d875714d9fa",
        "9fe8595e-9cea-4a7f-ab9e-85b6410856ff",
        "e5eae289-9809-4fde-b159-3d244f9523c7",
        "5cd1962b-b713-4f84-9aaf-daf375646612",
        "2118ce6e-3dbb-4d6c-9e00-46b422163f39",
        "235b70c2-40cc-4bde-b83e-a782dafa3ad6",
        "ff848914-96c1-408f-92e2-0f1dc3ffbcc8",
        "a1b3898c-157b-4994-b694-c0d7ac6d66dc",
        "ad7ea71d-1de3-4e27-a47b-a32426a1e59e",
        "5d236f5f-0d17-48cf-92d9-4804b167aa2e",
        "a8761b65-e99b-4427-b3d2-96148e780155",
        "5fc80db3-f341-4de9-8e30-216c9f0928c2",
        "25ec0fc8-05ba-4bb9-9180-a8c086d52ffc",
        "bb889819-5e81-4a35-8cad-cb937a107a49",
        "f308a48d-dad6-4f8c-a015-e6b96b4114c0",
        "186401af-1273-4a8e-b570-9fa1a22a2c27",
        "184493e5-9b1c-43e0-abec-5bebaa271d81",
        "971d5f8b-83f1-4c34-b074-ac152664d05a",
        "08683de1-7ccf-4ed4-b02d-92feeed56bb6",
        "45205853-1d19-4e48-9900-94d5b8e56370",
        "620f4a72-75c2-4054-9044-091ffd381d03",
        "eb764677-a0d3-4a99-9e7e-aab9975f9c60",
        "b4bcd951-5732-47fd-8c0c-40142b38b198",
        "6d282a9f-260a-47db-b52a-d18642e626aa",
        "4f032acb-9195-4dbc-8f97-1b67c47ca78c",
        "275351d7-d900-4c2f-8ebf-08c3d0fc80c4",
        "ecfcd0a2-81ae-4dae-a2eb-d1abee400745",
        "7d99e559-a095-48c0-9ed6-3f7d93d55934",
        "b9b1ee75-0959-423b-a4c6-3ea508255ac8",
        "36b66768-22d0-4e3f-bf31-1bba5db54077",
        "4f19c40c-8b15-4b71-ad41-e13d8718852b",
        "298f6659-bc8c-4dd8-9d91-31cec8826786",
        "27fb0e22-e7a0-4e75-acc5-f0b866c69f3b",
        "6e9e9a1f-53f3-4b6c-8214-201e8d2f7231",
        "70dd8529-7191-4c01-9d59-75162cc48a49",
        "4c4494e3-b3e8-4808-baf6-dd3d9235362e"
    )

    /**
     * Groups content-type keys with the label of the section they belong to.
     */
    class Content {
        companion object {
            /**
             * An ordered list of pairs rather than a map, so several keys can share one label. For
             * example, staticFont and animatedFont both give Fonts, so a search by label finds
             * more than one key. Favorites maps to itself.
             */
            val CONTENT_BINDING = listOf(
                "staticFont" to "Fonts",
                "animatedFont" to "Fonts",
                "textFont" to "Calligraphy",
                "sticker" to "Stickers",
                "animatedSticker" to "Stickers",
                "background" to "Backdrops",
                "Favorites" to "Favorites"
            )
        }
    }

    class ContentParams {
        companion object {
            /**
             * Has a leading dot and is appended directly to a base name.
             */
            const val WEBP_FORMAT = ".webp"
            /**
             * A full file name that already includes its extension.
             */
            const val LETTER_BACK_NAME = "LetterBack.png"
            const val GLYPHS_PER_ROW = 10
            const val LETTER_SIZE = 200
        }
    }

    /**
     * Command aliases and the per-layer-type menus built from them.
     */
    class LayerEditor {
        companion object {
            /**
             * Each alias string is distinct, so an alias names one command. The same alias can
             * still carry different labels in different lists, as the view-pack alias does for
             * stickers and backdrops.
             */
            const val ALIAS_COMMAND_VIEW_PACK = "view_pack_edit"
            const val ALIAS_COMMAND_SET_COLOR = "set_edit_color_pack"
            const val ALIAS_COMMAND_SET_FONT = "set_text_font"
            const val ALIAS_COMMAND_SET_LETTER_SPACING = "set_letter_spacing"
            const val ALIAS_COMMAND_SET_LINE_SPACING = "set_line_spacing"
            const val ALIAS_COMMAND_SET_TEXT_CASE = "set_text_case"
            const val ALIAS_COMMAND_SET_ALIGNMENT = "set_text_alignment"
            const val ALIAS_COMMAND_SET_MARKER = "set_text_marker"
            const val ALIAS_COMMAND_SET_ARC = "set_text_arc"
            const val ALIAS_COMMAND_SET_SHADOW = "set_edit_shadow"
            const val ALIAS_COMMAND_SET_OUTLINE = "set_outline"
            const val ALIAS_COMMAND_SET_OPACITY = "set_opacity"
            const val ALIAS_COMMAND_SET_BLUR = "set_blur"
            const val ALIAS_COMMAND_SET_GLASS = "set_glass"
            const val ALIAS_COMMAND_SET_COMPOSITION_FILTER = "set_composition_filter"
            const val ALIAS_COMMAND_SET_NOISE = "set_noise"
            const val ALIAS_COMMAND_SET_FILTER = "set_filter"
            const val ALIAS_COMMAND_SET_MASK = "set_mask"
            const val ALIAS_COMMAND_SET_CROP = "set_crop"
            const val ALIAS_COMMAND_SET_CORNERS = "set_corners"
            const val ALIAS_COMMAND_REPLACE_PHOTO = "replace_photo"
            const val ALIAS_COMMAND_COLLAPSE = "collapse_editor"

            /**
             * The five commands shared by several lists below. Their order here becomes their
             * order in every list built with plus.
             */
            val COMMON_COMMANDS = listOf(
                ALIAS_COMMAND_SET_COLOR to R.string.editor_layer_command_menu_color,
                ALIAS_COMMAND_SET_SHADOW to R.string.editor_layer_command_menu_shadow,
                ALIAS_COMMAND_SET_OUTLINE to R.string.editor_layer_command_menu_outline,
                ALIAS_COMMAND_SET_OPACITY to R.string.editor_layer_command_menu_opacity,
                ALIAS_COMMAND_SET_BLUR to R.string.editor_layer_command_menu_blur
            )

            /**
             * COMMON_COMMANDS followed by seven bitmap-only commands, 12 pairs in all. List plus
             * list keeps both orders, so the common commands come first.
             */
            val BITMAP_COMMANDS = COMMON_COMMANDS + listOf(
                ALIAS_COMMAND_SET_GLASS to R.string.editor_layer_command_menu_glass,
                ALIAS_COMMAND_SET_COMPOSITION_FILTER to R.string.editor_action_blend_mode,
                ALIAS_COMMAND_SET_NOISE to R.string.editor_layer_command_menu_noise,
                ALIAS_COMMAND_SET_FILTER to R.string.editor_layer_command_menu_filter,
                ALIAS_COMMAND_SET_MASK to R.string.editor_layer_command_menu_mask,
                ALIAS_COMMAND_SET_CROP to R.string.editor_layer_command_menu_crop,
                ALIAS_COMMAND_SET_CORNERS to R.string.editor_layer_command_menu_corners
            )

            /**
             * The replace-photo entry first, then all 12 bitmap commands, giving 13 entries.
             */
            val PHOTO_COMMANDS =
                listOf(ALIAS_COMMAND_REPLACE_PHOTO to R.string.editor_object_user_content) + BITMAP_COMMANDS

            /**
             * Same 13-entry shape as PHOTO_COMMANDS, but the leading entry is view-pack with the
             * sticker-pack label.
             */
            val STICKERS_COMMANDS =
                listOf(ALIAS_COMMAND_VIEW_PACK to R.string.editor_layer_command_menu_sticker_pack) + BITMAP_COMMANDS

            /**
             * Reuses the view-pack alias with the backdrop label and adds only the five common
             * commands, 6 entries in all. Backdrops therefore get no glass, noise, filter, mask,
             * crop or corner entries.
             */
            val BACKDROPS_COMMANDS =
                listOf(ALIAS_COMMAND_VIEW_PACK to R.string.editor_layer_command_menu_backdrop_pack) + COMMON_COMMANDS

            /**
             * Written out by hand rather than built from COMMON_COMMANDS. It has 14 entries: the
             * five common aliases in a different position, text-only ones, mask, and collapse
             * last.
             */
            val TEXT_FONT_COMMANDS = listOf(
                ALIAS_COMMAND_SET_FONT to R.string.editor_layer_command_menu_font,
                ALIAS_COMMAND_SET_COLOR to R.string.editor_layer_command_menu_color,
                ALIAS_COMMAND_SET_ALIGNMENT to R.string.editor_layer_command_menu_alignment,
                ALIAS_COMMAND_SET_MARKER to R.string.editor_layer_command_menu_marker,
                ALIAS_COMMAND_SET_ARC to R.string.editor_action_text_arc,
                ALIAS_COMMAND_SET_TEXT_CASE to R.string.toolbar_key_text_case,
                ALIAS_COMMAND_SET_LETTER_SPACING to R.string.editor_layer_command_menu_letter_spacing,
                ALIAS_COMMAND_SET_LINE_SPACING to R.string.editor_layer_command_menu_line_spacing,
                ALIAS_COMMAND_SET_SHADOW to R.string.editor_layer_command_menu_shadow,
                ALIAS_COMMAND_SET_OUTLINE to R.string.editor_layer_command_menu_outline,
                ALIAS_COMMAND_SET_OPACITY to R.string.editor_layer_command_menu_opacity,
                ALIAS_COMMAND_SET_BLUR to R.string.editor_layer_command_menu_blur,
                ALIAS_COMMAND_SET_MASK to R.string.editor_layer_command_menu_mask,
                ALIAS_COMMAND_COLLAPSE to R.string.editor_layer_command_menu_collapse
            )

            /**
             * Resolves the label with Context.getString at call time, so the button text follows
             * the current locale. The Int in the pair must be a valid string resource, or
             * getString throws Resources.NotFoundException.
             */
            fun toLayerModifyButton(context: Context, command: Pair<String, Int>) = LayerModifyButton(
                command.first,
                context.getString(command.second)
            )
        }
    }

    /**
     * Frame presets offered when resizing the canvas.
     */
    class ResizerEditor {
        companion object {
            /**
             * Name used by CUSTOM_PRESET, so code can recognise that preset by comparing against
             * this constant.
             */
            const val CUSTOM_PRESET_FRAME_SIZE = "Custom"

            /**
             * Starts with the same two numbers, 1920 and 1080, that the story preset uses.
             */
            val CUSTOM_PRESET = FrameProfile(CUSTOM_PRESET_FRAME_SIZE, FrameSize.FixedSize(1920, 1080))

            /**
             * Also the source of the default canvas in Projects.getEmptyProjectScene, which casts
             * this frame to FrameSize.FixedSize. Changing it to an AspectRatio would make that
             * default throw ClassCastException.
             */
            val STORY_DEFAULT_PRESET = FrameProfile("Story", FrameSize.FixedSize(1920, 1080))

            /**
             * 13 presets: custom first, then story, nine AspectRatio presets, and two FixedSize
             * covers. Consumers must handle both frame kinds. Ratio labels give the two arguments
             * in order, so 16x9 is AspectRatio(16, 9) and 1x2 is AspectRatio(1, 2).
             */
            val FRAME_PRESETS = listOf(
                CUSTOM_PRESET,
                STORY_DEFAULT_PRESET,
                FrameProfile(
                    "Square",
                    FrameSize.AspectRatio(1, 1)
                ),
                FrameProfile("4x5", FrameSize.AspectRatio(4, 5)),
                FrameProfile("16x9", FrameSize.AspectRatio(16, 9)),
                FrameProfile("3x4", FrameSize.AspectRatio(3, 4)),
                FrameProfile("4x3", FrameSize.AspectRatio(4, 3)),
                FrameProfile("2x3", FrameSize.AspectRatio(2, 3)),
                FrameProfile("3x2", FrameSize.AspectRatio(3, 2)),
                FrameProfile("2x1", FrameSize.AspectRatio(2, 1)),
                FrameProfile("1x2", FrameSize.AspectRatio(1, 2)),
                FrameProfile("Cover FB", FrameSize.FixedSize(512, 1166)),
                FrameProfile("Cover VK", FrameSize.FixedSize(768, 1920))
            )

        }

    }

    /**
     * Tag keys and the built-in tags shown alongside tags from content data.
     */
    class Tags {
        companion object {
            /**
             * Key of the all-content tag, used by DEFAULT_TAG_ALL_CONTENT and, through it, by
             * every entry that lists that tag.
             */
            const val ALL_CONTENT = "systemTagAll"

            //Default tags
            const val COLOR_FONTS = "colorFonts"
            /**
             * Keys for the built-in calligraphy and user-font tags that getSpecialTags builds.
             */
            const val CALLIGRAPHY_FONTS = "calligraphyFonts"
            const val USER_FONTS = "userFonts"

            // Default data for special tags.
            val DEFAULT_TAG_ALL_CONTENT = TagItemLocalization(
                tag = ALL_CONTENT,
                name = "Все",
                enName = "All"
            )

            /**
             * Builds a fresh list of four tags on each call. The first three are all content,
             * color fonts and calligraphy fonts, each typed STATIC_FONT with an empty content
             * list; the last is user fonts, typed TEXT_FONT. Only that last entry reads storage:
             * it lists font names from the documents folder through CommonAppUtil, so its contents
             * reflect the files present at call time. The three resource-backed entries put the
             * same resolved string in both name and enName. The all-content entry instead keeps
             * its own two fixed strings.
             */
            fun getSpecialTags(resourceProvider: ResourceProvider) = listOf(
                TagItem(
                    type = TypeContentScreen.STATIC_FONT,
                    tag = DEFAULT_TAG_ALL_CONTENT,
                    contentNames = emptyList()
                ),
                TagItem(
                    type = TypeContentScreen.STATIC_FONT,
                    tag = TagItemLocalization(
                        tag = COLOR_FONTS,
                        name = resourceProvider.getString(R.string.fonts_colorful_tag_name),
                        enName = resourceProvider.getString(R.string.fonts_colorful_tag_name)
                    ),
                    contentNames = emptyList()
                ),
                TagItem(
                    type = TypeContentScreen.STATIC_FONT,
                    tag = TagItemLocalization(
                        tag = CALLIGRAPHY_FONTS,
                        name = resourceProvider.getString(R.string.fonts_calligraphy_tag_name),
                        enName = resourceProvider.getString(R.string.fonts_calligraphy_tag_name)
                    ),
                    contentNames = emptyList()
                ),
                TagItem(
                    type = TypeContentScreen.TEXT_FONT,
                    tag = TagItemLocalization(
                        tag = USER_FONTS,
                        name = resourceProvider.getString(R.string.user_font_tag_name),
                        enName = resourceProvider.getString(R.string.user_font_tag_name)
                    ),
                    contentNames = CommonAppUtil.getAllFontsName(resourceProvider.getDocumentsFolder())
                )
            )

            /**
             * Same type, tag and empty contents as the first entry of getSpecialTags. It is built
             * once and needs no ResourceProvider.
             */
            val ALL_CONTENT_STATIC_FONT_TAG = TagItem(
                type = TypeContentScreen.STATIC_FONT,
                tag = DEFAULT_TAG_ALL_CONTENT,
                contentNames = emptyList()
            )
        }
    }

    /**
     * Menu item id lists for backdrop layers in each state.
     */
    class ProjectEditor {
        companion object {
            /**
             * The full set of nine backdrop menu ids. Every id in the three lists below also
             * appears here, along with the edit-backdrop and delete-backdrop entries.
             */
            val BACKDROP_MENU_ITEMS = listOf(
                R.id.editor_layer_list_edit_backdrop,
                R.id.editor_layer_list_delete_backdrop,
                R.id.editor_layer_backdrop_paste_clipboard,
                R.id.editor_layer_backdrop_add_user_photo,
                R.id.editor_layer_backdrop_replace_content,
                R.id.editor_layer_backdrop_crop_user_photo,
                R.id.editor_layer_backdrop_rounded_corners,
                R.id.editor_layer_backdrop_replace_user_photo,
                R.id.editor_layer_backdrop_user_photo_delete,
            )

            /**
             * Three ids: paste from clipboard, add user photo and replace content.
             */
            val BACKDROP_MENU_EMPTY = listOf(
                R.id.editor_layer_backdrop_paste_clipboard,
                R.id.editor_layer_backdrop_add_user_photo,
                R.id.editor_layer_backdrop_replace_content
            )

            /**
             * Same three ids, in the same order, as BACKDROP_MENU_EMPTY.
             */
            val BACKDROP_MENU_CONTENT = listOf(
                R.id.editor_layer_backdrop_paste_clipboard,
                R.id.editor_layer_backdrop_add_user_photo,
                R.id.editor_layer_backdrop_replace_content
            )

            /**
             * Five ids for a backdrop holding a user photo. Add-photo and replace-content are left
             * out; the user-photo replace, crop, rounded-corner and delete entries are added.
             */
            val BACKDROP_MENU_USER_PHOTO = listOf(
                R.id.editor_layer_backdrop_paste_clipboard,
                R.id.editor_layer_backdrop_replace_user_photo,
                R.id.editor_layer_backdrop_crop_user_photo,
                R.id.editor_layer_backdrop_rounded_corners,
                R.id.editor_layer_backdrop_user_photo_delete
            )
        }
    }

    /**
     * Blend modes offered for image layers.
     */
    class Effects {
        companion object {
            @RequiresApi(Build.VERSION_CODES.S)
            val IMAGE_BLEND_MODES = listOf(
                BlendMode.MULTIPLY,
                BlendMode.SCREEN,
                BlendMode.OVERLAY,
                BlendMode.SOFT_LIGHT,
                BlendMode.LIGHTEN,
                BlendMode.DARKEN,
                BlendMode.COLOR_BURN,
                BlendMode.COLOR_DODGE,
                BlendMode.DIFFERENCE,
                BlendMode.EXCLUSION,
                BlendMode.HARD_LIGHT,
                BlendMode.HUE,
                BlendMode.LUMINOSITY,
                BlendMode.COLOR,
                BlendMode.SATURATION,
                BlendMode.MODULATE,
                BlendMode.PLUS,
                BlendMode.SRC_ATOP,
                BlendMode.DST_ATOP,
                BlendMode.SRC_IN,
                BlendMode.SRC_OVER,
            )

        }

    }

    /**
     * Default values for editor objects.
     */
    class EditorObject {
        companion object {
            /**
             * A Double, so callers that need a Float must convert it.
             */
            const val STICKER_DEFAULT_SIZE = 0.3
        }
    }

    /**
     * Folder and file names used for project storage, plus the empty-scene builder.
     */
    class Projects {
        companion object {
            /**
             * Bare names with no separators. Callers build full paths by joining them to a base
             * directory.
             */
            const val PROJECTS_DIR = "projects"
            const val PROJECTS_ROOT_FOLDER = "root"
            const val PROJECT_DUMP_TEMP_FOLDER = "temporary"
            const val PROJECT_EXPORT_RESULT_FOLDER = "projectExported"
            const val PORJECT_OPERATION_CACHE_DIR = "projectsOperationCache"
            /**
             * File names stored inside a project or directory folder, each including its
             * extension.
             */
            const val PROJECT_THUMBNAIL = "thumbnail.png"
            const val PROJECT_STRUCTURE_FILE = "projectStructure.json"
            const val DIR_STRUCTURE_FILE = "dirStructure.json"

            /**
             * Name of the assets folder, followed by the JSON file names for metadata, canvas and
             * actions.
             */
            const val PROJECT_ASSETS = "assets"
            const val PROJECT_METADATA = "metadata.json"
            const val PROJECT_CANVAS = "canvas.json"
            const val PROJECT_ACTIONS = "actions.json"

            /**
             * Holds only PROJECTS_ROOT_FOLDER, so any check against this list treats "root" as
             * taken.
             */
            val reservedNames = listOf(PROJECTS_ROOT_FOLDER)

            /**
             * Builds a new Scene whose id is the given project id, with no layers and no user
             * backdrops. The default canvas expression is evaluated again on each call that omits
             * canvasSize.
             */
            fun getEmptyProjectScene(
                projectId: String,
                canvasSize: SceneCanvasSize = ResizerEditor.STORY_DEFAULT_PRESET.frame.let { frame ->
                    (frame as FrameSize.FixedSize).let {
                        // Copies the preset's width, height and name. A default scene therefore
                        // gets the two numbers passed to FixedSize, 1920 and 1080, and the name
                        // Story.
                        SceneCanvasSize(it.width, it.height, ResizerEditor.STORY_DEFAULT_PRESET.name)
                    }
                }
            ) = Scene(
                id = projectId,
                canvasSize = canvasSize,
                layers = emptyList(),
                userBackdrops = emptyList()
            )
        }
    }

    /**
     * Display lengths and ready-made ToastRichMessage builders.
     */
    class Toast {
        companion object {
            /**
             * toLong() makes the product a Long, so the 2 here gives 2000 and the 5 below gives
             * 5000. Both are const, so the multiplication happens at compile time.
             */
            const val TRM_LENGTH_SHORT = 1000.toLong() * 2

            const val TRM_LENGTH_LONG = 1000.toLong() * 5

            /**
             * Looks up the text from the string resource at call time. Uses the gradient drawable
             * background and TRM_LENGTH_LONG, leaving every other ToastRichMessage field at its
             * default.
             */
            fun getDefaultMessage(context: Context, @StringRes text: Int, @DrawableRes icon: Int) =
                ToastRichMessage(
                    iconId = icon,
                    message = context.getString(text),
                    backgroundId = R.drawable.background_toast_gradient,
                    length = TRM_LENGTH_LONG,
                )

            /**
             * Same result as the overload above, but takes text that is already resolved, so it
             * needs no Context.
             */
            fun getDefaultMessage(msg: String, @DrawableRes iconRes: Int) =
                ToastRichMessage(
                    iconId = iconRes,
                    message = msg,
                    backgroundId = R.drawable.background_toast_gradient,
                    length = TRM_LENGTH_LONG,
                )

            /**
             * Uses fixed text from R.string.export_image_error_subtitle and the error icon. The
             * background is a resolved color int rather than a drawable id, unlike the default
             * messages.
             */
            fun getErrorMessage(context: Context) =
                ToastRichMessage(
                    message = context.getString(R.string.export_image_error_subtitle),
                    iconId = R.drawable.ic_error_message,
                    backgroundColor = ContextCompat.getColor(context, R.color.errorBackground),
                    length = TRM_LENGTH_LONG
                )

            /**
             * Same error styling with caller-supplied text. A Context is still needed to resolve
             * the error background color.
             */
            fun getErrorMessage(context: Context, text: String) =
                ToastRichMessage(
                    message = text,
                    iconId = R.drawable.ic_error_message,
                    backgroundColor = ContextCompat.getColor(context, R.color.errorBackground),
                    length = TRM_LENGTH_LONG
                )

        }

    }

    // Mapping the standard keyboard layout to the layout from the assets
    const val mappingChars =
        "QWERTYUIOPASDFGHJKL,ZXCVBNM.-!1234567890qwertyuiopasdfghjkl?zxcvbnm@#*\u0419\u0426\u0423\u041a\u0415\u041d\u0413\u0428\u0429\u0417\u0425\u042a\u0424\u042b\u0412\u0410\u041f\u0420\u041e\u041b\u0414\u0416\u042d\u0401\u042f\u0427\u0421\u041c\u0418\u0422\u042c\u0411\u042e\u0439\u0446\u0443\u043a\u0435\u043d\u0433\u0448\u0449\u0437\u0445\u044a\u0444\u044b\u0432\u0430\u043f\u0440\u043e\u043b\u0434\u0436\u044d\u0451\u044f\u0447\u0441\u043c\u0438\u0442\u044c\u0431\u044e\u00ab\u00bb;:\"&()[]{}|/\\<>+=\u00a3_'\$\u20ac^~%\u00a9 \u20bd\u2022\u00a5\u0490\u0491\u0406\u0456\u0407\u0457\u0404\u0454\u00c4\u00e4\u00d6\u00f6\u1e9e\u00dc\u00fc\u00d1\u00f1\u00c9\u00e9\u00c1\u00e1\u00ca\u00ea\u00d3\u00f3\u00d4\u00f4\u00c0\u00e0\u00c7\u00e7\u00c8\u00e8\u00db\u00fb\u00ce\u00ee\u0152\u0153\u00cd\u00ed\u00da\u00fa\u00bf\u00a1\u00c3\u00e3\u00d5\u00f5\u00d2\u00f2\u00d9\u00f9\u00ba\u00aa\u00cc\u00ec\u00c5\u00e5\u00c6\u00e6\u00f0\u0100\u0101\u00c2\u00e2\u0102\u0103\u0104\u0105\u0106\u0107\u010a\u010b\u010c\u010d\u010e\u010f\u00d0\u0111\u0112\u0113\u0116\u0117\u0118\u0119\u011a\u011b\u00cb\u00eb\u0120\u0121\u0122\u0123\u011e\u011f\u0126\u0127\u012a\u012b\u012e\u012f\u0130\u0131\u0136\u0137\u0139\u013a\u013b\u013c\u013d\u013e\u0141\u0142\u0143\u0144\u0145\u0146\u0147\u0148\u014a\u014b\u014c\u014d\u0150\u0151\u00d8\u00f8\u00de\u00fe\u0154\u0155\u0156\u0157\u0158\u0159\u015a\u015b\u015e\u015f\u0160\u0161\u0218\u0219\u0164\u0165\u0166\u0167\u021a\u021b\u0162\u0163\u016e\u016f\u0170\u0171\u0172\u0173\u016a\u016b\u1e80\u1e81\u1e82\u1e83\u1e84\u1e85\u0174\u0175\u00dd\u00fd\u0176\u0177\u0178\u00ff\u1ef2\u1ef3\u0179\u017a\u017b\u017c\u017d\u017e\u04d8\u04d9\u0492\u0493\u049a\u049b\u04a2\u04a3\u04e8\u04e9\u04b0\u04b1\u04ae\u04af\u04ba\u04bb\u00a7\u2116\u00a2\u2014\u00b0\u201c\u201d\u201e\u2026 "
}
