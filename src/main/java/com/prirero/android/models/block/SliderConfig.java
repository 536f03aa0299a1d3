/*
 * Carries the slider's auto-slide interval, read by Jackson with unknown keys skipped.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** How a slider turns its pages: the auto-slide interval in milliseconds (none: it does not slide by itself). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so an absent key stays null, which is distinct from an explicit 0.
     */
    @JsonProperty("auto_sliding_millis")
    protected Long autoSlidingMillis;

    public Long getAutoSlidingMillis() {
        return autoSlidingMillis;
    }
}
