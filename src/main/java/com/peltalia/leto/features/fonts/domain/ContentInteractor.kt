/*
 * Turns plist data about fonts, stickers and backgrounds into domain items for content screens,
 * using a remote API, persisted storage and an in-memory cache. fetchAllContent gets an index of
 * item names, which requestContentFromSource turns into per-item plist files, downloading any that
 * are missing, and then parses them by screen type and filters them. requestContent keeps each
 * finished list in a companion-level map that every instance shares. fetchAllTags and readAllTags
 * join each item's first "base" tag with a localization dictionary, and requestTags adds an "all"
 * tag and, for text fonts, a user-fonts tag. urlSelectionManager must be injected before any item
 * is parsed.
 */
package com.peltalia.leto.features.fonts.domain

import com.peltalia.leto.R
import com.peltalia.leto.features.core.api.BaseUrlSelectionManager
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.fonts.data.ContentApi
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.AllContent
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TagItemLocalization
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.domain.model.filterTagItemByType
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.font.FontFileReader
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.PropertyListParser
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.Optional
import java.util.UUID
import javax.inject.Inject

/**
 * contentStorage holds the persisted name index, the tags and the downloaded item files,
 * contentService fetches them, and resourceProvider supplies strings, connectivity state and the
 * documents folder.
 */
