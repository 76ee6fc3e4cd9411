/*
 * Parses timestamps in the yyyy-MM-dd'T'HH:mm:ss form into calendar dates, then counts whole days
 * or months between them and today, rewrites them as dd.MM.yyyy, or moves them forward by months.
 * Every public method goes through the same shared parser, so the time of day is dropped before
 * any counting.
 */
package com.peltalia.leto.tools

import io.ktor.util.toLocalDateTime
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date

object DateUtil {

    /**
     * One instance of each formatter is shared by every call, and both use the device's default
     * zone and locale.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")

    private fun getDate(date: String): Date? {
        return dateTimeFormat.parse(date)
    }

    private fun getLocalDate(date: String): LocalDate? {
        return getDate(date)?.toLocalDateTime()?.toLocalDate()
    }

    /**
     * The result is positive when the date lies ahead of today and negative when it is past. A
     * timestamp two days ahead gives 2 at any hour.
     */
    fun getDaysTo(date: String): Int {
        return ChronoUnit.DAYS.between(
            LocalDate.now(),
            getLocalDate(date)
        ).toInt()
    }

    fun getDaysFrom(date: String): Int {
        return ChronoUnit.DAYS.between(
            getLocalDate(date),
            LocalDate.now()
        ).toInt()
    }

    /**
     * Only complete months count, so a date on the 14th of next month, seen from the 15th, gives
     * 0.
     */
    fun getMonthsTo(date: String): Int {
        return ChronoUnit.MONTHS.between(
            LocalDate.now(),
            getLocalDate(date)
        ).toInt()
    }

    fun getMonthsFrom(date: String): Int {
        return ChronoUnit.MONTHS.between(
            getLocalDate(date),
            LocalDate.now()
        ).toInt()
    }

    fun getDateFormat(date: String): String? {
        return getDate(date)?.let { dateFormat.format(it) }
    }

    /**
     * Starts from midnight of the parsed date in the system zone, so the output always ends in
     * T00:00:00. plusMonths clamps to the month's end, so a 31st plus one month in a 30-day month
     * gives the 30th.
     */
    fun getDateAfterMonths(date: String, months: Int): String {
        return ZonedDateTime.of(getLocalDate(date), LocalTime.MIN, ZoneId.systemDefault())
            .plusMonths(months.toLong())
            .toInstant()
            .let { dateTimeFormat.format(Date.from(it)) }
    }

}
