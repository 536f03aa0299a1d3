/*
 * Reads and deletes the Room-stored accounts for tests: accounts() blocks until the DAO's account
 * flow emits its first list, and clear() deletes each account in that list, one by one, through
 * the event repository.
 */
package com.prirero.android.activation

import com.prirero.android.domain.db.dto.DBAccount
import common.ServiceLocator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The accounts stored in Room, read for the tests. */
object AccountStore {
    @JvmStatic
    fun accounts(): List<DBAccount> = runBlocking { ServiceLocator.database.eventDao().observeAccounts().first() }
}

/** Removes the stored accounts (Room's database outlives a test), so the next test starts without them. */
fun AccountStore.clear() = runBlocking { accounts().forEach { ServiceLocator.eventRepository().deleteAccount(it) } }
