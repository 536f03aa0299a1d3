package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Google Fit time bucket (play-services-fitness, a fitness service that can't be had here). */
public final class Bucket {
    /**
     * Always empty, as nothing here adds to it; the library's buckets hold their time range's data
     * sets.
     */
    private final List<DataSet> dataSets = new ArrayList<>();

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
