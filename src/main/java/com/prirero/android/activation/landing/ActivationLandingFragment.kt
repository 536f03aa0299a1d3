/*
 * Builds the landing screen entirely in code as a centred vertical column: app image, title,
 * description, a hidden rebrand label, the continue button, a progress bar, a hidden scan button
 * and a row of footers. ActivationPresenter is created in onViewCreated and receives every click.
 * It then drives the screen through the show/hide/set callbacks, which only change the visibility,
 * text or image of views built here. The footers open either a mail composer or a Custom Tab with
 * the footer's value.
 */
package com.prirero.android.activation.landing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.models.ActivationInfo
import common.Translations
import o.ActivationContract
import app.ActivationPresenter

/**
 * The landing (welcome) screen after the splash: the brand's welcome text and continue button, the scan button,
 * the footers and, in universal-app mode, the rebrand label; app.ActivationPresenter drives it.
 */
class ActivationLandingFragment : ActivationPageFragment(), ActivationContract.LandingView {

    private lateinit var presenter: ActivationContract.Presenter
    private lateinit var appImage: ImageView
    private lateinit var universalAppLabel: TextView
    private lateinit var scanButton: Button
    private lateinit var leftFooter: TextView
    private lateinit var centerFooter: TextView
    private lateinit var rightFooter: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        appImage = ImageView(context)
        // The title, description, button and progress bar are registered with the base class, so
        // its shared display helpers reach these views.
        setTitleTextView(TextView(context).apply { textSize = 22f; gravity = Gravity.CENTER })
        setDescriptionTextView(TextView(context).apply { gravity = Gravity.CENTER })
        universalAppLabel = TextView(context).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        setButton(Button(context))
        progressBar = ProgressBar(context)
        // Stays hidden until the presenter calls showScanIcon.
        scanButton = Button(context).apply { text = Translations.translate("activation.welcome_screen.scan_button_title"); visibility = View.GONE }
        leftFooter = TextView(context)
        // The centre footer is the open-source label, and it stays hidden until
        // showFossLibraryLabel is called.
        centerFooter = TextView(context).apply { visibility = View.GONE }
        rightFooter = TextView(context)
        val footers = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(leftFooter)
            addView(centerFooter)
            addView(rightFooter)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            // The list order is the on-screen order from top to bottom. progressBar is assigned
            // just above, so the non-null assertion holds.
            listOf(appImage, titleTextView, descriptionTextView, universalAppLabel, button, progressBar!!, scanButton, footers)
                .forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = ActivationPresenter(this)
        button.setOnClickListener { presenter.onContinue() }
        scanButton.setOnClickListener { presenter.onScan() }
        leftFooter.setOnClickListener { presenter.onLeftFooterClick() }
        rightFooter.setOnClickListener { presenter.onRightFooterClick() }
        centerFooter.setOnClickListener { presenter.onOpenSourceClick() }
        universalAppLabel.setOnClickListener { presenter.onAccountChanged() }
        // start runs last, once every listener is attached.
        presenter.start()
    }

    override fun setLeftFooterLabel(label: String) { leftFooter.text = label }
    override fun setRightFooterLabel(label: String) { rightFooter.text = label }
    override fun setCenterFooterLabel(label: String) { centerFooter.text = label }
    override fun showFossLibraryLabel() { centerFooter.visibility = View.VISIBLE }
    override fun hideFossLibraryLabel() { centerFooter.visibility = View.GONE }
    override fun showDefaultAppImage() { appImage.setImageResource(android.R.drawable.ic_menu_agenda) }
    override fun showUniversalAppImage() { appImage.setImageResource(android.R.drawable.ic_menu_compass) }
    override fun showUniversalAppLabel() { universalAppLabel.visibility = View.VISIBLE }
    override fun hideUniversalAppLabel() { universalAppLabel.visibility = View.GONE }
    override fun setUniversalAppLabel(label: String) { universalAppLabel.text = label }
    /**
     * Tints the image background with the base class's tintColorStateList.
     */
    override fun themeUniversalAppImageBackgroundColor() { appImage.backgroundTintList = tintColorStateList }
    override fun showScanIcon() { scanButton.visibility = View.VISIBLE }
    override fun hideScanIcon() { scanButton.visibility = View.GONE }

    override fun showOpenSourceDialog() {
        // The dialog is shown through the child fragment manager, so it belongs to this fragment.
        com.prirero.android.attributions.OpenSourceDialog().show(childFragmentManager, "open_source")
    }

    /**
     * ACTION_SENDTO with a mailto URI built from the footer value limits the handlers to mail
     * apps, with that value as the recipient.
     */
    override fun createMailIntent(footer: ActivationInfo.Footer) =
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + footer.value)))

    /**
     * The footer value is parsed as a URL and opened in a Custom Tab with default styling.
     */
    override fun createCustomTabsIntent(footer: ActivationInfo.Footer) =
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(footer.value))
}
