/*
 * Builds local and server paths for content items and maps each concrete subclass to its
 * ContentType. The instance methods pass the item's id and contentType to the companion's path
 * builders. Every path starts from getParent, which returns the server URL when isDownload is true
 * and the local content root otherwise. It then adds the type's folder and the id cut at its first
 * "|". An item counts as downloaded when its local content folder exists on disk.
 */
package com.peltalia.leto.model.content

import android.content.Context
import androidx.annotation.Keep
import com.peltalia.leto.LetoApp
import com.peltalia.leto.R
import com.peltalia.leto.features.core.api.ServerSettings
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.model.content.font.AnimatedFont
import com.peltalia.leto.model.content.font.StaticFont
import com.peltalia.leto.model.content.font.TextFont
import com.peltalia.leto.model.content.sticker.AnimatedSticker
import com.peltalia.leto.model.content.sticker.Sticker
import com.peltalia.leto.tools.ResourceUtil
import java.io.File
import java.util.Locale

@Keep
abstract class Content(
    val id: String = "",
    protected val name: String = "",
    protected val nameEn: String = "",
    protected val description: String? = null,
    val free: Boolean = true,
    val freeForFriends: Boolean = false,
    val blendMode: Boolean = false,
    val abcColorText: String? = null,
    val abcColorEdit: String? = null,
    val authorName: String? = null,
    val authorURL: String? = null,
    val isHiddenOnAndroid: Boolean = false
)  {
    /**
     * Copies all twelve constructor values from another Content into a new instance.
     */
    constructor(content: Content) : this(
        id = content.id,
        name = content.name,
        nameEn = content.nameEn,
        description = content.description,
        free = content.free,
        freeForFriends = content.freeForFriends,
        blendMode = content.blendMode,
        abcColorText = content.abcColorText,
        abcColorEdit = content.abcColorEdit,
        authorName = content.authorName,
        authorURL = content.authorURL,
        isHiddenOnAndroid = content.isHiddenOnAndroid
    )

    /**
     * Checks the subclasses in a fixed order. Any other subclass throws IllegalArgumentException,
     * and so does every method here that reads this property, such as getBack, getContentFolder,
     * getPromo and isDownloaded.
     */
    @get:Keep
    val contentType: ContentType
        get() = if (this is StaticFont) { ContentType.STATIC_FONT }
        else if (this is AnimatedFont) { ContentType.ANIMATED_FONT }
        else if (this is TextFont) { ContentType.TEXT_FONT }
        else if (this is Sticker) { ContentType.STICKER }
        else if (this is AnimatedSticker) { ContentType.ANIMATED_STICKER }
        else if (this is Background) { ContentType.BACKGROUND }
        else throw IllegalArgumentException("no such type")

    @Keep
    fun getBack(context: Context, isDownload: Boolean): String? {
        return when (val contentType = contentType) {
            // Only static fonts and stickers have a back image path, so every other type returns
            // null. For example, a sticker with id "cat|2" gets <folder>/catBack.jpg.
            ContentType.STATIC_FONT, ContentType.STICKER -> getBack(context, id, contentType, isDownload)
            else -> null
        }
    }

    @Keep
    fun getContentFolder(context: Context, isDownload: Boolean): String =
        getContentFolder(context, id, this.contentType, isDownload)

    // Properties
    val localeName: String get() = if (localeIsRussian()) this.name else this.nameEn

    /**
     * The description may be null and is handed to ResourceUtil unchanged.
     */
    @Keep
    fun getDescription(context: Context): String =
        ResourceUtil.getString(context, this.description)

    /**
     * Passes abcColorText along with R.color.lightGray as the default argument.
     */
    @Keep
    fun getDescriptionColor(context: Context): Int =
        ResourceUtil.getColor(context, this.abcColorText, R.color.lightGray)

    /**
     * Open so that a subclass can override it. The default builds <content folder>/<id before
     * "|">Promo.webp.
     */
    @Keep
    open fun getPromo(context: Context, isDownload: Boolean) =
        getPromo(context, this.id, this.contentType, isDownload)

    /**
     * Looks only at the local path (isDownload = false) and checks that the folder exists, not
     * what it contains.
     */
    @Keep
    fun isDownloaded(context: Context) = File(
        getContentFolder(context, isDownload = false)
    ).exists()

    /**
     * Compares only the language code, so every language other than "ru" makes localeName return
     * nameEn.
     */
    protected fun localeIsRussian(): Boolean {
        return Locale.getDefault().language.equals("ru")
    }

    companion object {

        /**
         * Picks the root for every path: the server URL for downloads, otherwise the app's local
         * content root.
         */
        @Keep
        private fun getParent(context: Context, isDownload: Boolean): String =
            if (isDownload) ServerSettings.serverUrl
            else LetoApp.APP_CONTENT_BASE_ROOT_PATH

        /**
         * Builds the path to the versioned index: root + "/" + the all_versioned_items string +
         * ".plist".
         */
        @Keep
        fun getAll(context: Context, isDownload: Boolean): String =
            getParent(context, isDownload) + '/' + context.getString(R.string.all_versioned_items) + ".plist"

        @Keep
        fun getAllTags(context: Context, isDownload: Boolean): String =
            getParent(context, isDownload) + '/' + context.getString(R.string.all_content_tags) + ".plist"

        @Keep
        fun getBack(context: Context, id: String, contentType: ContentType, isDownload: Boolean): String =
            getContentFolder(context, id, contentType, isDownload) + '/' + getCorrectId(id) + "Back.jpg"

        /**
         * For example, a local STICKER with id "cat|v2" gives <local root>/<sticker folder>/cat,
         * where the folder is the content_folder template filled with the sticker name.
         */
        @Keep
        fun getContentFolder(context: Context, id: String, contentType: ContentType, isDownload: Boolean): String =
            getParent(context, isDownload) + '/' + contentType.getFolder(context) + '/' + getCorrectId(id)

        /**
         * Returns the text before the first "|", or the whole id when it contains no "|".
         */
        @Keep
        fun getCorrectId(id: String) = id.substringBefore("|")

        @Keep
        fun getPromo(context: Context, id: String, contentType: ContentType, isDownload: Boolean): String =
            getContentFolder(context, id, contentType, isDownload) + '/' + getCorrectId(id) + "Promo.webp"

        /**
         * A download plist sits inside the item's own folder. A local plist sits under
         * <root>/all/<type folder> instead. Both end in <id before "|">.plist.
         */
        @Keep
        fun getPlist(context: Context, id: String, contentType: ContentType, isDownload: Boolean): String =
            (if (isDownload) getContentFolder(context, id, contentType, isDownload)
            else getParent(context, isDownload) + "/all/" + contentType.getFolder(context)) +
                '/' + getCorrectId(id) + ".plist"

        /**
         * Same check as the instance isDownloaded, for callers that have only an id and a type.
         */
        @Keep
        fun isDownloaded(context: Context, id: String, contentType: ContentType): Boolean =
            File(getContentFolder(context, id, contentType, isDownload = false)).exists()
    }
}
