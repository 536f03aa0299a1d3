package com.google.android.gms.fitness.data;

/** Stand-in for a Google Fit data field (play-services-fitness, a fitness service that can't be had here). */
public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");

    private final String name;

    private Field(String name) {
        this.name = name;
    }
}
