package com.prirero.android.domain.db

import androidx.room.RoomDatabase
import o.PrireRoDao

/**
 * The app's Room database (tables accounts, responses, events, event_locks); PrireRoDB_Impl is its generated
 * implementation. The files reach the one DAO under several names.
 */
abstract class PrireRoDB : RoomDatabase() {

    abstract fun prireRoDao(): PrireRoDao

    fun eventDao(): PrireRoDao = prireRoDao()
    fun accountDao(): PrireRoDao = prireRoDao()
    fun sourceCacheDao(): PrireRoDao = prireRoDao()
    fun dao(): PrireRoDao = prireRoDao()
    fun blocks(): PrireRoDao = prireRoDao()
    fun ratings(): PrireRoDao = prireRoDao()
    fun noteDao(): PrireRoDao = prireRoDao()
    fun notesDao(): PrireRoDao = prireRoDao()
    fun cacheDao(): PrireRoDao = prireRoDao()

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("PRAGMA defer_foreign_keys = TRUE")
        runInTransaction {
            for (table in arrayOf("event_locks", "events", "responses", "accounts")) db.execSQL("DELETE FROM `$table`")
        }
    }
}
