/*
 * Declares the Room database with a single generated DAO getter and a set of alias methods that
 * all return it. It also provides the migration objects and the preferences file for the
 * passphrase. clearAllTables is overridden to empty four named tables inside one transaction, with
 * foreign-key checks deferred until commit.
 */
package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import o.PrireRoDao

/**
 * The app's Room database (tables accounts, responses, events, event_locks); PrireRoDB_Impl is its generated
 * implementation. The files reach the one DAO under several names.
 */
abstract class PrireRoDB : RoomDatabase() {

    /**
     * Room generates this getter; every alias below only delegates to it.
     */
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

    companion object {
        // The migrations to version 4 that o.Injection adds to the builder. The first commit's older schemas exist
        // nowhere, so their steps are unknown: these make no change (every database here is made at version 4).
        @JvmStatic fun firstMigration(): Migration = object : Migration(1, 2) { override fun migrate(db: SupportSQLiteDatabase) {} }
        @JvmStatic fun secondMigration(): Migration = object : Migration(2, 3) { override fun migrate(db: SupportSQLiteDatabase) {} }
        @JvmStatic fun thirdMigration(): Migration = object : Migration(3, 4) { override fun migrate(db: SupportSQLiteDatabase) {} }

        /** Where o.Injection keeps the database passphrase it generates. */
        @JvmStatic fun passwordPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("db_password", Context.MODE_PRIVATE)
    }

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("PRAGMA defer_foreign_keys = TRUE")
        runInTransaction {
            // Only rows are deleted. The table names are fixed literals that the backticks just
            // quote, and the schema is left in place.
            for (table in arrayOf("event_locks", "events", "responses", "accounts")) db.execSQL("DELETE FROM `$table`")
        }
    }
}
