// Stand-in for Ktor's io.ktor.util Date.toLocalDateTime() (only Ktor 3.x is served, which no longer has it).
package io.ktor.util

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/** The date's local date and time in the system default zone. */
fun Date.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())
