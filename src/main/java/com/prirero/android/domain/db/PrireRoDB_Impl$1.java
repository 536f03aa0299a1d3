/*
 * Room open-helper delegate for PrireRoDB_Impl that creates, drops and checks the four app tables
 * (accounts, responses, events, event_locks) and passes lifecycle hooks on to the database's
 * registered callbacks. RoomOpenHelper calls createAllTables and onCreate for a new file,
 * onPreMigrate and onPostMigrate around a migration, onValidateSchema to compare the live schema
 * with the expected one, and onOpen once the database is ready. The delegate reaches its owning
 * database only through the static accessors on PrireRoDB_Impl, using the instance given to its
 * constructor. Four static counters are shared by every instance and kept in 0–127 by the modulo;
 * most calls advance them, and their parity picks between alternate branches. decodeChars and
 * decodeChunk build one column name and a helper method name at run time.
 */
package com.prirero.android.domain.db;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import o.ClassLookup;
import o.DecodeState;

final class PrireRoDB_Impl$1 extends RoomOpenHelper.Delegate {
    /**
     * decodeChunk reads bytes from this array only when it is asked for more than one output byte.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int KEY_LENGTH = 237;
    /**
     * counterA and counterB change only inside decodeChars, and counterC and counterD only in the
     * delegate hooks. Each update takes % 128 of a non-negative sum, so the values stay in 0–127.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int counterC = 0;
    private static int counterD = 1;
    /**
     * Mixed into each value that decodeChars produces: by division and OR on one branch, and by
     * XOR with a second constant on the other.
     */
    private static long decodeKey = 3648825846580169308L;
    /**
     * Owning database. Every hook reads its callback list or sets its fields through
     * PrireRoDB_Impl's static accessors.
     */
    private PrireRoDB_Impl db;

    PrireRoDB_Impl$1(PrireRoDB_Impl prireRoDB_Impl) {
        // 4 is the schema version this delegate describes, handed to RoomOpenHelper.
        super(4);
        this.db = prireRoDB_Impl;
    }

