/*
 * In this stub, only the step-count and distance types exist, each with a single field, where
 * Google Fit defines many types. The read scope is the type's prefix with "read" appended.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

/** Stand-in for Google Fit's data types (play-services-fitness, a fitness service that can't be had here). */
public final class DataType {
    private static final String ACTIVITY = "https://www.googleapis.com/auth/fitness.activity.";
    private static final String LOCATION = "https://www.googleapis.com/auth/fitness.location.";

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", ACTIVITY, Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", LOCATION, Field.FIELD_DISTANCE);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;

    private final String name;
    private final String scopePrefix;
    private final List<Field> fields;

    private DataType(String name, String scopePrefix, Field field) {
        this.name = name;
        this.scopePrefix = scopePrefix;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    public String getReadScope() {
        return scopePrefix + "read";
    }

    @Override
    public String toString() {
        return name;
    }
}
