package com.google.android.gms.fitness.data;

/** Stand-in for a Google Fit field value (play-services-fitness, a fitness service that can't be had here). */
public final class Value {
    private final int value;

    Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
