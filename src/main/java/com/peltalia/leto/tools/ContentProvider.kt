/*
 * Holds in-memory favorites, favorite background items, free-for-friends ids per content type, the
 * premium object and a premium download count in one process-wide singleton. The init functions
 * load saved state into these collections. The change and add functions mutate them, post the
 * affected key on the matching LiveData, then persist through SharedPreferencesProvider with the
 * given context. Getters return the live collections under read-only types, so later mutations
 * show through to callers.
 */
package com.peltalia.leto.tools

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.model.premium.Premium

object ContentProvider {
    /**
     * Each entry is an id with its content type; Pair equality compares both parts, so one id
     * under two types counts as two favorites.
     */
    internal val favorites = mutableListOf<Pair<String, ContentType>>()
    internal val favoritesChangedLiveData = MutableLiveData<Pair<String, ContentType>>()
    internal val favoriteBackgrounds = mutableListOf<Pair<String, String>>()
    internal val favoriteBackgroundsChangedLiveData = MutableLiveData<Pair<String, String>>()
    internal val freeForFriends = hashMapOf<ContentType, ArrayList<String>>()
    internal val freeForFriendsChangedLiveData = MutableLiveData<Pair<String, ContentType>>()
    internal var premium: Premium? = null
    private const val premiumDownloadsMax = 5
    internal var premiumDownloadsCnt = 0

    fun addFreeForFriends(context: Context, id: String, type: ContentType) {
        // Duplicate adds stop here, before anything is posted or written. Ids are only stored for
        // a type whose list initFreeForFriends has created.
        if (isFreeForFriends(id, type)) return
        freeForFriends[type]?.add(id)
        freeForFriendsChangedLiveData.postValue(Pair(id, type))
        SharedPreferencesProvider.writeSharedPreferences(context)
    }

    fun addPremiumDownload() {
        premiumDownloadsCnt++
    }

    fun changeFavorite(context: Context, id: String, type: ContentType) {
        val item = Pair(id, type)
        // Toggles the pair. Calling twice with the same id and type adds it and then removes it.
        // Both calls post the same pair, so observers must re-query isFavorite to learn the new
        // state.
        if (isFavorite(item)) favorites.remove(item)
        else favorites.add(item)
        // postValue may be called from any thread. If several posts land before the main thread
        // delivers them, observers see only the last one.
        favoritesChangedLiveData.postValue(item)
        SharedPreferencesProvider.writeSharedPreferences(context)
    }

    fun changeFavoriteBackground(context: Context, id: String, item: String) {
        val background = Pair(id, item)
        if (isFavoriteBackground(background)) {
            favoriteBackgrounds.remove(background)
        } else {
            favoriteBackgrounds.add(background)
        }
        favoriteBackgroundsChangedLiveData.postValue(background)
        SharedPreferencesProvider.writeSharedPreferences(context)
    }

    fun getFavoriteBackgrounds(): List<Pair<String, String>> = favoriteBackgrounds
    fun getFavoriteBackgroundsChangedLiveData(): LiveData<Pair<String, String>> = favoriteBackgroundsChangedLiveData
    fun getFavorites(): List<Pair<String, ContentType>> = favorites
    fun getFavoritesChangedLiveData(): LiveData<Pair<String, ContentType>> = favoritesChangedLiveData
    fun getFreeForFriends(): Map<ContentType, List<String>> = freeForFriends
    fun getFreeForFriendsChangedLiveData(): LiveData<Pair<String, ContentType>> = freeForFriendsChangedLiveData
    fun getPremium() = premium
    fun getPremiumDownloadsCnt() = premiumDownloadsCnt

    fun hasFavoriteBackground(content: Content) = content is Background && favoriteBackgrounds.any { it.first == content.id }
    fun hasFavoriteBackgrounds() = favoriteBackgrounds.isNotEmpty()
    fun hasFavorites() = favorites.isNotEmpty() || hasFavoriteBackgrounds()

    fun initFavoriteBackgrounds(favoriteBackgrounds: List<Pair<String, String>>) {
        this.favoriteBackgrounds.clear()
        this.favoriteBackgrounds.addAll(favoriteBackgrounds)
    }

    fun initFavorites(favorites: List<Pair<String, ContentType>>) {
        this.favorites.clear()
        this.favorites.addAll(favorites)
    }

    fun initFreeForFriends(type: ContentType, names: List<String>) {
        // Clearing first also empties the old list for callers still holding it from
        // getFreeForFriends. A fresh copy of names then replaces it.
        freeForFriends[type]?.clear()
        freeForFriends[type] = ArrayList(names)
    }

    fun initPremiumDownloadsCnt(premiumDownloadsCnt: Int) {
        this.premiumDownloadsCnt = premiumDownloadsCnt
    }

    /**
     * Backgrounds are always reported false here, because their state is kept per item in
     * favoriteBackgrounds.
     */
    fun isFavorite(content: Content) =
        content !is Background && isFavorite(content.id, content.contentType)
    fun isFavorite(id: String?, type: ContentType?) =
        isFavorite(Pair(id ?: "", type ?: ContentType.STATIC_FONT))
    fun isFavorite(item: Pair<String, ContentType>) = favorites.contains(item)

    fun isFavoriteBackground(background: Background, i: Int) = isFavoriteBackground(background.id, background.backgrounds[i])
    fun isFavoriteBackground(id: String, item: String) =
        isFavoriteBackground(Pair(id, item))
    fun isFavoriteBackground(item: Pair<String, String>) = favoriteBackgrounds.contains(item)

    fun isFreeForFriends(content: Content) = isFreeForFriends(content.id, content.contentType)
    fun isFreeForFriends(id: String, type: ContentType) =
        freeForFriends[type]?.contains(id) ?: false
    /**
     * With the cap of 5, counts 0 to 4 allow another premium download and 5 or more do not.
     */
    fun isPremiumDownloadEnabled() = premiumDownloadsCnt < premiumDownloadsMax

    fun setPremium(premium: Premium?) {
        this.premium = premium
    }
}
