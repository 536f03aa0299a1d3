/*
 * A mutable Jackson bean: the no-arg constructor lets Jackson build it, then the annotated
 * properties are filled from the JSON keys code and fingerprint.
 */
package app

import com.fasterxml.jackson.annotation.JsonProperty

/** The event lock code the user set for one event, and whether fingerprint unlock is on; stored as JSON per event. */
class EventLockUserData() {

    @JsonProperty("code")
    var code: String = ""

    @JsonProperty("fingerprint")
    var useFingerprint: Boolean = false

    constructor(code: String) : this() {
        this.code = code
    }

    /**
     * Returns the stored code, empty until one is set.
     */
    fun password(): String = code
}
