/*
 * Formats an entry as a quoted key, a colon and the raw value: a=1 gives "a":1.
 */
package com.peltalia.leto.features.subscription.domain

internal object CanonicalEntryFormatter : (Map.Entry<String, String>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence =
        "\"${entry.key}\":${entry.value}"
}
