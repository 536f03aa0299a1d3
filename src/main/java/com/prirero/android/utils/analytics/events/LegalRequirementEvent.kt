package com.prirero.android.utils.analytics.events

import common.LegalRequirementProperty

class LegalRequirementEvent /**
                             * @param isFromClass
                             * The class that triggers the legal requirement event
                             */
    (isFromClass: String) : Event("legal_requirement_evt") {

    // The property records which class raised the legal requirement event, passed through
    // unchanged.
    init {
        val property = LegalRequirementProperty()
        property.setFromClass(isFromClass)
        super.setProperty(property)
    }
}
