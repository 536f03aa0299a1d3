package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Fit's history client (a fitness service that can't be had here): this phone has recorded no
 * steps, so a read answers with an empty response (no buckets, no data sets).
 */
public class HistoryClient {
    public Task<DataReadResponse> readData(DataReadRequest request) {
        // The request is ignored, unlike the library, which reads the requested data types over
        // the requested time range.
        return Tasks.forResult(new DataReadResponse());
    }
}
