/*
 * Converts timestamp strings in the yyyy-MM-dd'T'HH:mm:ss form to calendar dates and back, shifts
 * them by whole months, and measures the days or months between them and today. Every public
 * method parses through getDate, so input in another shape fails there. Shifted results are
 * written back in the same form.
 */
package com.peltalia.leto.features.utils

import io.ktor.util.toLocalDateTime

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date

object DateOperations {

    /**
     * One instance serves both parsing and output, and it sets no explicit zone, so it reads and
     * writes in the device's default time zone.
     */
    private val dateTimeFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("dd.MM.yyyy")

    /**
     * SimpleDateFormat.parse throws ParseException when the start of the text does not match the
     * pattern, so callers get an exception there rather than null.
     */
    private fun getDate(date: String): Date? {
        return dateTimeFormat.parse(date)
    }

    private fun getLocalDate(date: String): LocalDate? {
        return getDate(date)?.toLocalDateTime()?.toLocalDate()
    }

    fun formatterIso(date: Date): String {
        return dateTimeFormat.format(date)
    }

    /**
     * The time of day is reset to midnight, so the result always ends in T00:00:00. A day of month
     * too large for the target month is clamped: the 31st plus one month into a 30-day month gives
     * the 30th.
     */
    fun getDateAfterMonths(date: String, months: Int): String {
        val startDate = ZonedDateTime.of(
            getLocalDate(date)!!,
            LocalTime.MIN,
            ZoneId.systemDefault()
        )

        val futureDate = startDate.plusMonths(months.toLong())

        return dateTimeFormat.format(Date.from(futureDate.toInstant()))
    }

    fun getDateBeforeMonths(date: String, months: Int): String {
        val startDate = ZonedDateTime.of(
            getLocalDate(date)!!,
            LocalTime.MIN,
            ZoneId.systemDefault()
        )

        val futureDate = startDate.minusMonths(months.toLong())

        return dateTimeFormat.format(Date.from(futureDate.toInstant()))
    }

    fun getDateFormat(date: String): String? {
        val dateObj = getDate(date)
        return dateObj?.let { dateFormat.format(it) }
    }

    /**
     * The result is positive for a past date and negative for a future one; three days ago gives 3
     * here and -3 from getDaysTo.
     */
    fun getDaysFrom(date: String): Int {
        return ChronoUnit
            .DAYS
            .between(getLocalDate(date)!!, LocalDate.now())
            .toInt()
    }

    fun getDaysTo(date: String): Int {
        return ChronoUnit
            .DAYS
            .between(LocalDate.now(), getLocalDate(date)!!)
            .toInt()
    }

    /**
     * Only complete months count, so from the 15th to the 14th of the next month gives 0.
     */
    fun getMonthsFrom(date: String): Int {
        return ChronoUnit
            .MONTHS
            .between(getLocalDate(date)!!, LocalDate.now())
            .toInt()
    }

    fun getMonthsTo(date: String): Int {
        return ChronoUnit
            .MONTHS
            .between(LocalDate.now(), getLocalDate(date)!!)
            .toInt()
    }

    // The same operations on the date string itself, as Premium calls them.
    @JvmName("getDateAfterMonthsOf")
    fun String.getDateAfterMonths(months: Int) = getDateAfterMonths(this, months)
    @JvmName("getDateFormatOf")
    fun String.getDateFormat() = getDateFormat(this)
    @JvmName("getDaysFromOf")
    fun String.getDaysFrom() = getDaysFrom(this)
    @JvmName("getDaysToOf")
    fun String.getDaysTo() = getDaysTo(this)
    @JvmName("getMonthsFromOf")
    fun String.getMonthsFrom() = getMonthsFrom(this)
    @JvmName("getMonthsToOf")
    fun String.getMonthsTo() = getMonthsTo(this)
}
