/*
 * Produces timestamp strings: an ISO 8601 UTC instant shifted by a number of days from now, and a
 * date-based image file name in the device locale.
 */
package com.peltalia.leto.utils

import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    fun addDaysToCurrentDate(days: Long = 0): String {
        // Starts from the current local wall-clock time in the device zone.
        var zonedDateTime = ZonedDateTime.of(LocalDate.now(), LocalTime.now(), ZoneId.systemDefault())
        if (days != 0L) {
            zonedDateTime = zonedDateTime.plusDays(days)
        } else {
            // With zero days, the time moves by 100 nanoseconds instead.
            zonedDateTime = zonedDateTime.plusNanos(100)
        }
        zonedDateTime = zonedDateTime.withZoneSameInstant(ZoneId.of("UTC"))
        // Gson's formatter writes UTC with a trailing Z and no milliseconds; a negative days value
        // gives a past instant.
        return ISO8601Utils.format(java.util.Date.from(zonedDateTime.toInstant()))
    }

    fun generateImageName(): String {
        // The name carries only the day, as IMG_dd.MM.yyyy.png, so two calls on the same day
        // return the same name.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val currentDate = dateFormat.format(Date())
        return "IMG_$currentDate.png"
    }
}
