/*
 * Wraps Jackson's default bean deserializer and forwards all reading to it.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer;

/** Reads a side-menu row through the default bean deserializer it wraps (ObjectMapperFactory installs it for SpotManRowNavDoc). */
public class SpotManRowNavDocDeserializer extends DelegatingDeserializer {
    private static final long serialVersionUID = 1L;

    public SpotManRowNavDocDeserializer(JsonDeserializer<?> defaultDeserializer) {
        super(defaultDeserializer);
    }

    @Override
    protected JsonDeserializer<?> newDelegatingInstance(JsonDeserializer<?> newDelegatee) {
        return new SpotManRowNavDocDeserializer(newDelegatee);
    }
}
