@file:JvmName("AgendaDividerDecorationKt")

package com.prirero.android.adapters.decoration

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import org.joda.time.LocalDate

/**
 * Returns the id of the session running now, else the row just before the first session starting
 * later today, else an empty string.
 */
fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String {

    val list = snapshot().items

    // Row timestamps are compared in seconds, so milliseconds are divided by 1000.
    val now = System.currentTimeMillis() / 1000
    val rows = list.filter { it.startTimestamp != null && it.endTimestamp != null }
            .toMutableList()

    // going from the end to the beginning
    // to find the one that is inside given time range
    for (row in rows.asReversed()) {
        val start = row.startTimestamp!!
        val end = row.endTimestamp!!

        // Both ends are inclusive, and scanning from the end means the last listed overlapping
        // session wins.
        if (now in start..end) {
            return row.id
        }
    }

    // no current session was found
    // going from the beginning and trying to find the next one
    // current day is used to filter sessions only from the current day
    val currentDayOfTheYear = LocalDate(now * 1000).dayOfYear

    rows.forEachIndexed { i, row ->

        val start = row.startTimestamp!!
        val date = LocalDate(start * 1000)

        // Only day of year is compared, so a session on the same day in another year also matches.
        if (date.dayOfYear == currentDayOfTheYear) {
            if (start > now) {
                // The index i counts filtered rows and indexes the filtered list, and i - 1 is
                // clamped so the first upcoming session at index 0 returns rows[0].
                return rows[Math.max(0, i - 1)].id
            }
        }
    }

    return ""
}
