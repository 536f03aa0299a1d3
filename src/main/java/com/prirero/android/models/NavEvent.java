/*
 * A Jackson-read pair of an event type and a target. NavEventType writes its lowercase json word
 * through @JsonValue and reads either that word or the constant name through fromString, so a
 * written value reads back the same.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** One entry of a nav doc's "on" list: when an event of this type happens, the target URI (a mustache template) runs. */
public class NavEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum NavEventType {
        Tap("tap"), LongTap("longtap"), Success("success"), Fail("fail"), LastPageTap("lastpagetap"), Load("load");

        private final String json;

        NavEventType(String json) {
            this.json = json;
        }

        @JsonValue
        public String getJson() {
            return json;
        }

        @JsonCreator
        public static NavEventType fromString(String value) {
            for (NavEventType type : values()) {
                // Both forms are matched ignoring case: "LONGTAP" and "LongTap" give LongTap.
                // "long_tap", null or any other text falls back to Tap.
                if (type.json.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) return type;
            }
            return Tap;
        }
    }

    /**
     * Tap when the key is absent.
     */
    @JsonProperty("type")
    private NavEventType type = NavEventType.Tap;

    @JsonProperty("target")
    private String target;

    /**
     * The no-argument constructor lets Jackson create the object and then set the annotated
     * fields.
     */
    public NavEvent() { }

    public NavEvent(NavEventType type, String target) {
        this.type = type;
        this.target = target;
    }

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
