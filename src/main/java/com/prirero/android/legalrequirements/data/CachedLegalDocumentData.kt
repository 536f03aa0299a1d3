/*
 * Serializable holder for one cached legal document's HTML in one language.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalDocumentData(val language: String = "", val htmlContent: String = "") : Serializable
