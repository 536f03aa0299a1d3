package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Google Fit data point (play-services-fitness, a fitness service that can't be had here). */
public final class DataPoint {
    private final DataSource originalDataSource;
    private final Map<Field, Value> values = new HashMap<>();

    DataPoint(DataSource originalDataSource) {
        this.originalDataSource = originalDataSource;
    }

    public DataSource getOriginalDataSource() {
        return originalDataSource;
    }

    public DataType getDataType() {
        return originalDataSource.getDataType();
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        return value != null ? value : new Value(0);
    }
}
