package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Google Fit data set (play-services-fitness, a fitness service that can't be had here). */
public final class DataSet {
    /**
     * Always empty, as nothing here adds to it; the library's data sets hold the points that were
     * read.
     */
    private final List<DataPoint> dataPoints = new ArrayList<>();

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}
