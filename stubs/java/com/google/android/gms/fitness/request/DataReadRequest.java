package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Google Fit history read request (play-services-fitness, a fitness service that can't be had here):
 * the builder takes what the app asks for; the stand-in history has nothing to match it against.
 */
public final class DataReadRequest {
    private DataReadRequest() {}

    public static final class Builder {
        public Builder aggregate(DataSource source, DataType outputType) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest();
        }
    }
}
