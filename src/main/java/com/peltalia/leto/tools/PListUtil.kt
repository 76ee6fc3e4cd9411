/*
 * Reads property-list files into the app's content model: one entry point returns the lists of
 * content names and the version, one returns tags for each content type, and one returns a single
 * content item of a given type. Each public reader parses the file itself, casts the root to a
 * dictionary and hands it to private parse helpers. Missing optional keys fall back to defaults,
 * while missing or malformed required numeric keys throw. Every public reader catches all
 * exceptions, prints the stack trace, and returns null or whatever it has collected so far, so
 * callers never see a parse error.
 */
package com.peltalia.leto.tools

import com.peltalia.leto.model.content.All
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.Tag
import com.peltalia.leto.model.content.TagLocalization
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.model.content.font.AnimatedFont
import com.peltalia.leto.model.content.font.Font
import com.peltalia.leto.model.content.font.StaticFont
import com.peltalia.leto.model.content.font.TextFont
import com.peltalia.leto.model.content.sticker.AnimatedSticker
import com.peltalia.leto.model.content.sticker.Sticker
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.PropertyListParser
import java.io.File

object PListUtil {

    /**
     * Groups item names by tag. The entry under contentNames maps each item name to a
     * sub-dictionary, and the first "base" value of that sub-dictionary is taken as the item's
     * tag. The allContentNames array gives the tag list and its order. Example: items {a: base
     * [cute], b: base [cute]} and tags [cute, new] give [(cute, [a, b]), (new, [])]. Tags missing
     * from the array are dropped. The order of items within a tag follows the dictionary's key
     * iteration.
     */
    private fun combinePairedTags(
        dictionary: NSDictionary,
        contentNames: String,
        allContentNames: String,
    ): List<Pair<String, List<String>>> {
        val pairedTags: MutableList<Pair<String, String>> = mutableListOf()
        // An item whose value is not a dictionary gets a null base name and is skipped. An item
        // with no "base" array gets "", so it only pairs with a tag literally named "".
        dictionary.getNSDictionary(contentNames)?.let { names ->
            names.hashMap?.keys?.forEach { item ->
                val baseName = getTaggedContentName(names.getNSDictionary(item))
                baseName?.let { pairedTags.add(Pair(it, item)) }
            }
        }

        val tagNames: List<String> = dictionary.getNSArray(allContentNames)?.array?.map { it.toString() } ?: emptyList()

        val tags: MutableList<Pair<String, List<String>>> = mutableListOf()
        // Each listed tag produces exactly one pair, even when no item carries it.
        tagNames.forEach { name ->
            val pairedNames = pairedTags
                .filter { it.first == name }
                .map { it.second }

            tags.add(Pair(name, pairedNames))
        }

        return tags
    }

    private fun extractPairedTag(dictionary: NSDictionary, contentNames: String) {
        dictionary.getNSDictionary(contentNames)?.let { names ->
            names.hashMap?.keys?.forEach { item ->
                val baseName = getTaggedContentName(names.getNSDictionary(item))
            }
        }
    }

    /**
     * получить тэги
     */
    private fun getLocalizedTags(dictionary: NSDictionary): List<TagLocalization> {
        // Reads "tagsLocalization", whose keys are tag ids and whose values are dictionaries
        // holding "en" and "ru" strings.
        val tags = mutableListOf<TagLocalization>()
        dictionary.getNSDictionary("tagsLocalization")?.let { localizations ->
            localizations.hashMap?.forEach { (key, _) ->
                val localization = localizations.getNSDictionary(key)
                // A missing language, or a value that is not a dictionary, becomes "" instead of
                // failing, so every key yields an entry.
                val tagLocalization = TagLocalization(
                    tag = key,
                    enName = localization?.hashMap?.get("en")?.toString() ?: "",
                    name = localization?.hashMap?.get("ru")?.toString() ?: "",
                )
                tags.add(tagLocalization)
            }
        }

        return tags.toList()
    }

    /**
     * Получить массив
     */
    private fun NSDictionary.getNSArray(key: String) = objectForKey(key)?.let { it as? NSArray }

    /**
     * получить Словарь
     */
    private fun NSDictionary.getNSDictionary(key: String) = objectForKey(key)?.let { it as? NSDictionary }

    /**
     * Получить базовое имя контента
     */
    private fun getTaggedContentName(dictionary: NSDictionary?): String? = dictionary?.let { content -> content.getNSArray("base")?.array?.map { "$it" }?.firstOrNull() ?: "" }

