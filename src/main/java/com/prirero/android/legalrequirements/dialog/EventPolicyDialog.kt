/*
 * Builds an AlertDialog with one CheckBox per requirement read from the fragment arguments. Each
 * box writes its state straight into its LegalRequirement, so the list itself holds the acceptance
 * state. The OK button checks that list and runs the callback set by newInstance only when every
 * box is ticked; otherwise the dialog just closes.
 */
package com.prirero.android.legalrequirements.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EventPolicyDialogBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.Translations

/**
 * Asks the user to accept an event's legal requirements (argument "legal_requirements"): one check box each; OK with
 * every box ticked runs the accepted action.
 */
class EventPolicyDialog : DialogFragment() {

    private var onAccepted: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val requirements = requireArguments().getSerializable("legal_requirements") as? ArrayList<LegalRequirement> ?: arrayListOf()
        val binding = EventPolicyDialogBinding.inflate(layoutInflater)
        for (requirement in requirements) {
            binding.legalContainer.addView(CheckBox(requireContext()).apply {
                text = listOfNotNull(requirement.text, requirement.linkLabel).joinToString(" ")
                tag = requirement.id
                isChecked = requirement.isAccepted
                setOnCheckedChangeListener { _, checked -> requirement.isAccepted = checked }
            })
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(Translations.translate("general.ok")) { _, _ ->
                if (requirements.all { it.isAccepted }) onAccepted?.invoke()
            }
            .setNegativeButton(Translations.translate("general.cancel"), null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(onAccepted: () -> Unit): EventPolicyDialog = EventPolicyDialog().apply { this.onAccepted = onAccepted }
    }
}
