/*
 * Keeps the font feature's favorites, backdrop favorites, content modifiers, tags, content names
 * and per-item metadata as Gson JSON strings in one private SharedPreferences file, and writes
 * downloaded .plist files under the documents folder. Each list is read from its key on first use
 * and held in a field. The public methods change that list in place and then write it back whole
 * under the same key. Later reads come from the field, except getModifier, which drops its cache
 * and reads the key again.
 */
package com.peltalia.leto.features.fonts.data

import android.content.Context
import android.content.SharedPreferences
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.fonts.data.model.AllContent
import com.peltalia.leto.features.fonts.data.model.BackdropFavoriteContent
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.BaseMetadata
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.file.Files
import javax.inject.Inject

class ContentStorage @Inject constructor(
	private val context: Context,
	private val gson: Gson,
	private val resourceProvider: ResourceProvider
) {

	/**
	 * Opened on first access, so building the class does no disk work; every key in the companion
	 * object lives in this one file.
	 */
	private val sharedPreferences: SharedPreferences by lazy {
		context.getSharedPreferences(
			CONTENT_STORAGE_APP,
			Context.MODE_PRIVATE
		)
	}

	// PERF: Per-key cache with null sentinel — null means "not yet loaded from SP",
	// so isBackdropFavorite doesn't re-read+parse every time the list is empty.
	private var cachedFavorites: MutableList<FavoriteContent>? = null
	private var cachedBackdropFavorites: MutableList<BackdropFavoriteContent>? = null
	private var cachedBackdropFavoritesPos: MutableList<FavoriteBackdrop>? = null
	private var cachedModifiers: MutableList<ContentModifier>? = null
	private var cachedTags: List<TagItem>? = null
	private var tagsLoaded = false
	// PERF: cache content names.
	private var cachedContentNames: AllContent? = null
	/**
	 * Needed because a missing or null stored value leaves cachedContentNames null even after
	 * loading; the flag stops getContentNames from reading and parsing the key again.
	 */
	private var contentNamesLoaded = false
	// PERF: cache font/content metadata lists.
	private var cachedStaticFontMetadata: MutableList<StaticFontMetadata>? = null
	private var cachedContentMetadata: MutableList<BaseMetadata>? = null
	private var cachedCalligraphyFontMetadata: MutableList<CalligraphyFontMetadata>? = null

	/**
	 * Returns the given cache if it is set. Otherwise it parses the key's JSON into a new mutable
	 * list, and falls back to an empty list when the key is missing, blank or parses to null. It
	 * never sets a cache field itself; the getters below store the result, so an empty list is
	 * cached too and the key is read only once.
	 */
	private fun <T> readCachedList(
		cache: MutableList<T>?,
		spKey: String,
		typeToken: Type
	): MutableList<T> {
		if (cache != null) return cache
		val json = sharedPreferences.getString(spKey, null)
		if (json.isNullOrBlank()) return mutableListOf()
		return gson.fromJson<List<T>>(json, typeToken)?.toMutableList() ?: mutableListOf()
	}

	/**
	 * Serialises the whole list over the key; apply() updates the in-memory preferences at once
	 * and writes to disk in the background, so a later read in this process sees the new value.
	 */
	private fun <T> persistList(spKey: String, list: List<T>) {
		sharedPreferences.edit().putString(spKey, gson.toJson(list)).apply()
	}

	// PERF: one Type instance per list, built once instead of on every getter call.
	private val favoritesType = object : TypeToken<List<FavoriteContent>>() {}.type
	private val backdropFavType = object : TypeToken<List<BackdropFavoriteContent>>() {}.type
	private val backdropPosType = object : TypeToken<List<FavoriteBackdrop>>() {}.type
	private val modifiersType = object : TypeToken<List<ContentModifier>>() {}.type
	private val metadataType = object : TypeToken<List<BaseMetadata>>() {}.type
	private val staticFontMetaType = object : TypeToken<List<StaticFontMetadata>>() {}.type
	private val calligraphyFontMetaType =
		object : TypeToken<List<CalligraphyFontMetadata>>() {}.type

	/**
	 * Each getter fills its cache on the first call and then returns that same live list, so
	 * changes made to it reach storage on the next save of that key.
	 */
	private fun getFavorites(): MutableList<FavoriteContent> {
		if (cachedFavorites == null) cachedFavorites =
			readCachedList(cachedFavorites, FAVORITES, favoritesType)
		return cachedFavorites!!
	}

	private fun getBackdropFavorites(): MutableList<BackdropFavoriteContent> {
		if (cachedBackdropFavorites == null) cachedBackdropFavorites =
			readCachedList(cachedBackdropFavorites, BACKDROPS_FAVORITE, backdropFavType)
		return cachedBackdropFavorites!!
	}

	private fun getBackdropFavoritesPos(): MutableList<FavoriteBackdrop> {
		if (cachedBackdropFavoritesPos == null) cachedBackdropFavoritesPos =
			readCachedList(cachedBackdropFavoritesPos, FAVORITES_BACKDROP_POS, backdropPosType)
		return cachedBackdropFavoritesPos!!
	}

	private fun getModifiers(): MutableList<ContentModifier> {
		if (cachedModifiers == null) cachedModifiers =
			readCachedList(cachedModifiers, CONTENT_MODIFIERS, modifiersType)
		return cachedModifiers!!
	}

	private fun getStaticFontMetadataList(): MutableList<StaticFontMetadata> {
		if (cachedStaticFontMetadata == null) cachedStaticFontMetadata =
			readCachedList(cachedStaticFontMetadata, STATIC_FONT_METADATA, staticFontMetaType)
		return cachedStaticFontMetadata!!
	}

	private fun getContentMetadataList(): MutableList<BaseMetadata> {
		if (cachedContentMetadata == null) cachedContentMetadata =
			readCachedList(cachedContentMetadata, CONTENT_METADATA, metadataType)
		return cachedContentMetadata!!
	}

	private fun getCalligraphyFontMetadataList(): MutableList<CalligraphyFontMetadata> {
		if (cachedCalligraphyFontMetadata == null) cachedCalligraphyFontMetadata =
			readCachedList(cachedCalligraphyFontMetadata, CALLIGRAPHY_FONT_METADATA, calligraphyFontMetaType)
		return cachedCalligraphyFontMetadata!!
	}

	/**
	 * Each save writes the current cached list over its key, loading the list first if it has not
	 * been read yet.
	 */
	private fun saveFavorites() = persistList(FAVORITES, getFavorites())

	private fun saveBackdropFavorites() = persistList(BACKDROPS_FAVORITE, getBackdropFavorites())

	private fun saveBackdropFavoritesPos() =
		persistList(FAVORITES_BACKDROP_POS, getBackdropFavoritesPos())

	private fun saveModifiers() = persistList(CONTENT_MODIFIERS, getModifiers())

	private fun saveStaticFontMetadataList() =
		persistList(STATIC_FONT_METADATA, getStaticFontMetadataList())

	private fun saveContentMetadata() = persistList(CONTENT_METADATA, getContentMetadataList())

	private fun saveCalligraphyFontMetadataList() =
		persistList(CALLIGRAPHY_FONT_METADATA, getCalligraphyFontMetadataList())

	/**
	 * Looks up by id and type together and returns the first match; the put methods keep at most
	 * one entry per pair.
	 */
	fun getContentMetadata(id: String, type: ContentEditType): BaseMetadata? {
		return getContentMetadataList().find { it.id == id && it.type == type }
	}

	fun getCalligraphyFontMetadata(id: String, type: ContentEditType): CalligraphyFontMetadata? {
		return getCalligraphyFontMetadataList().find { it.id == id && it.type == type }
	}

	/**
	 * Favorites store the enum ordinal, not its name, so reordering the content-type enum would
	 * make saved favorites match a different type or none.
	 */
	fun isContentFavorite(content: BaseContent?): Boolean {
		content ?: return false
		return getFavorites().contains(FavoriteContent(content.id, content.contentType.ordinal))
	}

	fun isBackdropFavorite(content: BackdropFavoriteContent): Boolean {
		return getBackdropFavorites().contains(content)
	}

	/**
	 * Position is part of the key, so the same content at positions 0 and 2 counts as two separate
	 * favorites.
	 */
	fun isBackdropFavorite(content: BaseContent?, position: Int): Boolean {
		content ?: return false
		return getBackdropFavoritesPos().contains(FavoriteBackdrop(content.id, position))
	}

	/**
	 * Returns the cached list itself, typed read-only, so later toggles also show up in a list a
	 * caller is holding.
	 */
	fun getFavoriteBackdrops(): List<FavoriteBackdrop> = getBackdropFavoritesPos()

	/**
	 * Adds without checking contains, so two calls store the entry twice; removeFromFavorites then
	 * drops only one copy and isContentFavorite stays true.
	 */
	fun putToFavorites(content: BaseContent) {
		getFavorites().add(FavoriteContent(content.id, content.contentType.ordinal))
		saveFavorites()
	}

	/**
	 * Toggle: removes the entry if present, otherwise adds it, then saves; returns true when the
	 * item was added and false when it was removed.
	 */
	fun putToFavorites(content: BackdropFavoriteContent): Boolean {
		val contains = getBackdropFavorites().contains(content)
		if (contains) {
			getBackdropFavorites().remove(content)
		} else {
			getBackdropFavorites().add(content)
		}
		saveBackdropFavorites()
		return !contains
	}

	/**
	 * The same toggle for a content id at a given position, but the result is read back from the
	 * list after the change, for example true when the pair was just added.
	 */
	fun makeBackdropFavorite(content: BaseContent, position: Int): Boolean {
		val favoriteBackdrop = FavoriteBackdrop(content.id, position)
		if (getBackdropFavoritesPos().contains(favoriteBackdrop)) {
			getBackdropFavoritesPos().remove(favoriteBackdrop)
		} else {
			getBackdropFavoritesPos().add(favoriteBackdrop)
		}
		saveBackdropFavoritesPos()
		return getBackdropFavoritesPos().contains(favoriteBackdrop)
	}

	/**
	 * Removes one matching pair if present and saves, then returns false in every case.
	 */
	fun removeBackdropFavorite(content: BaseContent, position: Int): Boolean {
		getBackdropFavoritesPos().remove(FavoriteBackdrop(content.id, position))
		saveBackdropFavoritesPos()
		return false
	}

	fun removeFromFavorites(content: BaseContent) {
		getFavorites().remove(FavoriteContent(content.id, content.contentType.ordinal))
		saveFavorites()
	}

	/**
	 * Result is membership after the toggle; if putToFavorites had stored the entry twice, one
	 * call removes one copy and still returns true.
	 */
	fun makeItemFavorite(content: BaseContent): Boolean {
		val favoriteContent = FavoriteContent(content.id, content.contentType.ordinal)
		if (getFavorites().contains(favoriteContent)) {
			getFavorites().remove(favoriteContent)
		} else {
			getFavorites().add(favoriteContent)
		}
		saveFavorites()
		return getFavorites().contains(favoriteContent)
	}

	/**
	 * Gson returns null for a null string, so a missing key yields null, and the flag caches that
	 * null as well.
	 */
	fun getContentNames(): AllContent? {
		if (!contentNamesLoaded) {
			val json = sharedPreferences.getString(CONTENT_NAMES, null)
			cachedContentNames = gson.fromJson(json, AllContent::class.java)
			contentNamesLoaded = true
		}
		return cachedContentNames
	}

	/**
	 * Sets the cache and flag before writing, so the next getContentNames skips the read even when
	 * value is null.
	 */
	fun setContentNames(value: AllContent?) {
		cachedContentNames = value
		contentNamesLoaded = true
		sharedPreferences.edit().putString(CONTENT_NAMES, gson.toJson(value)).apply()
	}

	/**
	 * Builds documents folder + /downloadable/ + folder + / + name + .plist, so folder fonts and
	 * name a give .../downloadable/fonts/a.plist; missing directories are created first.
	 */
	fun writeContentToStorage(name: String, folder: String, content: InputStream): File {
		val rootFolder = "/downloadable/"
		val contentFolder = File("${resourceProvider.getDocumentsFolder()}$rootFolder$folder/")
		if (!contentFolder.exists()) {
			Files.createDirectories(contentFolder.toPath())
		}
		val contentFile = File(contentFolder.absolutePath + "/${name}.plist")
		if (!contentFile.exists()) {
			contentFile.createNewFile()
		}
		// use closes both streams, including the caller's InputStream; FileOutputStream truncates
		// an existing file, so old content is replaced rather than appended to.
		content.use { input ->
			FileOutputStream(contentFile).use { output ->
				input.copyTo(output)
			}
		}
		return contentFile
	}

	/**
	 * Returns the same path that writeContentToStorage writes to, without checking that the file
	 * exists.
	 */
	fun getFileContent(name: String, folder: String): File {
		val rootFolder = "/downloadable/"
		return File("${resourceProvider.getDocumentsFolder()}$rootFolder$folder/$name.plist")
	}

	/**
	 * Replaces any entry with the same id and type, then appends, so the updated entry moves to
	 * the end of the list.
	 */
	fun putStaticFontMetadata(metadata: StaticFontMetadata) {
		val list = getStaticFontMetadataList()
		list.removeAll { it.id == metadata.id && it.type == metadata.type }
		list.add(metadata)
		saveStaticFontMetadataList()
	}

	fun getStaticFontMetadata(id: String, type: ContentEditType): StaticFontMetadata? {
		return getStaticFontMetadataList().find { it.id == id && it.type == type }
	}

	fun putCalligraphyFontMetadata(metadata: CalligraphyFontMetadata) {
		val list = getCalligraphyFontMetadataList()
		list.removeAll { it.id == metadata.id && it.type == metadata.type }
		list.add(metadata)
		saveCalligraphyFontMetadataList()
	}

	fun putContentMetadata(metadata: BaseMetadata) {
		val list = getContentMetadataList()
		list.removeAll { it.id == metadata.id && it.type == metadata.type }
		list.add(metadata)
		saveContentMetadata()
	}

	/**
	 * Matches on id and contentType, unlike removeModifier, which removes only an entry equal to
	 * the whole modifier object.
	 */
	fun saveModifier(modifier: ContentModifier) {
		val list = getModifiers()
		list.removeAll { it.id == modifier.id && it.contentType == modifier.contentType }
		list.add(modifier)
		saveModifiers()
	}

	fun getModifier(id: String, type: TypeContentScreen): ContentModifier? {
		// Read again: another screen's instance may have saved a modifier since this one cached.
		cachedModifiers = null
		// getModifiers now reads the key again, and apply() from another instance has already
		// updated the shared in-memory preferences, so that save is seen here.
		return getModifiers().firstOrNull { it.id == id && it.contentType == type }
	}

	/**
	 * List.remove drops only the first entry equal to modifier, and nothing if no entry is equal.
	 */
	fun removeModifier(modifier: ContentModifier) {
		getModifiers().remove(modifier)
		saveModifiers()
	}

	/**
	 * Fills the cache and flag before writing, so a following getTags returns value without
	 * parsing.
	 */
	fun setTags(value: List<TagItem>) {
		cachedTags = value
		tagsLoaded = true
		sharedPreferences.edit().putString(TAGS, gson.toJson(value)).apply()
	}

	fun getTags(): List<TagItem> {
		// Returns the cached list only after a load or set has happened; otherwise it parses the
		// key.
		if (tagsLoaded) cachedTags?.let { return it }
		// A missing, blank or null-parsing value becomes an empty list, which is cached so the key
		// isn't read again.
		val result = sharedPreferences.getString(TAGS, null)?.takeIf { it.isNotBlank() }?.let {
			// Built per call, unlike the list types above, but only reached while tags are not yet
			// loaded.
			val itemType = object : TypeToken<List<TagItem>>() {}.type
			gson.fromJson<List<TagItem>>(it, itemType)
		} ?: emptyList()
		cachedTags = result
		tagsLoaded = true
		return result
	}

	companion object {

		/**
		 * Name of the preferences file; changing this or any key below leaves data saved under the
		 * old name unread.
		 */
		private const val CONTENT_STORAGE_APP = "CONTENT_STORAGE_APP"
		private const val FAVORITES = "favorites"
		private const val BACKDROPS_FAVORITE = "backdrops_favorite"
		private const val FAVORITES_BACKDROP_POS = "backdrop_favorites_pos"
		private const val CONTENT_NAMES = "CONTENT_NAMES"
		private const val CONTENT_MODIFIERS = "content_modifiers"
		private const val TAGS = "tags"
		private const val DOWNLOADABLE_FOLDER = "downloadable"
		private const val STATIC_FONT_METADATA = "STATIC_FONT_METADATA"
		private const val CONTENT_METADATA = "CONTENT_METADATA"
		private const val CALLIGRAPHY_FONT_METADATA = "CALLIGRAPHY_FONT_METADATA"
	}
}
