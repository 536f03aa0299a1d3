/*
 * Opens a legal document whose URL comes from the "url" parameter. It wraps the URL in a
 * LegalRequirement and passes it to a PrireRoPolicyCreator built for the hosting PrireRoActivity.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Used to show the legal requirements/policies for the people who are using the app.
 */
class ShowLegalRequirementsFunction : PrireRoFunction() {

    companion object {
        const val urlParameter = "url"
    }

    /**
     * If the fragment's activity is null or not a PrireRoActivity, the cast throws. A missing
     * "url" parameter becomes the text "null", since toString() is called on a nullable value.
     */
    override fun execute(mFrg: Fragment) = openPolicyLink((mFrg.activity as PrireRoActivity), parameters[urlParameter].toString())

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val legalRequir = createLegalRequirement(legalDocumentUrl)
        val policyCreator = getPrireRoPolicyCreator(prireRoActivity)
        policyCreator.openPolicyLink(legalRequir)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalReq = LegalRequirement()
        legalReq.linkLabel = "" // This label is the link text
        legalReq.link = legalDocumentUrl
        return legalReq
    }

    /**
     * The listener object overrides nothing, so the policy creator sees only the interface's own
     * default behaviour.
     */
    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {}
        return PrireRoPolicyCreator(prireRoActivity, prireRoPolicyCheckBoxListener)
    }
}