    /**
     * Парсинг списков имён контента и версии
     * @param dictionary - plist в виде словаря
     * @return All
     */
    private fun parseAll(dictionary: NSDictionary): All {
        // Each name list becomes empty when its key is absent. "version" is converted with
        // Kotlin's nullable toString, so an absent key yields the text "null".
        return All(
            staticFontNames = dictionary.getNSArray("staticFontNames")?.array?.map { it.toString() } ?: listOf(),
            animatedFontNames = dictionary.getNSArray("animatedFontNames")?.array?.map { it.toString() } ?: listOf(),
            textFontNames = dictionary.getNSArray("textFontNames")?.array?.map { it.toString() } ?: listOf(),
            stickerNames = dictionary.getNSArray("stickerNames")?.array?.map { it.toString() } ?: listOf(),
            animatedStickerNames = dictionary.getNSArray("animatedStickerNames")?.array?.map { it.toString() } ?: listOf(),
            backgroundNames = dictionary.getNSArray("backgroundNames")?.array?.map { it.toString() } ?: listOf(),
            appVersion = dictionary.objectForKey("version").toString(),
        )
    }

    private fun parseAnimatedFont(dictionary: NSDictionary): AnimatedFont {
        // frameCount, animationDelay and timeShift are required. If one is absent, it becomes the
        // text "null" and the numeric conversion throws, which readContent turns into a null
        // result.
        return AnimatedFont(
            font = parseFont(dictionary),
            frameCount = dictionary.objectForKey("frameCount").toString().toInt(),
            animationDelay = dictionary.objectForKey("animationDelay").toString().toFloat(),
            timeShift = dictionary.objectForKey("timeShift").toString().toInt(),
        )
    }

    private fun parseAnimatedSticker(dictionary: NSDictionary): AnimatedSticker {
        return AnimatedSticker(
            sticker = parseSticker(dictionary),
        )
    }

    private fun parseBackground(dictionary: NSDictionary): Background {
        // The shared Content fields and the background image names are read from the same flat
        // dictionary.
        return Background(
            content = parseContent(dictionary),
            backgrounds = dictionary.getNSArray("backgrounds")?.array?.map { "$it" } ?: listOf()
        )
    }

    private fun parseContent(dictionary: NSDictionary): Content {
        // Content is instantiated as an anonymous subclass. id, name and nameEn use nullable
        // toString and become "null" when absent; the other text fields stay null. Boolean fields
        // are true only for the text "true", ignoring case, and false when absent.
        return object : Content(
            id = dictionary.objectForKey("id").toString(),
            name = dictionary.objectForKey("name").toString(),
            nameEn = dictionary.objectForKey("nameEn").toString(),
            description = dictionary.objectForKey("description")?.toString(),
            free = dictionary.objectForKey("free")?.toString().toBoolean(),
            freeForFriends = dictionary.objectForKey("freeForFriends")?.toString().toBoolean(),
            blendMode = dictionary.objectForKey("blendMode")?.toString().toBoolean(),
            abcColorText = dictionary.objectForKey("abcColorText")?.toString(),
            abcColorEdit = dictionary.objectForKey("abcColorEdit")?.toString(),
            authorName = dictionary.objectForKey("authorName")?.toString(),
            authorURL = dictionary.objectForKey("authorURL")?.toString(),
            isHiddenOnAndroid = dictionary.objectForKey("isHiddenOnAndroid")?.toString().toBoolean(),
        ) {}
    }

    private fun parseFont(dictionary: NSDictionary): Font {
        // widths defaults to an empty map, but indent stays null when absent. In both maps every
        // value must parse as an Int, or the whole parse throws. lineSpacing and kerning default
        // to 0 only when absent; present non-numeric values throw.
        return object : Font(
            content = parseContent(dictionary),
            animated = dictionary.objectForKey("animated")?.toString().toBoolean(),
            widths = dictionary.getNSDictionary("widths")?.hashMap?.mapValues { it.value.toString().toInt() } ?: mapOf(),
            letters = dictionary.objectForKey("letters")?.toString() ?: "",
            lineSpacing = dictionary.objectForKey("lineSpacing")?.toString()?.toFloat() ?: 0f,
            kerning = dictionary.objectForKey("kerning")?.toString()?.toInt() ?: 0,
            indent = dictionary.getNSDictionary("indent")?.hashMap?.mapValues { it.value.toString().toInt() },
        ) {}
    }

