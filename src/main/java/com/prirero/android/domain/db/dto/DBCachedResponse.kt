/*
 * Keeps at most one cached body per endpoint and event pair, because the two columns together form
 * the primary key. The extra index on appEIDPID serves lookups by event alone.
 */
package com.prirero.android.domain.db.dto

import androidx.room.Entity
import androidx.room.Index

/** A cached response body, one row of the Room `responses` table, keyed by endpoint and event (appEIDPID). */
@Entity(tableName = "responses", primaryKeys = ["endPoint", "appEIDPID"], indices = [Index("appEIDPID")])
data class DBCachedResponse(
    val endPoint: String,
    val appEIDPID: String,
    val paramsHash: Int,
    val responseJson: String?,
) {
    /**
     * Same value as responseJson, null when no body was stored.
     */
    val value: String? get() = responseJson
}
