package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1), UNKNOWN(-1);
    public int code;

    JobKindType(int code) {
        this.code = code;
    }

    /**
     * Any code other than 1 yields UNKNOWN, so callers must handle it rather than expect an
     * exception.
     */
    public static JobKindType fromCode(int code) {
        for (JobKindType kind : values()) {
            if (kind.code == code) return kind;
        }
        return UNKNOWN;
    }


}
