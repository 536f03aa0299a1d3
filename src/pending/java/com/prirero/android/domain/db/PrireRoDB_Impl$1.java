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

import o.ClassLookup;
import o.DecodeState;
import o.MigrationChecks;
import o.SchemaOpenHelper;
import o.SqlDatabase;
import o.TableSchema;

final class PrireRoDB_Impl$1 extends SchemaOpenHelper.Delegate {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int KEY_LENGTH = 237;
    private static int counterA = 0;
    private static int counterB = 1;
    private static int counterC = 0;
    private static int counterD = 1;
    private static long decodeKey = 3648825846580169308L;
    private PrireRoDB_Impl db;

    PrireRoDB_Impl$1(PrireRoDB_Impl prireRoDB_Impl) {
        super(4);
        this.db = prireRoDB_Impl;
    }

    @Override // o.SchemaOpenHelper.Delegate
    public final void createAllTables(SqlDatabase supportSQLiteDatabase) {
        try {
            counterC = (counterD + 23) % 128;
            boolean z = counterC % 2 != 0;
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e026b803191cc1e1066699c29a2ba7bd')");
            counterC = (counterD + 37) % 128;
            boolean z2 = counterC % 2 == 0;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // o.SchemaOpenHelper.Delegate
    public final void dropAllTables(SqlDatabase supportSQLiteDatabase) {
        int step = counterC + 111;
        counterD = step % 128;
        if (step % 2 == 0) {
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `accounts`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `responses`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `events`");
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `event_locks`");
            List list = this.db.mCallbacks;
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
            if (this.db.mCallbacks == null) {
                return;
            }
        }
        int size = this.db.mCallbacks.size();
        int i = 0;
        while (i < size) {
            int loopStep = counterC + 95;
            counterD = loopStep % 128;
            if (loopStep % 2 == 0) {
                this.db.mCallbacks.get(i);
                i += 30;
            } else {
                this.db.mCallbacks.get(i);
                i++;
            }
        }
    }

    @Override // o.SchemaOpenHelper.Delegate
    public final void onPreMigrate() {
        if (this.db.mCallbacks != null) {
            int step = counterC + 103;
            counterD = step % 128;
            int size;
            int i;
            if (step % 2 == 0) {
                size = PrireRoDB_Impl.callbacksForPreMigrate(this.db).size();
                i = 1;
            } else {
                size = PrireRoDB_Impl.callbacksForPreMigrate(this.db).size();
                i = 0;
            }
            while (i < size) {
                int loopStep = counterD + 57;
                counterC = loopStep % 128;
                if (loopStep % 2 == 0) {
                    this.db.mCallbacks.get(i);
                    i++;
                } else {
                    this.db.mCallbacks.get(i);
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

    @Override // o.SchemaOpenHelper.Delegate
    public final void onOpen(SqlDatabase supportSQLiteDatabase) {
        this.db.mDatabase = supportSQLiteDatabase;
        supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
        this.db.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (PrireRoDB_Impl.callbacksForOpen(this.db) != null) {
            counterD = (counterC + 55) % 128;
            int size = this.db.mCallbacks.size();
            int i = 0;
            while (i < size) {
                ((RoomDatabase.Callback) this.db.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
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

    @Override // o.SchemaOpenHelper.Delegate
    public final void onPostMigrate(SqlDatabase supportSQLiteDatabase) {
        counterD = (counterC + 95) % 128;
        MigrationChecks.verifyMigration(supportSQLiteDatabase);
        int step = counterC + 83;
        counterD = step % 128;
        if (step % 2 == 0) {
            // Always throws ArithmeticException on this path.
            int trap = 39 / 0;
        }
    }

    @Override // o.SchemaOpenHelper.Delegate
    public final SchemaOpenHelper.ValidationResult onValidateSchema(SqlDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(11);
        hashMap.put("", new TableSchema.Column("", "TEXT", true, 1, null, 1));
        hashMap.put("type", new TableSchema.Column("type", "TEXT", true, 0, null, 1));
        hashMap.put("branding", new TableSchema.Column("branding", "TEXT", false, 0, null, 1));
        hashMap.put("endpoint", new TableSchema.Column("endpoint", "TEXT", false, 0, null, 1));
        hashMap.put("credentials", new TableSchema.Column("credentials", "TEXT", true, 0, null, 1));
        hashMap.put("expired", new TableSchema.Column("expired", "INTEGER", true, 0, null, 1));
        hashMap.put("identifier", new TableSchema.Column("identifier", "TEXT", false, 0, null, 1));
        hashMap.put("lastInvitationRefresh", new TableSchema.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1));
        hashMap.put("maxRefreshDelay", new TableSchema.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1));
        hashMap.put("metaData", new TableSchema.Column("metaData", "TEXT", false, 0, null, 1));
        hashMap.put("token", new TableSchema.Column("token", "TEXT", false, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableSchema tableInfo = new TableSchema("accounts", hashMap, hashSet, hashSet2);
        TableSchema read = new TableSchema("accounts", TableSchema.readColumns(supportSQLiteDatabase, "accounts"),
                TableSchema.readForeignKeys(supportSQLiteDatabase, "accounts"),
                TableSchema.readIndices(supportSQLiteDatabase, "accounts"));
        if (!tableInfo.equals(read)) {
            SchemaOpenHelper.ValidationResult result = new SchemaOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            counterC = (counterD + 85) % 128;
            return result;
        }
        HashMap hashMap2 = new HashMap(4);
        hashMap2.put("endPoint", new TableSchema.Column("endPoint", "TEXT", true, 1, null, 1));
        hashMap2.put("appEIDPID", new TableSchema.Column("appEIDPID", "TEXT", true, 2, null, 1));
        hashMap2.put("paramsHash", new TableSchema.Column("paramsHash", "INTEGER", true, 0, null, 1));
        hashMap2.put("responseJson", new TableSchema.Column("responseJson", "TEXT", false, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(1);
        hashSet4.add(new TableSchema.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
        TableSchema tableInfo2 = new TableSchema("responses", hashMap2, hashSet3, hashSet4);
        TableSchema read2 = new TableSchema("responses", TableSchema.readColumns(supportSQLiteDatabase, "responses"),
                TableSchema.readForeignKeys(supportSQLiteDatabase, "responses"),
                TableSchema.readIndices(supportSQLiteDatabase, "responses"));
        if (!tableInfo2.equals(read2)) {
            return new SchemaOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(28);
        hashMap3.put("", new TableSchema.Column("", "TEXT", true, 0, null, 1));
        hashMap3.put("pid", new TableSchema.Column("pid", "TEXT", true, 0, null, 1));
        hashMap3.put("appEIDPID", new TableSchema.Column("appEIDPID", "TEXT", true, 1, null, 1));
        hashMap3.put("actCode", new TableSchema.Column("actCode", "TEXT", true, 0, null, 1));
        hashMap3.put("authKey", new TableSchema.Column("authKey", "TEXT", true, 0, null, 1));
        hashMap3.put("imgUrl", new TableSchema.Column("imgUrl", "TEXT", true, 0, null, 1));
        hashMap3.put("isActivating", new TableSchema.Column("isActivating", "INTEGER", true, 0, null, 1));
        hashMap3.put("isInvitation", new TableSchema.Column("isInvitation", "INTEGER", true, 0, null, 1));
        hashMap3.put("isTestEvent", new TableSchema.Column("isTestEvent", "INTEGER", true, 0, null, 1));
        hashMap3.put("languages", new TableSchema.Column("languages", "TEXT", true, 0, null, 1));
        hashMap3.put("mixPanelPID", new TableSchema.Column("mixPanelPID", "TEXT", true, 0, null, 1));
        hashMap3.put("activationUUID", new TableSchema.Column("activationUUID", "TEXT", true, 0, null, 1));
        hashMap3.put("privateKey", new TableSchema.Column("privateKey", "TEXT", true, 0, null, 1));
        hashMap3.put("manifest", new TableSchema.Column("manifest", "TEXT", true, 0, null, 1));
        hashMap3.put("nodeUrl", new TableSchema.Column("nodeUrl", "TEXT", true, 0, null, 1));
        hashMap3.put("parentEvent", new TableSchema.Column("parentEvent", "TEXT", true, 0, null, 1));
        hashMap3.put("categoryId", new TableSchema.Column("categoryId", "TEXT", true, 0, null, 1));
        hashMap3.put("eventDescription", new TableSchema.Column("eventDescription", "TEXT", true, 0, null, 1));
        hashMap3.put("eventSettings", new TableSchema.Column("eventSettings", "TEXT", true, 0, null, 1));
        hashMap3.put("eventConfig", new TableSchema.Column("eventConfig", "TEXT", true, 0, null, 1));
        char[] cArr = new char[0];
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i2 = 3510 + (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1));
        Object[] objArr = new Object[1];
        decodeChars(cArr, i2, objArr);
        String intern = ((String) objArr[0]).intern();
        char[] cArr2 = new char[0];
        long uptimeMillis = SystemClock.uptimeMillis();
        int i3 = 3510 + (uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1));
        Object[] objArr2 = new Object[1];
        decodeChars(cArr2, i3, objArr2);
        hashMap3.put(intern, new TableSchema.Column(((String) objArr2[0]).intern(), "TEXT", true, 0, null, 1));
        hashMap3.put("user", new TableSchema.Column("user", "TEXT", true, 0, null, 1));
        hashMap3.put("timeZoneName", new TableSchema.Column("timeZoneName", "TEXT", true, 0, null, 1));
        hashMap3.put("stage", new TableSchema.Column("stage", "TEXT", true, 0, null, 1));
        hashMap3.put("activeEvent", new TableSchema.Column("activeEvent", "INTEGER", true, 0, null, 1));
        hashMap3.put("isActivationStoryboardChecked", new TableSchema.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
        hashMap3.put("", new TableSchema.Column("", "TEXT", true, 0, null, 1));
        hashMap3.put("anonymizedPid", new TableSchema.Column("anonymizedPid", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableSchema tableInfo3 = new TableSchema("events", hashMap3, hashSet5, hashSet6);
        TableSchema read3 = new TableSchema("events", TableSchema.readColumns(supportSQLiteDatabase, "events"),
                TableSchema.readForeignKeys(supportSQLiteDatabase, "events"),
                TableSchema.readIndices(supportSQLiteDatabase, "events"));
        if (!tableInfo3.equals(read3)) {
            return new SchemaOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        HashMap hashMap4 = new HashMap(5);
        hashMap4.put("", new TableSchema.Column("", "INTEGER", true, 1, null, 1));
        hashMap4.put("appEIDPID", new TableSchema.Column("appEIDPID", "TEXT", true, 0, null, 1));
        hashMap4.put("areBiometricsEnabled", new TableSchema.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
        hashMap4.put("attempts", new TableSchema.Column("attempts", "INTEGER", true, 0, null, 1));
        hashMap4.put("code", new TableSchema.Column("code", "TEXT", false, 0, null, 1));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new TableSchema.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new TableSchema.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
        TableSchema tableInfo4 = new TableSchema("event_locks", hashMap4, hashSet7, hashSet8);
        TableSchema read4 = new TableSchema("event_locks", TableSchema.readColumns(supportSQLiteDatabase, "event_locks"),
                TableSchema.readForeignKeys(supportSQLiteDatabase, "event_locks"),
                TableSchema.readIndices(supportSQLiteDatabase, "event_locks"));
        if (!tableInfo4.equals(read4)) {
            return new SchemaOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        return new SchemaOpenHelper.ValidationResult(true, null);
    }

    // Decodes the given characters through reflective helper calls and stores the result in objArr[0].
    private static void decodeChars(char[] cArr, int i, Object[] objArr) {
        try {
            DecodeState state = new DecodeState();
            state.key = i;
            int length = cArr.length;
            long[] values = new long[length];
            state.index = 0;
            counterA = (counterB + 107) % 128;
            while (true) {
                if (state.index >= cArr.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    counterB = (counterA + 91) % 128;
                    while (state.index < cArr.length) {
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
                if (step % 2 != 0) {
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
        while (true) {
            offset++;
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(out, 0);
            }
            byte b = bArr[offset];
            pos = next;
            value = b + value;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
