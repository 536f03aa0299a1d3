/*
 * Stores one account row keyed by username, kept in the id column, with optional branding,
 * endpoint, credentials, metadata and token. email and params are read-only views: email returns
 * the username, and params turns null credentials into an empty map.
 */
package com.prirero.android.domain.db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A signed-in account, one row of the Room `accounts` table. */
@Entity(tableName = "accounts")
data class DBAccount(
    @PrimaryKey @ColumnInfo(name = "id") val username: String,
    val type: Type,
    @ColumnInfo(name = "branding") val brandCode: String? = null,
    val endpoint: String? = null,
    val credentials: Map<String, Any?>? = null,
    val identifier: String? = null,
    val lastInvitationRefresh: String? = null,
    val metaData: Map<String, Any?>? = null,
    val token: String? = null,
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore them, and a copy starts with these defaults.
     */
    var expired: Boolean = false
    var maxRefreshDelay: Long = 0L

    val email: String get() = username

    val params: Map<String, Any?> get() = credentials ?: emptyMap()

    enum class Type { Email, AccountLogin, ThirdPartyClient }
}
