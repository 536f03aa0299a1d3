/*
 * Declares two jobs: loading legal requirements, whose results come back through a three-way
 * callback, and storing accepted requirement ids. The accepted ids are kept apart for the app and
 * for events, and only the event set can be cleared.
 */
package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

/** Loads the legal requirements of a brand (or of one event's short code) and keeps the ids the user accepted. */
interface LegalRequirementsManager {

    /** Answers on the main thread: the requirements, none at all, or the failure. */
    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>)
        fun onDownloadFailed(error: Throwable)
        fun onDownloadMissing()
    }

    fun getLegalRequirementsForBrand(brand: String, callback: LoadLegalRequirementsCallback, callerClassName: String)
    fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LoadLegalRequirementsCallback, callerClassName: String)
    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)
    fun getAppLegalRequirementsAcceptedIds(): Set<String>
    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)
    fun getEventLegalRequirementsAcceptedIds(): Set<String>
    fun clearEventLegalRequirementsAcceptedIds()
    /**
     * Nullable, so callers must handle the case where no link is stored.
     */
    fun getStoredEventListLegalDocumentLink(): String?
}
