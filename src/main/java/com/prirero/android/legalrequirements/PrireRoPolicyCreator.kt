package com.prirero.android.legalrequirements

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.AppLogger

/** Opens a legal document's link for the user and tells the listener about the policy check boxes it shows. */
class PrireRoPolicyCreator(private val activity: Activity, private val listener: PrireRoPolicyCheckBoxListener) {

    /** Told when the user ticks or unticks a policy check box. */
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked() {}
    }

    /** Opens the requirement's document link in the browser; a requirement without a link opens nothing. */
    fun openPolicyLink(legalRequirement: LegalRequirement) {
        val link = legalRequirement.link
        if (link.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            AppLogger.error("No app opens the legal document $link")
        }
    }
}
