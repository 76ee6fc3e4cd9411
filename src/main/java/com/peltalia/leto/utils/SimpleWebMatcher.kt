package com.peltalia.leto.utils

/**
 * Tells a web address (http or https) from a local file path, so web previews go through Glide
 * and are never decoded from disk.
 */
object SimpleWebMatcher {
    private val WEB_ADDRESS = Regex("^https?://", RegexOption.IGNORE_CASE)

    fun matches(path: String?): Boolean = path != null && WEB_ADDRESS.containsMatchIn(path.trim())
}