    @Override // RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        try {
            counterC = (counterD + 23) % 128;
            boolean z = counterC % 2 != 0;
            // Every statement uses IF NOT EXISTS, so a table that is already in the file is left
            // as it is. Column order, types and NOT NULL flags must match the TableInfo built in
            // onValidateSchema, or validation reports a mismatch.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
            // An index can only be created after its table exists, so each CREATE INDEX follows
            // its table.
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
            // event_locks rows point at events through appEIDPID. ON DELETE CASCADE removes a lock
            // when its event row is deleted, but SQLite enforces this only while foreign_keys is
            // on, which onOpen sets.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single master row at id 42, so running creation again
            // overwrites the stored hash instead of adding a second row.
            supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e026b803191cc1e1066699c29a2ba7bd')");
            counterC = (counterD + 37) % 128;
            boolean z2 = counterC % 2 == 0;
        } catch (Throwable th) {
            // rethrow passes the original throwable on unchanged, checked or not, without wrapping
            // it.
            throw rethrow(th);
        }
    }

    @Override // RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // counterD becomes (counterC + 111) % 128. For example, counterC 0 gives step 111, which
        // is odd, so the else branch runs. Both branches issue the same four DROP statements.
        int step = counterC + 111;
        counterD = step % 128;
        if (step % 2 == 0) {
            // IF EXISTS turns each drop into a no-op for a table that is already gone.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `accounts`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `responses`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `events`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `event_locks`");
            List list = PrireRoDB_Impl.callbacksForOpen(this.db);
            // Always throws ArithmeticException on this path.
            int trap = 58 / 0;
            if (list == null) {
                return;
            }
        } else {
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `accounts`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `responses`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `events`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `event_locks`");
            if (PrireRoDB_Impl.callbacksForOpen(this.db) == null) {
                return;
            }
        }
        // The loop walks the callback list in steps of 1 or 30, chosen by the parity of counterC +
        // 95. Since i only grows, the loop ends once i reaches size.
        int size = PrireRoDB_Impl.callbacksForOpen(this.db).size();
        int i = 0;
        while (i < size) {
            int loopStep = counterC + 95;
            counterD = loopStep % 128;
            if (loopStep % 2 == 0) {
                PrireRoDB_Impl.callbacksForOpen(this.db).get(i);
                i += 30;
            } else {
                PrireRoDB_Impl.callbacksForOpen(this.db).get(i);
                i++;
            }
        }
    }

    @Override // RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The null check uses the open-callback list while the size comes from
        // callbacksForPreMigrate. Both accessors return the same mCallbacks list, so the two
        // agree.
        if (PrireRoDB_Impl.callbacksForOpen(this.db) != null) {
            int step = counterC + 103;
            counterD = step % 128;
            int size;
            int i;
            // The parity of counterC + 103 picks the start index, 1 or 0. For example, counterC 1
            // gives 104, which is even, so the first entry is passed over.
            if (step % 2 == 0) {
                size = PrireRoDB_Impl.callbacksForPreMigrate(this.db).size();
                i = 1;
            } else {
                size = PrireRoDB_Impl.callbacksForPreMigrate(this.db).size();
                i = 0;
            }
            // Each pass steps i by 1 or 33, chosen by the parity of counterD + 57, and then moves
            // counterC on again.
            while (i < size) {
                int loopStep = counterD + 57;
                counterC = loopStep % 128;
                if (loopStep % 2 == 0) {
                    PrireRoDB_Impl.callbacksForOpen(this.db).get(i);
                    i++;
                } else {
                    PrireRoDB_Impl.callbacksForOpen(this.db).get(i);
                    i += 33;
                }
                counterC = (counterD + 5) % 128;
            }
        }
        int step = counterC + 107;
        counterD = step % 128;
        if (step % 2 == 0) {
            // Always throws NullPointerException on this path.
            ((PrireRoDB_Impl$1) null).superHashCode();
        }
    }

    @Override // RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (PrireRoDB_Impl.callbacksForOpen(this.db) != null) {
            // size() is read again on every pass. Each RoomDatabase.Callback.onCreate runs in list
            // order with the same database handle, and a null list skips them all.
            for (int i = 0; i < PrireRoDB_Impl.callbacksForOpen(this.db).size(); i++) {
                ((RoomDatabase.Callback) PrireRoDB_Impl.callbacksForOpen(this.db).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        PrireRoDB_Impl.attachDatabase(this.db, supportSQLiteDatabase);
        // SQLite leaves foreign-key enforcement off for each new connection, so it is switched on
        // at every open. This is what makes the CASCADE on event_locks take effect.
        supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up before the user callbacks, so it is ready by the time
        // they run.
        PrireRoDB_Impl.initInvalidationTracker(this.db, supportSQLiteDatabase);
        if (PrireRoDB_Impl.callbacksForOpen(this.db) != null) {
            counterD = (counterC + 55) % 128;
            // size is read once, so callbacks added while the loop runs are not visited.
            int size = PrireRoDB_Impl.callbacksForOpen(this.db).size();
            int i = 0;
            while (i < size) {
                ((RoomDatabase.Callback) PrireRoDB_Impl.callbacksForOpen(this.db).get(i)).onOpen(supportSQLiteDatabase);
                i++;
            }
        }
        int step = counterD + 71;
        counterC = step % 128;
        if (step % 2 != 0) {
            // Always throws ArithmeticException on this path.
            int trap = 92 / 0;
        }
    }

    @Override // RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        counterD = (counterC + 95) % 128;
        // Drops any Room FTS content-sync triggers left in the file after a migration.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
        int step = counterC + 83;
        counterD = step % 128;
        if (step % 2 == 0) {
            // Always throws ArithmeticException on this path.
            int trap = 39 / 0;
        }
    }

    @Override // RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Capacity 11 matches the eleven columns of accounts. Each Column takes a name, SQL type,
        // NOT NULL flag, 1-based primary-key position (0 when the column is not in the key),
        // default value and a source flag, where 1 marks the column as declared by an entity.
        HashMap hashMap = new HashMap(11);
        hashMap.put("", new TableInfo.Column("", "TEXT", true, 1, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, 1));
        hashMap.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
        hashMap.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, 1));
        hashMap.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
        hashMap.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
        hashMap.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1));
        hashMap.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1));
        hashMap.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
        hashMap.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        // TableInfo takes a name, columns, foreign keys and indices. accounts has no foreign keys
        // and no indices, so both sets are empty.
        TableInfo tableInfo = new TableInfo("accounts", hashMap, hashSet, hashSet2);
        // TableInfo.read builds the same kind of description from the live table, and equals
        // compares the two.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "accounts");
        // The first table that differs ends validation. The message names the entity class and
        // prints the expected and found descriptions so the difference can be read off.
        if (!tableInfo.equals(read)) {
            RoomOpenHelper.ValidationResult result = new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            counterC = (counterD + 85) % 128;
            return result;
        }
        HashMap hashMap2 = new HashMap(4);
        // Positions 1 and 2 follow PRIMARY KEY(`endPoint`, `appEIDPID`), so swapping the key order
        // in createAllTables would fail validation here.
        hashMap2.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, 1));
        hashMap2.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, 1));
        hashMap2.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, 1));
        hashMap2.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(1);
        // Index takes a name, a unique flag and columns. false matches the plain CREATE INDEX, not
        // CREATE UNIQUE INDEX.
        hashSet4.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
        TableInfo tableInfo2 = new TableInfo("responses", hashMap2, hashSet3, hashSet4);
        TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "responses");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Capacity 28 matches the events column count. appEIDPID, at position 1, is the sole
        // primary-key column.
        HashMap hashMap3 = new HashMap(28);
        hashMap3.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
        hashMap3.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, 1));
        hashMap3.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, 1));
        hashMap3.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, 1));
        hashMap3.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, 1));
        hashMap3.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
        hashMap3.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, 1));
        hashMap3.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, 1));
        hashMap3.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, 1));
        hashMap3.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
        hashMap3.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, 1));
        hashMap3.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, 1));
        hashMap3.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, 1));
        hashMap3.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, 1));
        hashMap3.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, 1));
        hashMap3.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, 1));
        hashMap3.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        hashMap3.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, 1));
        hashMap3.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, 1));
        hashMap3.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, 1));
        char[] cArr = new char[0];
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // i2 is 3510 plus the sign of the scroll friction: 3511 when it is positive, 3510 when
        // zero and 3509 when negative.
        int i2 = 3510 + (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1));
        Object[] objArr = new Object[1];
        decodeChars(cArr, i2, objArr);
        // decodeChars writes its String into objArr[0], and intern() returns the canonical copy of
        // it. A second decode supplies the Column's own name.
        String intern = ((String) objArr[0]).intern();
        char[] cArr2 = new char[0];
        long uptimeMillis = SystemClock.uptimeMillis();
        // The same seed derivation using the sign of uptimeMillis, which gives 3511 for any
        // positive uptime.
        int i3 = 3510 + (uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1));
        Object[] objArr2 = new Object[1];
        decodeChars(cArr2, i3, objArr2);
        hashMap3.put(intern, new TableInfo.Column(((String) objArr2[0]).intern(), "TEXT", true, 0, null, 1));
        hashMap3.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        hashMap3.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, 1));
        hashMap3.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, 1));
        hashMap3.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, 1));
        hashMap3.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
        hashMap3.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
        hashMap3.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("events", hashMap3, hashSet5, hashSet6);
        TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "events");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        HashMap hashMap4 = new HashMap(5);
        hashMap4.put("", new TableInfo.Column("", "INTEGER", true, 1, null, 1));
        hashMap4.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, 1));
        hashMap4.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
        hashMap4.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        hashMap4.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        HashSet hashSet7 = new HashSet(1);
        // ForeignKey takes the referenced table, onDelete, onUpdate, the columns and the
        // referenced columns. CASCADE then NO ACTION mirror ON DELETE CASCADE ON UPDATE NO ACTION
        // in createAllTables.
        hashSet7.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
        TableInfo tableInfo4 = new TableInfo("event_locks", hashMap4, hashSet7, hashSet8);
        TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "event_locks");
        if (!tableInfo4.equals(read4)) {
            return new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        // All four tables matched, and success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    // Decodes the given characters through reflective helper calls and stores the result in objArr[0].
    private static void decodeChars(char[] cArr, int i, Object[] objArr) {
        try {
            // state carries the key and a cursor index between this method and the helpers it
            // calls reflectively.
            DecodeState state = new DecodeState();
            state.key = i;
            int length = cArr.length;
            // values holds one long per input char until the second pass narrows each one to a
            // char.
            long[] values = new long[length];
            state.index = 0;
            counterA = (counterB + 107) % 128;
            // Only the advance helper changes state.index, so each loop ends only once that helper
            // moves the cursor past the input.
            while (true) {
                // Once the cursor has passed the input, the cursor is reset to 0 and a second pass
                // turns values into chars.
                if (state.index >= cArr.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    counterB = (counterA + 91) % 128;
                    while (state.index < cArr.length) {
                        // (char)(int) keeps the low 16 bits of each long.
                        result[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            ((Class) ClassLookup.loadClass(1262 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    12 - TextUtils.getOffsetBefore("", 0),
                                    (char) (6792 - (android.os.Process.myTid() >> 22))))
                                    .getMethod("", Object.class, Object.class).invoke(null, advanceArgs);
                        } catch (Throwable th) {
                            // Method.invoke wraps a failure inside the helper, so the cause is
                            // rethrown when there is one and the caller sees the helper's own
                            // exception.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    objArr[0] = new String(result);
                    return;
                }
                int step = counterB + 37;
                counterA = step % 128;
                // The parity of counterB + 37 picks which helper class and which mixing step apply
                // to this char.
                if (step % 2 != 0) {
                    // position is taken before the helper calls, because the advance helper may
                    // move state.index.
                    int position = state.index;
                    char c = cArr[state.index];
                    long value;
                    try {
                        Object[] decodeArgs = new Object[3];
                        decodeArgs[2] = state;
                        decodeArgs[1] = state;
                        decodeArgs[0] = (int) c;
                        Class helper = (Class) ClassLookup.loadClass(477 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                30 - MotionEvent.axisFromString(""),
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        // decodeChunk builds the helper's method name. The call passes the char
                        // code and the shared state twice, and its result is cast to Long and
                        // unboxed.
                        value = (Long) helper.getMethod(decodeChunk(b, b1, (byte) (b1 + 1)), int.class, Object.class,
                                Object.class).invoke(null, decodeArgs);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    values[position] = value | decodeKey / -5946676176605228869L;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        ((Class) ClassLookup.loadClass((packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1) + 1263,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12,
                                (char) (6792 - (android.os.Process.myTid() >> 22))))
                                .getMethod("", Object.class, Object.class).invoke(null, advanceArgs);
                        // continue skips the other branch and checks the cursor again.
                        continue;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                int position = state.index;
                char c = cArr[state.index];
                long value;
                try {
                    Object[] decodeArgs = new Object[3];
                    decodeArgs[2] = state;
                    decodeArgs[1] = state;
                    decodeArgs[0] = (int) c;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class helper = (Class) ClassLookup.loadClass(478
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            View.getDefaultSize(0, 0) + 31, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    value = (Long) helper.getMethod(decodeChunk(b, b1, (byte) (b1 + 1)), int.class, Object.class,
                            Object.class).invoke(null, decodeArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // This branch mixes in decodeKey by XOR instead of by division and OR.
                values[position] = value ^ (decodeKey ^ 0xad792986332ad0bbL);
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    ((Class) ClassLookup.loadClass(1262 - TextUtils.indexOf("", ""),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 13,
                            (char) (6792 - Gravity.getAbsoluteGravity(0, 0))))
                            .getMethod("", Object.class, Object.class).invoke(null, advanceArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Builds a method name from EMPTY_BYTES using the given length, offset and seed.
    private static String decodeChunk(int i, int i2, short s) {
        byte[] bArr = EMPTY_BYTES;
        // The output is i*4+1 bytes long, so i = 0 gives a single byte and i = 1 gives five.
        // offset starts at i2+4, and the first byte comes from s*3+110.
        int length = i * 4 + 1;
        int offset = i2 + 4;
        int value = s * 3 + 110;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (bArr == null) {
            pos = 0;
            value = offset + value;
        } else {
            pos = 0;
        }
        // Each pass increments offset, writes the current value, then adds bArr[offset] to form
        // the next byte. Because it returns right after the last byte, bArr is read length-1
        // times.
        while (true) {
            offset++;
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The String(byte[], hibyte) constructor with 0 makes each char equal to the
                // unsigned value of its byte.
                return new String(out, 0);
            }
            byte b = bArr[offset];
            pos = next;
            value = b + value;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates. The RuntimeException return type lets callers write throw rethrow(th), which
        // tells the compiler the path ends there.
        throw (T) th;
    }

    /**
     * Gives access to Object.hashCode through super from within this type.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