class ContentInteractor @Inject constructor(
    internal val contentStorage: ContentStorage,
    private val contentService: ContentApi,
    internal val resourceProvider: ResourceProvider,
) {

    /**
     * Field-injected after construction and read by parseContent for every parsed item, so parsing
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var urlSelectionManager: BaseUrlSelectionManager

    /**
     * Groups item names by tag, with tags in the order of the allContentNames array. Example:
     * items {font1: {base:[tag1]}, font2: {base:[tag2, tag1]}} and tags [tag1, tag2, tag3] give
     * tag1:[font1], tag2:[font2], tag3:[].
     */
    private fun combinePairedTags(
        dictionary: NSDictionary,
        contentNames: String,
        allContentNames: String
    ): List<Pair<String, List<String>>> {
        val namesWithTaggedName =
            ArrayList<Pair<String, String>>() // <tag1, font1>, <tag1, font2>, <tag2, font2>

        // Only the first entry of an item's "base" array counts. Items whose value is not a
        // dictionary are skipped, and items without "base" are paired with "".
        getNSDictionary(dictionary, contentNames)?.let {
            it.hashMap?.keys?.forEach { contentName ->
                getTaggedContentName(getNSDictionary(it, contentName))?.let {
                    namesWithTaggedName.add(Pair(it, contentName))
                }
            }
        }

        val allTags = stringArray(dictionary, allContentNames) // <tag1, tag2, tag3>

        return allTags.map { tag ->
            Pair(tag, namesWithTaggedName.filter { it.first == tag }.map { it.second }) // tag1: <font1, font2>
        }
    }

    /**
     * Each key under "tagsLocalization" becomes one entry, even if its value is not a dictionary.
     * A missing "en" or "ru" becomes "", and a missing "font" stays null.
     */
    private fun getLocalizedTags(dictionary: NSDictionary): List<TagItemLocalization> {
        return buildList {
            getNSDictionary(dictionary, "tagsLocalization")?.let {
                it.hashMap?.forEach { (key, _) ->
                    val localization = getNSDictionary(it, key)
                    add(
                        TagItemLocalization(
                            key,
                            localization?.hashMap?.get("en")?.toString() ?: "",
                            localization?.hashMap?.get("ru")?.toString() ?: "",
                            localization?.hashMap?.get("font")?.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Yields an empty list when the key is absent or is not an array, so callers never see null.
     */
    private fun stringArray(dictionary: NSDictionary, key: String) =
        getNSArray(dictionary, key)?.let { array ->
            array.array?.map { it.toString() }
        } ?: emptyList()

    private fun getNSArray(dictionary: NSDictionary, key: String): NSArray? {
        return dictionary.objectForKey(key) as? NSArray
    }

    private fun getNSDictionary(dictionary: NSDictionary, key: String): NSDictionary? {
        return dictionary.objectForKey(key) as? NSDictionary
    }

    /**
     * Returns null only for a null dictionary, returns "" when "base" is absent or empty, and
     * otherwise returns the first element.
     */
    private fun getTaggedContentName(dictionary: NSDictionary?): String? {
        return dictionary?.let {
            getNSArray(it, "base")?.array?.map {
                it.toString()
            }?.firstOrNull() ?: ""
        }
    }

    /**
     * Kotlin's toString on a null value gives the text "null", so a plist without "version" stores
     * appVersion as "null".
     */
    private fun parseAll(dictionary: NSDictionary): AllContent {
        return AllContent(
            staticFontNames = stringArray(dictionary, "staticFontNames"),
            animatedFontNames = stringArray(dictionary, "animatedFontNames"),
            textFontNames = stringArray(dictionary, "textFontNames"),
            stickerNames = stringArray(dictionary, "stickerNames"),
            animatedStickerNames = stringArray(dictionary, "animatedStickerNames"),
            backgroundNames = stringArray(dictionary, "backgroundNames"),
            appVersion = dictionary.objectForKey("version").toString()
        )
    }

    private fun parseBackground(dictionary: NSDictionary): BackgroundItem {
        return BackgroundItem(
            content = parseContent(dictionary),
            backgrounds = stringArray(dictionary, "backgrounds")
        )
    }

    /**
     * For a missing key, id, name and nameEn become the text "null". The flags are true only when
     * the value's text is "true" in any case, so absent or other values give false. apiBaseUrl is
     * read from urlSelectionManager at parse time, not from the plist.
     */
    private fun parseContent(dictionary: NSDictionary): BaseContent {
        return object : BaseContent(
            id = dictionary.objectForKey("id").toString(),
            name = dictionary.objectForKey("name").toString(),
            nameEn = dictionary.objectForKey("nameEn").toString(),
            description = dictionary.objectForKey("description")?.toString(),
            apiBaseUrl = urlSelectionManager.getLetoApiBaseUrl(),
            free = dictionary.objectForKey("free")?.toString().toBoolean(),
            freeForFriends = dictionary.objectForKey("freeForFriends")?.toString().toBoolean(),
            blendMode = dictionary.objectForKey("blendMode")?.toString().toBoolean(),
            abcColorText = dictionary.objectForKey("abcColorText")?.toString(),
            abcColorEdit = dictionary.objectForKey("abcColorEdit")?.toString(),
            authorName = dictionary.objectForKey("authorName")?.toString(),
            authorURL = dictionary.objectForKey("authorURL")?.toString(),
            isHiddenOnAndroid = dictionary.objectForKey("isHiddenOnAndroid")?.toString().toBoolean()
        ) {}
    }

    /**
     * Width and indent values go through toInt, so a non-numeric entry throws
     * NumberFormatException, which readContent turns into emptyItem. A missing "widths" gives an
     * empty map, but a missing "indent" leaves indent null.
     */
    private fun parseFont(dictionary: NSDictionary): BaseFont {
        return object : BaseFont(
            baseContent = parseContent(dictionary),
            animated = dictionary.objectForKey("animated")?.toString().toBoolean(),
            widths = getNSDictionary(dictionary, "widths")?.hashMap?.mapValues { entry ->
                entry.value.toString().toInt()
            } ?: emptyMap(),
            letters = dictionary.objectForKey("letters")?.toString() ?: "",
            lineSpacing = dictionary.objectForKey("lineSpacing")?.toString()?.toFloat() ?: 0f,
            kerning = dictionary.objectForKey("kerning")?.toString()?.toInt() ?: 0,
            indent = getNSDictionary(dictionary, "indent")?.hashMap?.mapValues { entry ->
                entry.value.toString().toInt()
            }
        ) {}
    }

    /**
     * A missing letterBackColor becomes "", and a missing boolean flag becomes false.
     */
    private fun parseStaticFont(dictionary: NSDictionary): StaticFontItem {
        return StaticFontItem(
            baseFont = parseFont(dictionary),
            onlyRussian = dictionary.objectForKey("onlyRussian")?.toString().toBoolean(),
            reverse = dictionary.objectForKey("reverse")?.toString().toBoolean(),
            letterBackColor = dictionary.objectForKey("letterBackColor")?.toString() ?: "",
            useLetterBack = dictionary.objectForKey("useLetterBack")?.toString().toBoolean()
        )
    }

    private fun parseSticker(dictionary: NSDictionary): StickerItem {
        return StickerItem(
            baseContent = parseContent(dictionary),
            stickers = stringArray(dictionary, "stickers")
        )
    }

    /**
     * Picks the plist keys for item names and tag list by screen type. Animated fonts, animated
     * stickers and any other type get no tags.
     */
    private fun parseTag(
        dictionary: NSDictionary,
        type: TypeContentScreen
    ): List<Pair<String, List<String>>> {
        val (contentNames, tagNames) = when (type) {
            TypeContentScreen.STATIC_FONT -> Pair("staticFontNames", "imageFontTags")
            TypeContentScreen.TEXT_FONT -> Pair("textFontNames", "textFontTags")
            TypeContentScreen.STICKER -> Pair("stickerNames", "stickerTags")
            TypeContentScreen.BACKGROUND -> Pair("backgroundNames", "backgroundTags")
            else -> Pair("", "")
        }
        return if (contentNames.isNotEmpty() && tagNames.isNotEmpty()) {
            combinePairedTags(dictionary, contentNames, tagNames)
        } else {
            emptyList()
        }
    }

    /**
     * A missing "lineHeightMultiple" turns into "null".toFloat(), which throws, so such a text
     * font becomes emptyItem in readContent.
     */
    private fun parseTextFont(dictionary: NSDictionary): TextFontItem {
        return TextFontItem(
            baseFont = parseFont(dictionary),
            fontFileName = dictionary.objectForKey("fontFileName").toString(),
            lineHeightMultiple = dictionary.objectForKey("lineHeightMultiple").toString().toFloat()
        )
    }

    /**
     * Results follow the order of the types list, then the order of each type's tag array. A tag
     * with no matching localization entry is dropped along with its names.
     */
    private fun readAllTags(plistStream: InputStream): List<TagItem> {
        val result = ArrayList<TagItem>()
        try {
            val types = listOf(
                TypeContentScreen.STATIC_FONT,
                TypeContentScreen.STICKER,
                TypeContentScreen.BACKGROUND,
                TypeContentScreen.TEXT_FONT
            )
            // If the root is not a dictionary, or parsing fails later on, the exception is logged
            // and rethrown, so no partial tag list is returned.
            val rootDict = PropertyListParser.parse(plistStream) as NSDictionary

            val localizedTags = getLocalizedTags(rootDict)
            for (type in types) {
                for (entry in parseTag(rootDict, type)) {
                    // The first localization whose tag equals the tag name is used. A tag from the
                    // type arrays that is missing from "tagsLocalization" adds nothing.
                    result.addAll(localizedTags.find { it.tag == entry.first }?.let {
                        listOf(TagItem(type, it, entry.second))
                    } ?: emptyList())
                }
            }
        } catch (e: Exception) {
            // Rethrowing lets fetchAllTags fall back to stored tags or report the error.
            e.printStackTrace()
            throw e
        }
        return result
    }

    /**
     * Any failure, a root that is not a dictionary, or an unsupported type gives the shared
     * emptyItem instead of an exception, so one broken file cannot end the whole content stream.
     */
    private fun readContent(data: File, contentType: TypeContentScreen): BaseContent {
        return try {
            val rootDict = PropertyListParser.parse(data) as NSDictionary

            when (contentType) {
                TypeContentScreen.STATIC_FONT -> parseStaticFont(rootDict)
                TypeContentScreen.TEXT_FONT -> parseTextFont(rootDict)
                TypeContentScreen.STICKER -> parseSticker(rootDict)
                TypeContentScreen.BACKGROUND -> parseBackground(rootDict)
                else -> emptyItem
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyItem
        }
    }

    /**
     * The body text is turned back into bytes with the platform default charset before parsing.
     * Failures are reported to Crashlytics and return null rather than throwing.
     */
    private fun readFullContent(data: String): AllContent? {
        return try {
            val rootDict = PropertyListParser.parse(data.toByteArray().inputStream()) as NSDictionary
            parseAll(rootDict) // Вызываем parseAll для получения AllContent
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            null
        }
    }

    /**
     * Content names that fetchAllContent cannot load fall back to the stored index. Each name then
     * becomes a local file, downloaded if needed, and is parsed, type-checked and filtered, and
     * the results are collected into one list.
     */
    private fun requestContentFromSource(type: TypeContentScreen, isNeedUpdateData: Boolean): Single<List<BaseContent>> {
        val allContent = fetchAllContent(isNeedUpdateData)

        // This is evaluated when the pipeline is built, after fetchAllContent may have cleared the
        // stored names. For example, a forced refresh while online leaves nothing stored, so this
        // fallback becomes NoSuchContentItems.
        val allContentCache = if (contentStorage.getContentNames() == null) {
            Observable.error(NoSuchContentItems())
        } else {
            Observable.just(contentStorage.getContentNames())
        }

        // A network error, or an error from the null index that follows a parse failure, falls
        // back to the index captured above.
        val fullContent = allContent.onErrorResumeNext(allContentCache)

        return fullContent
            .map { allContent ->
                when (type) {
                    TypeContentScreen.STATIC_FONT -> allContent.staticFontNames
                    TypeContentScreen.ANIMATED_FONT -> allContent.animatedFontNames
                    TypeContentScreen.TEXT_FONT -> allContent.textFontNames
                    TypeContentScreen.STICKER -> allContent.stickerNames
                    TypeContentScreen.ANIMATED_STICKER -> allContent.animatedStickerNames
                    TypeContentScreen.BACKGROUND -> allContent.backgroundNames
                    else -> emptyList()
                }
            }
            .flatMapIterable { it }
            .map { it.substringBefore("|") }
            .flatMap { contentName ->
                if (contentStorage.getFileContent(contentName, resourceProvider.getString(type.nameRes)).exists()) {
                    Observable.just(contentStorage.getFileContent(contentName, resourceProvider.getString(type.nameRes)))
                } else {
                    // The item is downloaded on the io scheduler and written to storage. retry(2)
                    // allows up to three attempts, and a final failure completes empty, so only
                    // that item is left out.
                    contentService.getContentItem(
                        resourceProvider.getString(
                            R.string.content_folder,
                            resourceProvider.getString(type.nameRes)
                        ), contentName
                    )
                        .subscribeOn(Schedulers.io())
                        .map {
                            contentStorage.writeContentToStorage(
                                contentName,
                                resourceProvider.getString(type.nameRes),
                                it.byteStream()
                            )
                        }
                        .retry(2)
                        .onErrorResumeNext(Observable.empty())
                }
            }
            .filter { it.exists() && it.length() > 0 }
            .map { file ->
                readContent(file, type)
            }
            .map { content ->
                when (type) {
                    TypeContentScreen.STATIC_FONT -> content as? StaticFontItem ?: emptyItem
                    TypeContentScreen.TEXT_FONT -> content as? TextFontItem ?: emptyItem
                    TypeContentScreen.STICKER -> content as? StickerItem ?: emptyItem
                    TypeContentScreen.BACKGROUND -> content as? BackgroundItem ?: emptyItem
                    else -> emptyItem
                }
            }
            .filter { it.isEmpty().not() }
            .filter {
                // Text fonts are kept only if the file name contains ".otf" or ".ttf" in any case.
                // "Font.TTF" passes and "font.woff" is dropped.
                if (it is TextFontItem) {
                    it.fontFileName.toLowerCase(Locale.ROOT)
                        .contains(".otf") || it.fontFileName.toLowerCase(Locale.ROOT)
                        .contains(".ttf")
                } else true
            }
            .toList()
            .map {
                // Fonts from the user folder are put at index 0, ahead of all catalog fonts. They
                // are read from disk on whatever thread the list is emitted.
                if (type == TypeContentScreen.TEXT_FONT) {
                    val freshFonts = requestUserFonts()
                    val mutableList = it.toMutableList()
                    mutableList.addAll(0, freshFonts)
                    mutableList
                } else {
                    it
                }
            }
    }

    /**
     * A missing folder gives an empty list. Each file that createUserFont cannot read is skipped
     * without notice, and the order follows listFiles, which File does not guarantee.
     */
    internal fun requestUserFonts(): List<BaseContent> {
        val files = ArrayList<BaseContent>()
        val directory = File(resourceProvider.getDocumentsFolder() + "/$USER_FONTS_FOLDER")
        if (directory.exists()) {
            val list = directory.listFiles()
            list?.forEach {
                try {
                    files.add(createUserFont(it.absolutePath))
                } catch (ex: Exception) {
                    // mute
                }
            }
        }
        return files
    }

    /**
     * Empties the companion map, which affects every type and every instance of this class.
     */
    fun clearContentCache() {
        contentCache.clear()
    }

    /**
     * A forced refresh clears the stored index only when online. When offline, the stored copy
     * keeps being used.
     */
    fun fetchAllContent(isNeedUpdateData: Boolean): Observable<AllContent> {
        if (isNeedUpdateData && resourceProvider.isConnected()) {
            contentStorage.setContentNames(null)
        }

        // The stored index is checked when this method is called, not on subscription. The request
        // is retried up to three more times, and each parsed index, null included, is written to
        // storage.
        return if (contentStorage.getContentNames() == null) {
            contentService.getAllContent()
                .subscribeOn(Schedulers.io())
                .retry(3)
                .map {
                    readFullContent(it.string()).also {
                        contentStorage.setContentNames(it)
                    }
                }
        } else {
            Observable.just(contentStorage.getContentNames())
        }
    }

    /**
     * Tags follow the same pattern, with an empty stored list meaning there is no cache.
     */
    fun fetchAllTags(isNeedUpdateData: Boolean): Observable<List<TagItem>> {
        if (isNeedUpdateData && resourceProvider.isConnected()) {
            contentStorage.setTags(listOf())
        }

        val allTags = contentStorage.getTags()
        val textFontTags = allTags.filter { it.type == TypeContentScreen.TEXT_FONT }
        // Example: stored tags with no forced refresh, where every text-font tag has a null or
        // blank font, trigger a new fetch even though tags exist.
        val needRefreshDueOldVersion = !isNeedUpdateData && textFontTags.isNotEmpty() &&
                textFontTags.all { it.tag.font.isNullOrBlank() }

        // если теги уже есть в кеше, то не запрашиваем их с сервера,
        // кроме случая, когда ни у одного тега текстовых шрифтов не задан font
        return if (allTags.isNotEmpty() && !needRefreshDueOldVersion) {
            Observable.just(allTags)
        } else {
            contentService.getAllTags()
                .subscribeOn(Schedulers.io())
                .retry(3)
                .map { it.use { body -> readAllTags(body.byteStream()) } }
                .map { it.also { contentStorage.setTags(it) } }
                .onErrorResumeNext { throwable: Throwable ->
                    if (allTags.isNotEmpty()) {
                        Observable.just(allTags)
                    } else {
                        Observable.error(throwable)
                    }
                }
        }
    }

    /**
     * Emits the matching item, or the empty Optional itself when nothing matches, which is why the
     * result type is Any and callers must check what they got.
     */
    fun findPackById(type: TypeContentScreen, packageId: String): Single<Any> {
        return requestContent(type, false)
            .map { packs -> Optional.ofNullable(packs.find { it.getCorrectId(it.id) == packageId }) }
            .map { if (it.isPresent) it.get() else it }
    }

    /**
     * True only after requestContent has succeeded for this type and before the entry is removed
     * by clearing or a forced refresh.
     */
    fun hasCachedContent(type: TypeContentScreen): Boolean {
        return contentCache.containsKey(type)
    }

    fun requestContent(
        type: TypeContentScreen,
        isNeedUpdateData: Boolean
    ): Single<List<BaseContent>> {

        // A forced refresh removes the cached list before fetching, so a failed refresh leaves no
        // cache for the type.
        val cachedContent = if (!isNeedUpdateData) {
            contentCache[type]
        } else {
            contentCache.remove(type)
            null
        }

        return if (cachedContent != null) {
            // Callers get a new mutable copy, so their edits never reach the cached list. On
            // success an immutable copy is stored.
            Single.just(cachedContent.toMutableList())
        } else {
            requestContentFromSource(type, isNeedUpdateData)
                .doOnSuccess { contentCache[type] = it.toList() }
        }
    }

    fun requestTags(
        type: TypeContentScreen,
        isNeedUpdateData: Boolean
    ): Observable<List<TagItem>> {
        // The fallback list is read when this method is called, after fetchAllTags may already
        // have cleared storage.
        val tags = fetchAllTags(isNeedUpdateData)
            .onErrorResumeNext(
                if (contentStorage.getTags().isEmpty()) {
                    Observable.error(NoSuchContentItems())
                } else {
                    Observable.just(contentStorage.getTags())
                }
            )
            .map { it.filterTagItemByType(type).filter { it.contentNames.isNotEmpty() } }
            .map {
                // The "all" tag always goes first. For text fonts the user tag goes second only if
                // the userFonts folder exists and holds at least one file. Example: tags [A, B]
                // become [all, user, A, B].
                ArrayList(it).apply {
                    val userFontPath = resourceProvider.getDocumentsFolder()
                    add(
                        0,
                        TagItem(type, Constants.Tags.DEFAULT_TAG_ALL_CONTENT, emptyList()),
                    )
                    if (type == TypeContentScreen.TEXT_FONT) {
                        val userFontsNames = CommonAppUtil.getAllFontsName(userFontPath)
                        val userFontsTag = TagItem(
                            type,
                            TagItemLocalization(
                                USER_FONTS_FOLDER,
                                resourceProvider.getString(R.string.user_font_tag_name),
                                resourceProvider.getString(R.string.user_font_tag_name)
                            ),
                            userFontsNames
                        )

                        if (File(userFontPath + "/$USER_FONTS_FOLDER").exists()) {
                            if (File(userFontPath + "/$USER_FONTS_FOLDER").listFiles()?.isNotEmpty() == true) {
                                add(1, userFontsTag)
                            }
                        }
                    }

                }.toList()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return tags
    }

    /**
     * Copies the given file into the userFonts folder under a random UUID name that keeps the
     * extension, so "/x/My.ttf" becomes "userFonts/<uuid>.ttf". It returns null when the source is
     * missing or the copy or font read fails.
     */
    fun restoreUserFont(fontFilePath: String): TextFontItem? {
        val fontFile = File(fontFilePath)

        if (!fontFile.exists()) return null

        val userFontsDirectory =
            File(resourceProvider.getDocumentsFolder() + "/$USER_FONTS_FOLDER").also {
                if (!it.exists()) it.mkdirs()
            }

        // A file without an extension gets no trailing dot.
        val extension = fontFile.extension.let { if (it.isEmpty()) "" else ".$it" }
        val fileName = UUID.randomUUID().toString() + extension
        val file = File(userFontsDirectory, fileName)
        return try {
            fontFile.copyTo(file)
            createUserFont(file.absolutePath)
        } catch (ex: Exception) {
            null
        }
    }

    companion object {
        private const val USER_FONTS_FOLDER = "userFonts"
        /**
         * The cache is held once per process and keyed by screen type, so every instance shares
         * the same cached lists.
         */
        internal val contentCache: MutableMap<TypeContentScreen, List<BaseContent>> = mutableMapOf()

        /**
         * A single shared placeholder, returned by readContent and by the type-check step for
         * unusable items.
         */
        internal val emptyItem = object : BaseContent(
            id = "",
            name = "",
            nameEn = "",
            description = null,
            apiBaseUrl = null,
            free = false,
            freeForFriends = false,
            blendMode = false,
            abcColorText = null,
            abcColorEdit = null,
            authorName = null,
            authorURL = null,
            isHiddenOnAndroid = false,
        ) {}

        /**
         * A built-in Roboto entry marked free, with an empty file name and isUserFont false.
         */
        fun createFallbackFont(): TextFontItem {
            return TextFontItem(
                baseFont = object : BaseFont(
                    baseContent = object : BaseContent(
                        id = "Roboto",
                        name = "Roboto",
                        nameEn = "Roboto",
                        description = null,
                        apiBaseUrl = null,
                        free = true,
                        freeForFriends = false,
                        blendMode = false,
                        abcColorText = null,
                        abcColorEdit = null,
                        authorName = null,
                        authorURL = null,
                        isHiddenOnAndroid = false,
                    ) {},
                    animated = false,
                    widths = emptyMap(),
                    letters = "",
                    lineSpacing = 0f,
                    kerning = 0,
                    indent = emptyMap()
                ) {},
                fontFileName = "",
                lineHeightMultiple = 0f,
                isUserFont = false,
            )
        }

        /**
         * The font's full name, read from the file, becomes id, name and nameEn, so two files with
         * the same full name produce the same id. Read errors are thrown to the caller, and
         * fontFileName holds the absolute path.
         */
        @Throws(IOException::class)
        fun createUserFont(fontPath: String): TextFontItem {
            val fullFontName = FontFileReader.readTTF(fontPath).fullName
            return TextFontItem(
                baseFont = object : BaseFont(
                    baseContent = object : BaseContent(
                        id = fullFontName,
                        name = fullFontName,
                        nameEn = fullFontName,
                        description = null,
                        apiBaseUrl = null,
                        free = false,
                        freeForFriends = false,
                        blendMode = false,
                        abcColorText = null,
                        abcColorEdit = null,
                        authorName = null,
                        authorURL = null,
                        isHiddenOnAndroid = false,
                    ) {},
                    animated = false,
                    widths = emptyMap(),
                    letters = "",
                    lineSpacing = 0f,
                    kerning = 0,
                    indent = emptyMap()
                ) {},
                fontFileName = fontPath,
                lineHeightMultiple = 0f,
                isUserFont = true,
            )
        }
    }
}
