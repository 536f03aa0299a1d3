package com.opentok.android;

import android.content.Context;

/** Stand-in for the OpenTok SDK's Subscriber (its served 2.15.3 has no media engine): a SubscriberKit built for a stream. */
public class Subscriber extends SubscriberKit {

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }

    protected Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
