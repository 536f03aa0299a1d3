/*
 * Shows the SSO login page from an XML layout, registering its title, description and button with
 * the base class. SsoLoginPresenter is started in onViewCreated and calls back to add the policy
 * views and the notice HTML. Each checkbox toggle asks the presenter to re-evaluate the button,
 * and a click reaches it only while the base class reports the button enabled. The presenter
 * finishes by handing over an endpoint URL to open.
 */
package com.prirero.android.activation.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.SsoLoginContract
import o.SsoLoginPresenter

/** The SSO login page: its texts, policies and the button that opens the identity provider in the browser. */
class ActivationSsoFragment : ActivationPageFragment(), SsoLoginContract.View {

    private lateinit var presenter: SsoLoginContract.Presenter
    private lateinit var policies: LinearLayout
    private lateinit var notices: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sso_activation, container, false)
        setTitleTextView(view.findViewById(R.id.title))
        setDescriptionTextView(view.findViewById(R.id.description))
        setButton(view.findViewById(R.id.button))
        // Kept as fields because the presenter's callbacks fill them after the view is built.
        policies = view.findViewById(R.id.prireRoPolicyContainer)
        notices = view.findViewById(R.id.noticesHtml)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = SsoLoginPresenter(this)
        // A click reaches the presenter only while isButtonEnabled is true; otherwise it is
        // dropped.
        button.setOnClickListener { if (isButtonEnabled()) presenter.onActivationClicked() }
        presenter.onStart()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        policies.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() = presenter.onActivationButtonStateChanged()

    override fun showNoticesHtml(html: String) {
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.visibility = View.VISIBLE
    }

    /** The identity provider's login opens in the browser; the app returns by deep link. */
    override fun openActivationUrl(endPoint: String) {
        // ACTION_VIEW hands the endpoint URI to whichever app handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(endPoint)))
    }
}
