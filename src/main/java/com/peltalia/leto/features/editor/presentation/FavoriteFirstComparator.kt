/*
 * Orders content so that favourited items come first, based on the fragment's contentStorage.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent

class FavoriteFirstComparator(
    private val fragment: EditorFragment
) : Comparator<BaseContent> {
    override fun compare(a: BaseContent, b: BaseContent): Int {
        // The arguments are swapped (b before a), so a greater isContentFavorite value sorts
        // earlier. For Booleans, a favourite a against a plain b gives compareValues(false, true),
        // which is negative, so a comes first.
        return compareValues(
            fragment.contentStorage.isContentFavorite(b),
            fragment.contentStorage.isContentFavorite(a)
        )
    }
}
