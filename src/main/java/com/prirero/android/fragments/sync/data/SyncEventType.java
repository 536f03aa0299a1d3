/*
 * Sync event kinds, each paired with an integer code. from maps a code back to its constant by a
 * linear scan and returns null, not UNKNOWN, for codes such as 0 or 1 that match no constant.
 */
package com.prirero.android.fragments.sync.data;

public enum SyncEventType {
    START_ACTIVATION(0x2),
    EVENT_LOADING(0x3),
    EVENT_LOADING_COMPLETE(0x4),
    ERROR(0x5),
    UNKNOWN(0x6);

    public int value;

    SyncEventType(int value) {
        this.value = value;
    }

    public static SyncEventType from(int value) {
        for (SyncEventType syncEventType : SyncEventType.values()) {
            if (syncEventType.value == value) {
                return syncEventType;
            }
        }
        return null;
    }
}
