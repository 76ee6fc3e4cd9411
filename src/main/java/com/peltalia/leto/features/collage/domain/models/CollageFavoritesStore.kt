package com.peltalia.leto.features.collage.domain.models

import android.content.Context

/**
 * Favourite templates, kept per canvas size as "<templateId>_<SIZE>" keys in shared preferences.
 */
object CollageFavoritesStore {
    private const val PREFS_NAME = "COLLAGE_FAVORITES"
    private const val KEY_FAVORITES = "FAVORITE_TEMPLATES"

    private fun key(templateId: String, size: CollageCanvasSize) = "${templateId}_${size.name}"

    fun getAll(context: Context): Set<String> =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getStringSet(KEY_FAVORITES, emptySet())?.toSet() ?: emptySet()

    fun isFavorite(context: Context, templateId: String, size: CollageCanvasSize): Boolean =
        key(templateId, size) in getAll(context)

    /**
     * Adds or removes the template for this size; returns true when it is a favourite afterwards.
     */
    fun toggle(context: Context, templateId: String, size: CollageCanvasSize): Boolean {
        val favorites = getAll(context).toMutableSet()
        val key = key(templateId, size)
        val isNowFavorite = if (favorites.remove(key)) false else favorites.add(key)
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putStringSet(KEY_FAVORITES, favorites).apply()
        return isNowFavorite
    }
}
