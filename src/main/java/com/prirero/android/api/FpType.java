/*
 * Maps each record kind to the string kept in its public value field, which the constructor sets
 * once.
 */
package com.prirero.android.api;

public enum FpType {
    FlushWebViewPool("flushwebviewspool"),
    LocalNotification("local_notification"),
    NavDocument("nav"),
    Person("person"),
    PersonPhoto("person_photo"),
    Unknown("");

    public String value;

    FpType(String value) {
        this.value = value;
    }

}
