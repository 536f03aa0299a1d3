/*
 * Handles the two results of a scan screen: an activation code or an invitation email with its
 * token. For an activation code, legal requirements are first loaded for the app brand and the
 * code's short form. If any are found, a policy dialog is shown and its callback starts sync. If
 * none are found, sync starts directly. If the load fails, the error is logged and an error dialog
 * is shown, with no navigation. For an invitation email, an email account is saved and the app
 * then navigates to the event list as the new root.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import o.ErrorReporter
import o.accountRepository
import o.appBrand
import o.legalRequirementsManager
import common.Logger
import common.ServiceLocator
import shared.PrireRoUtils
import kotlinx.coroutines.launch

class ActivationWithScanFragment : ActivateScanFragment() {

	override fun onActivationCodeScanned(activationCode: String) {
		activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
	}

	private fun activateByCodeOrShowLegalRequirements(activationCode: String, fragmentManager: FragmentManager) {
		// An empty code skips getShortCode and looks up requirements with an empty short code,
		// while the full code is still what later reaches sync.
		val shortCode = if (activationCode.isNotEmpty()) {
			PrireRoUtils.getShortCode(activationCode)
		} else {
			""
		}
		val brandCode = appBrand()
		// The class's simple name is passed as the final argument along with the callback.
		ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(brandCode, shortCode, object : LegalRequirementsManager.LoadLegalRequirementsCallback {
			override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
				showPolicyDialog(activationCode, legalRequirements, fragmentManager)
			}

			override fun onDownloadFailed(error: Throwable) {
				Logger.important(error.toString())
				// No navigation follows, so the user stays on the scan screen.
				ErrorReporter.showErrorDialog(childFragmentManager, 1721, "general.operation_failed", null, null)
			}

			override fun onDownloadMissing() {
				// This is the same pop-then-sync path that the policy dialog's callback takes.
				fragmentManager.popBackStack()
				activateByCode(activationCode)
			}
		}, ActivationWithScanFragment::class.java.simpleName)
	}

	private fun showPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>, fragmentManager: FragmentManager) {
		// The dialog decides when to call this lambda, which pops the child back stack and only
		// then starts sync.
		val policyDialog = EventPolicyDialog.newInstance {
			fragmentManager.popBackStack()
			activateByCode(activationCode)
		}
		policyDialog.arguments = Bundle().apply {
			// The list is stored as a Serializable, so it must be an ArrayList rather than a plain
			// List.
			putSerializable("legal_requirements", legalRequirements)
		}
		// The dialog is shown on the parent manager, while the pop in its callback acts on this
		// fragment's child manager.
		policyDialog.show(parentFragmentManager, "event_policy_dialog")
	}

	private fun activateByCode(activationCode: String) {
		// The sync arguments mark the flow as opened from the event list and pass null as the
		// third argument.
		val action = SyncFragment.createArgs(activationCode, SyncParams.openedFromEventList(true), null)
		NavHostFragment.findNavController(this).navigate(action)
	}

	override fun onInvitationEmailScanned(token: String, email: String) {
		// The coroutine runs in the view's lifecycle scope, so it is cancelled if the view is
		// destroyed before saving and navigation finish.
		viewLifecycleOwner.lifecycleScope.launch {
			val account = DBAccount(
				username = email,
				type = DBAccount.Type.Email,
				brandCode = appBrand(),
				token = token,
			)
			ServiceLocator.accountRepository().save(account)
			// Pop the whole navigation graph so the event list becomes the new root.
			NavHostFragment.findNavController(this@ActivationWithScanFragment).navigate(
				EventListFragment.navDirection(),
				NavOptions.Builder()
					.setPopUpTo(R.id.nav_graph, true)
					.build(),
			)
		}
	}
}
