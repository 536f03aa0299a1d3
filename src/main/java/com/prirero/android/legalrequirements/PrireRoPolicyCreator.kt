/*
 * Turns a LegalRequirement into navigation to the policy viewer. Its link becomes the viewer's
 * base URL argument and its label becomes the title argument, both keyed by the constants of
 * PolicyPresenterImpl.
 */
package com.prirero.android.legalrequirements

import android.app.Activity
import androidx.core.os.bundleOf
import com.bayer.ph.bayerspotme.R
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyPresenterImpl
import o.ActivityLookup

/** Opens a legal document's link for the user and tells the listener about the policy check boxes it shows. */
class PrireRoPolicyCreator(private val activity: Activity, private val listener: PrireRoPolicyCheckBoxListener) {

    /** Told when the user ticks or unticks a policy check box. */
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked() {}
    }

    /** Opens the requirement's document in the policy viewer (its label as title); a requirement without a link opens nothing. */
    fun openPolicyLink(legalRequirement: LegalRequirement) {
        val link = legalRequirement.link
        if (link.isNullOrEmpty()) return
        // Navigation goes through the activity found by ActivityLookup. When there is no such
        // activity or navigator, the ?. calls make this a silent no-op.
        ActivityLookup.prireRoActivityOf(activity)?.navigator?.navigate(R.id.to_fragment_policy, bundleOf(
            PolicyPresenterImpl.BASE_URL_POLICY_ARG to link,
            PolicyPresenterImpl.TITLE_POLICY_ARG to legalRequirement.linkLabel))
    }
}
