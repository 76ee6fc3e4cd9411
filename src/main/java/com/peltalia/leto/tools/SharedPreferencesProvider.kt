/*
 * Saves and restores ContentProvider's favorites, favorite backgrounds, free-for-friends sets and
 * premium download count in one private preference file, along with the onboarding flag and
 * premium id. readSharedPreferences pushes stored values into ContentProvider through its init
 * methods, and writeSharedPreferences serializes ContentProvider's current state back. Pair lists
 * are stored as entries joined by commas, each entry holding two fields joined by a semicolon.
 * Per-type keys come from formatting a template with each ContentType's name string.
 */
package com.peltalia.leto.tools

import android.content.Context
import android.content.SharedPreferences
import com.peltalia.leto.R
import com.peltalia.leto.model.content.ContentType

object SharedPreferencesProvider {
    /**
     * On read, an entry must split into exactly two fields at the semicolon or it is dropped, so a
     * name or path containing ';' or ',' is not restored as written.
     */
    private const val groupSeparator = ","
    private const val separator = ";"

    private const val favoriteBackgrounds = "favorite_backgrounds"
    private const val favorites = "favorites_%s"
    private const val freeForFriends = "free_for_friends_%s"
    private const val premiumDownloadsCnt = "premium_downloads_cnt"

    private const val premiumId = "premium"
    private const val onboardingComplete = "onboarding_complete"

    /**
     * The file name is the app_name string resource, so every method here reads and writes the
     * same file.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    private fun getSharedPreferencesName(context: Context, template: String, type: ContentType): String {
        // For example, the template "favorites_%s" and a type whose name string is "Fonts" give
        // the key "favorites_Fonts".
        return String.format(template, context.getString(type.nameRes))
    }

    private fun readFavoriteBackgrounds(context: Context) {
        val sharedPreferences = getSharedPreferences(context)

        // An unset key reads as "", which splits into [""]; that single one-field entry is
        // filtered out, so ContentProvider receives an empty list.
        ContentProvider.initFavoriteBackgrounds(
            sharedPreferences.getString(favoriteBackgrounds, "")
                ?.split(groupSeparator)
                ?.filter { it.split(separator).size == 2 }
                ?.map { it.split(separator).let { i -> i[0] to i[1] } } ?: listOf()
        )
    }

    private fun readFavorites(context: Context) {
        val sharedPreferences = getSharedPreferences(context)

        // Reads one key per ContentType and calls initFavorites once per key; the second field
        // must equal a ContentType constant name, because valueOf throws for any other value.
        ContentType.values().forEach { type ->
            ContentProvider.initFavorites(
                sharedPreferences.getString(getSharedPreferencesName(context, favorites, type), "")
                    ?.split(groupSeparator)
                    ?.filter { it.split(separator).size == 2 }
                    ?.map { it.split(separator).let { i -> i[0] to ContentType.valueOf(i[1]) } } ?: listOf()
            )
        }
    }

    private fun readFreeForFriends(context: Context) {
        val sharedPreferences = getSharedPreferences(context)

        ContentType.values().forEach { type ->
            ContentProvider.initFreeForFriends(
                type,
                sharedPreferences.getStringSet(getSharedPreferencesName(context, freeForFriends, type), setOf())?.toList() ?: listOf()
            )
        }
    }

    private fun readPremiumDownloadsCnt(context: Context) {
        ContentProvider.initPremiumDownloadsCnt(getSharedPreferences(context).getInt(premiumDownloadsCnt, 0))
    }

    private fun writeFavoriteBackgrounds(context: Context) {
        getSharedPreferences(context).edit().apply {
            // For example, pairs ("a", "p1") and ("b", "p2") are stored as "a;p1,b;p2".
            putString(favoriteBackgrounds, ContentProvider.favoriteBackgrounds.joinToString(groupSeparator) { (name, path) -> "$name$separator$path" })
        }.apply()
    }

    private fun writeFavorites(context: Context) {
        getSharedPreferences(context).edit().apply {
            // Each type's key receives the whole ContentProvider.favorites list; inside the
            // lambda, type is the pair's own type, which shadows the loop variable.
            ContentType.values().forEach { type ->
                putString(getSharedPreferencesName(context, favorites, type), ContentProvider.favorites.joinToString(groupSeparator) { (name, type) -> "$name$separator${type.name}" })
            }
        }.apply()
    }

    private fun writeFreeForFriends(context: Context) {
        getSharedPreferences(context).edit().apply {
            ContentType.values().forEach { type ->
                putStringSet(getSharedPreferencesName(context, freeForFriends, type), ContentProvider.freeForFriends[type]?.toSet())
            }
        }.apply()
    }

    private fun writePremiumDownloadsCnt(context: Context) {
        getSharedPreferences(context).edit().apply {
            putInt(premiumDownloadsCnt, ContentProvider.premiumDownloadsCnt)
        }.apply()
    }

    fun clearSharedPreferences(context: Context) {
        // Clears every key in the file, including the onboarding flag and premium id, and uses
        // synchronous commit instead of the apply used elsewhere.
        getSharedPreferences(context).edit().clear().commit()
    }

    fun readOnboardingComplete(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(onboardingComplete, false)
    }

    fun readPremiumId(context: Context): String? {
        // Returns null until writePremiumId has stored a value.
        return getSharedPreferences(context).getString(premiumId, null)
    }

    fun readSharedPreferences(context: Context) {
        readPremiumDownloadsCnt(context)
        readFreeForFriends(context)
        readFavorites(context)
        readFavoriteBackgrounds(context)
    }

    fun writeOnboardingComplete(context: Context, isComplete: Boolean) {
        getSharedPreferences(context).edit().apply {
            putBoolean(onboardingComplete, isComplete)
        }.apply()
    }

    fun writePremiumId(context: Context, id: String?) {
        getSharedPreferences(context).edit().apply {
            putString(premiumId, id)
        }.apply()
    }

    fun writeSharedPreferences(context: Context) {
        writePremiumDownloadsCnt(context)
        writeFreeForFriends(context)
        writeFavorites(context)
        writeFavoriteBackgrounds(context)
    }
}
