/*
 * Describes one content item (a font, sticker or background) and derives its remote image URLs and
 * local folders from two inputs: the content type, which comes from the runtime subclass, and the
 * id trimmed at '|'. Subclasses pass an existing item to the copy constructor, which copies all
 * base fields. The folder getters build a path and create the directories on disk if they are
 * missing. Reading a folder property therefore has a file-system side effect.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.content.Context
import com.peltalia.leto.LetoApp
import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.fonts.presentation.model.getContentTypeFolderName
import com.peltalia.leto.tools.ResourceUtil
import java.io.File
import java.io.Serializable
import java.nio.file.Files
import java.util.Locale

abstract class BaseContent(
    val id: String = "",
    val name: String = "",
    val nameEn: String = "",
    protected val description: String? = null,
    apiBaseUrl: String? = null,
    val free: Boolean = true,
    val freeForFriends: Boolean = false,
    val blendMode: Boolean = false,
    val abcColorText: String? = null,
    val abcColorEdit: String? = null,
    val authorName: String? = null,
    val authorURL: String? = null,
    val isHiddenOnAndroid: Boolean = false,
) : Serializable {

    /**
     * The constructor parameter apiBaseUrl is not a property, so this field holds it. That lets
     * subclasses and the copy constructor read it.
     */
    protected val baseUrl: String? = apiBaseUrl

    /**
     * Copies every base field, including the protected description and baseUrl, so a subclass such
     * as BaseFont can wrap an existing item.
     */
    constructor(content: BaseContent) : this(
        id = content.id,
        name = content.name,
        nameEn = content.nameEn,
        description = content.description,
        apiBaseUrl = content.baseUrl,
        free = content.free,
        freeForFriends = content.freeForFriends,
        blendMode = content.blendMode,
        abcColorText = content.abcColorText,
        abcColorEdit = content.abcColorEdit,
        authorName = content.authorName,
        authorURL = content.authorURL,
        isHiddenOnAndroid = content.isHiddenOnAndroid,
    )

    /**
     * Joins the content root and the trimmed id. For example, id "abc|2" gives root +
     * "/abcPromo.webp".
     */
    open fun getPromo(context: Context): String =
        getContentFolder(context) + "/" + getCorrectId(id) + "Promo.webp"

    open fun getPromoEn(context: Context): String =
        getContentFolder(context) + "/" + getCorrectId(id) + "EnPromo.webp"

    /**
     * Builds root/folder/TYPE/id/, where TYPE is the enum constant name; for example,
     * root/scaled/STICKER/abc/. createDirectories also makes missing parents and throws
     * IOException if it cannot.
     */
    private fun getBaseFolderPath(folderName: String): File {
        val baseFolderPath = LetoApp.APP_CONTENT_BASE_ROOT_PATH +
                "/$folderName/${contentType.name}/${getCorrectId(id)}/"
        val file = File(baseFolderPath)
        if (!file.exists()) Files.createDirectories(file.toPath())
        return file
    }

    /**
     * The context is not used here. A null root becomes an empty string, so the promo path then
     * starts with "/".
     */
    private fun getContentFolder(context: Context): String = LetoApp.APP_CONTENT_BASE_ROOT_PATH.orEmpty()

    /**
     * The background image name is the trimmed id plus "Back.jpg", placed under the folder
     * resolved from resources.
     */
    fun getBack(context: Context): String = getImageUrl("${getCorrectId(id)}Back.jpg", context)

    /**
     * This is recomputed on every access. Any subclass not listed throws, so each path and URL
     * method that reads it throws too.
     */
    val contentType: TypeContentScreen get() =
        when (this) {
            is StaticFontItem -> TypeContentScreen.STATIC_FONT
            is TextFontItem -> TypeContentScreen.TEXT_FONT
            is StickerItem -> TypeContentScreen.STICKER
            is BackgroundItem -> TypeContentScreen.BACKGROUND
            else -> throw IllegalArgumentException("no such type")
        }

    /**
     * ResourceUtil resolves the description, which may be null.
     */
    fun getDescription(context: Context): String = ResourceUtil.getString(context, description)

    /**
     * Passes R.color.lightGray to ResourceUtil as the fallback argument.
     */
    fun getDescriptionColor(context: Context): Int =
        ResourceUtil.getColor(context, abcColorText, R.color.lightGray)

    /**
     * Falls back to name when nameEn is blank.
     */
    val englishName: String get() = if (nameEn.isBlank()) name else nameEn

    /**
     * The folder is the type's folder name with "s" appended.
     */
    protected fun getImageUrl(ending: String): String =
        "$baseUrl/${contentType.getContentTypeFolderName()}s/${getCorrectId(id)}/$ending"

    /**
     * The folder comes from the content_folder string resource, formatted with the type's own name
     * resource.
     */
    protected fun getImageUrl(ending: String, context: Context): String =
        "$baseUrl/${context.getString(
            R.string.content_folder,
            context.getString(contentType.nameRes)
        )}/${getCorrectId(id)}/$ending"

    /**
     * Unlike englishName, this returns nameEn even when it is blank.
     */
    val localeName: String get() = when (localeIsRussian()) {
        true -> name
        false -> nameEn
    }

    /**
     * JvmName keeps the JVM getter from clashing with the getModifiedContentFolder function of the
     * same signature; the same applies to the two properties below.
     */
    val modifiedContentFolder: File @JvmName("modifiedContentFolder") get() = getModifiedContentFolder()

    val rootContentFolder: File @JvmName("rootContentFolder") get() = getRootContentFolder()

    val scaledContentFolder: File @JvmName("scaledContentFolder") get() = getScaledContentFolder()

    fun getModifiedContentFolder(): File = getBaseFolderPath(MODIFIED_CONTENT)

    fun getRootContentFolder(): File = getBaseFolderPath(CONTENT_ROOT_FOLDER)

    fun getScaledContentFolder(): File = getBaseFolderPath(SCALED_CONTENT)

    /**
     * True only when id and both names are empty and there is no description.
     */
    fun isEmpty() = id.isEmpty() && nameEn.isEmpty() && name.isEmpty() && description == null

    /**
     * Compares the default locale's language code only.
     */
    protected fun localeIsRussian(): Boolean =
        Locale.getDefault().language == "ru"

    // Ids may carry a suffix after '|'; only the part before it is used
    fun getCorrectId(id: String): String = id.split("|").first()

    companion object {
        private const val CONTENT_ROOT_FOLDER = "content"
        private const val MODIFIED_CONTENT = "modified"
        private const val ROOT_CONTENT = "content"
        private const val SCALED_CONTENT = "scaled"
    }

}
