/*
 * A Jackson-mapped requirement in which id defaults to an empty string while the text, label and
 * link may be null.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** One legal document the user must accept: a check-box text with a link to the document. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirement : Serializable {
    @JsonProperty("id") var id: String = ""
    @JsonProperty("text") var text: String? = null
    @JsonProperty("link_label") var linkLabel: String? = null
    /**
     * May be null or empty, in which case PrireRoPolicyCreator opens nothing.
     */
    @JsonProperty("link") var link: String? = null

    /** Ticked by the user on the policy check box; never sent by the server. */
    @JsonIgnore var isAccepted: Boolean = false
}