    private fun parseStaticFont(dictionary: NSDictionary): StaticFont {
        // letterBackColor defaults to "", and the flags default to false.
        return StaticFont(
            font = parseFont(dictionary),
            onlyRussian = dictionary.objectForKey("onlyRussian")?.toString().toBoolean(),
            reverse = dictionary.objectForKey("reverse")?.toString().toBoolean(),
            letterBackColor = dictionary.objectForKey("letterBackColor")?.toString() ?: "",
            useLetterBack = dictionary.objectForKey("useLetterBack")?.toString().toBoolean(),
        )
    }

    private fun parseSticker(dictionary: NSDictionary): Sticker {
        return Sticker(
            content = parseContent(dictionary),
            stickers = dictionary.getNSArray("stickers")?.array?.map { "$it" } ?: listOf()
        )
    }

    /**
     * Получить тэги из контента
     * @param dictionary - plist в виде словаря
     * @param type - тип контента
     * @return Pair<String, List<String>>
     * String - тэг контента
     * List<String> - список имён контента с этим тэгом
     */
    private fun parseTag(dictionary: NSDictionary, type: ContentType): List<Pair<String, List<String>>> {
        // Each supported type names its item dictionary and its tag array; static fonts use the
        // "imageFontTags" array. Animated fonts and animated stickers fall to the else branch and
        // get no tags.
        return when (type) {
            ContentType.STATIC_FONT -> combinePairedTags(dictionary, "staticFontNames", "imageFontTags")
            ContentType.TEXT_FONT -> combinePairedTags(dictionary, "textFontNames", "textFontTags")
            ContentType.STICKER -> combinePairedTags(dictionary, "stickerNames", "stickerTags")
            ContentType.BACKGROUND -> combinePairedTags(dictionary, "backgroundNames", "backgroundTags")
            else -> listOf()
        }
    }

    private fun parseTextFont(dictionary: NSDictionary): TextFont {
        // fontFileName follows the same nullable toString rule as id. lineHeightMultiple is
        // required, and a missing value throws during the float conversion.
        return TextFont(
            font = parseFont(dictionary),
            fontFileName = dictionary.objectForKey("fontFileName").toString(),
            lineHeightMultiple = dictionary.objectForKey("lineHeightMultiple").toString().toFloat(),
        )
    }

    /**
     * Чтение списков имён всего контента
     * @param plistFile - файл plist
     * @return All?
     */
    fun readAll(plistFile: File): All? {
        return try {
            // A root that is not a dictionary throws ClassCastException here, and the catch below
            // turns it into null.
            val dictionary = PropertyListParser.parse(plistFile) as NSDictionary
            parseAll(dictionary)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Чтение тэгов всех видов контента
     * @param plistFile - файл plist
     * @return List<Tag>
     */
    fun readAllTags(plistFile: File): List<Tag> {
        // Tags accumulate in this list so that everything added before an exception is still
        // returned. If the initial parse fails, the result is empty.
        val tags: MutableList<Tag> = mutableListOf()
        try {
            // Sets the order of the result: static fonts, then stickers, backgrounds and text
            // fonts.
            val types = listOf(ContentType.STATIC_FONT, ContentType.STICKER, ContentType.BACKGROUND, ContentType.TEXT_FONT)
            val dictionary = PropertyListParser.parse(plistFile) as NSDictionary

            // The localizations are read once and looked up by tag id for every type.
            val localizeTag = getLocalizedTags(dictionary)
            types.forEach { type ->
                parseTag(dictionary, type).forEach {
                    val localization = localizeTag.find { lt -> lt.tag == it.first }
                    // A tag with no entry in "tagsLocalization" is dropped. The same tag id under
                    // several types produces one Tag per type.
                    if (localization != null) tags.add(Tag(type, localization, it.second))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return tags
    }

    /**
     * Парсинг контента
     * @param plistFile - файл plist
     * @param contentType - тип контента
     * @return Content?
     */
    fun readContent(plistFile: File, contentType: ContentType): Content? {
        return try {
            // The whole file is parsed as one content item, so its keys sit at the root level
            // rather than under a name.
            val dictionary = PropertyListParser.parse(plistFile) as NSDictionary
            // Any conversion or cast failure inside the chosen parser is caught below and reported
            // as null.
            when (contentType) {
                ContentType.STATIC_FONT -> parseStaticFont(dictionary)
                ContentType.ANIMATED_FONT -> parseAnimatedFont(dictionary)
                ContentType.TEXT_FONT -> parseTextFont(dictionary)
                ContentType.STICKER -> parseSticker(dictionary)
                ContentType.ANIMATED_STICKER -> parseAnimatedSticker(dictionary)
                ContentType.BACKGROUND -> parseBackground(dictionary)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
