/*
 * Looks up this package's resources by name at runtime and builds two-part styled text. Name
 * lookups fall back to a default color id or an empty string when the name is null or unknown. The
 * spannable builders put a bold, tinted segment first and append plain text after it.
 */
package com.peltalia.leto.tools

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.peltalia.leto.R

object ResourceUtil {
    /**
     * Android returns 0 when no resource of that name and type exists in the package.
     */
    private fun getIdentifierByName(context: Context, name: String, type: String): Int = context.resources.getIdentifier(name, type, context.packageName)

    fun getColor(context: Context, name: String?, defaultValue: Int): Int {
        var value = defaultValue
        name?.let {
            val id = getIdentifierByName(context, name, "color")
            // Only a found id replaces the default, so an unknown name yields the default color.
            if (id > 0) value = id
        }
        return ContextCompat.getColor(context, value)
    }

    fun getSpannableString(context: Context, colored: Int, text: Int): SpannableStringBuilder =
        getSpannableString(context, context.getString(colored), context.getString(text))

    // Highlighted part is bold and tinted, the rest is appended as plain text
    fun getSpannableString(context: Context, colored: String, text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // The builder is empty, so both spans start at 0.
        val boldStart = builder.length
        val colorStart = builder.length
        builder.append(colored)
        // INCLUSIVE_EXCLUSIVE spans do not grow over text appended at their end, so the text added
        // on the return line stays plain.
        builder.setSpan(ForegroundColorSpan(context.getColor(R.color.sun_glow)), colorStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder.append(text)
    }

    fun getString(context: Context, name: String?): String = try {
        // A null name gives "", and an unknown name gives id 0, which makes getString throw; that
        // exception is also turned into "".
        name?.let { context.getString(getIdentifierByName(context, it, "string")) } ?: ""
    } catch (e: Exception) { "" }
}
