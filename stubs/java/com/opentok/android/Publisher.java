package com.opentok.android;

import android.content.Context;

/** Stand-in for the OpenTok SDK's Publisher (its served 2.15.3 has no media engine): a PublisherKit built with a name; there is no camera to cycle. */
public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;
        private String name;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }

    protected Publisher(Context context, String name) {
        super(context, name);
    }

    public void cycleCamera() {
    }
}
