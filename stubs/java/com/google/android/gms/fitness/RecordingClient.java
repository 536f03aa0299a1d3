package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Google Fit's recording client (a fitness service that can't be had here): a subscription succeeds. */
public class RecordingClient {
    public Task<Void> subscribe(DataType dataType) {
        // dataType is ignored and the task has already succeeded; the library subscribes to
        // recording of that type.
        return Tasks.forResult(null);
    }
}
