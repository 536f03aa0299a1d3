/*
 * Runs the PIN step of an e-mail activation. The view builds a single numeric field capped at
 * PIN_LENGTH digits, and once it is full the digits go to the presenter, which answers through the
 * show/display callbacks below. The presenter is created in onViewCreated, after the binding
 * exists, so every callback it makes can rely on the binding. The resend link is locked by a
 * countdown timer held in countDown, which is cancelled whenever a new one starts and when the
 * view is destroyed.
 */
package com.prirero.android.activation.email

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationSuccessPinBinding
import o.AccountApi
import o.EmailActivationContract
import o.EmailActivationPresenter

/** The PIN step of an e-mail activation: the PIN the e-mail brought is checked; resend and open-mail links. */
class EmailActivationFragment : ActivationPageFragment(), EmailActivationContract.View {

    private lateinit var binding: FragmentEmailActivationSuccessPinBinding
    private lateinit var presenter: EmailActivationContract.Presenter
    private lateinit var pinInput: EditText
    /**
     * The running resend timer, or null before the first countdown; it is kept so it can be
     * cancelled.
     */
    private var countDown: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailActivationSuccessPinBinding.inflate(inflater, container, false)
        setTitleTextView(binding.title)
        setDescriptionTextView(binding.description)
        progressBar = binding.progressBar
        // A plain EditText is created in code and placed into the digit placeholder. The length
        // filter drops anything beyond PIN_LENGTH, so the text never holds more than six digits.
        pinInput = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        }
        binding.digitPlaceholder.addView(pinInput)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = EmailActivationPresenter(AccountApi.resetPasswordPath(), arguments, this)
        // Validation fires only when the text reaches exactly PIN_LENGTH, for example on the sixth
        // digit. Shorter input is ignored, and so is the empty text left after clearPinFields.
        pinInput.doAfterTextChanged { if (it != null && it.length == PIN_LENGTH) presenter.validatePin(it) }
        binding.resend.setOnClickListener { presenter.requestEmail() }
        binding.openEmailLabel.setOnClickListener { presenter.onOpenEmailClicked() }
        // The presenter receives the arguments here, before it is asked to display its texts.
        presenter.loadArguments()
        presenter.displayTexts()
    }

    override fun onDestroyView() {
        // Stops the timer so that no tick or finish writes to the binding of a view that is gone.
        countDown?.cancel()
        super.onDestroyView()
    }

    /**
     * Exposes the PIN field, which is built in code, to callers outside the fragment.
     */
    val pinField: EditText get() = pinInput

    override fun showPinLayout() {
        binding.digitPlaceholder.visibility = View.VISIBLE
        binding.invalidPin.visibility = View.GONE
    }

    override fun showInvalidCodeLayout() { binding.invalidPin.visibility = View.VISIBLE }

    /** The PIN layout has no question line (it only shows before a PIN was requested). */
    override fun displayQuestionText(question: String) {}

    override fun displayOpenEmailText(open: String) { binding.openEmailLabel.text = open }
    override fun displayResendText(resend: String) { binding.resend.text = resend }
    override fun showResendText() { binding.resend.visibility = View.VISIBLE }
    override fun hideResendText() { binding.resend.visibility = View.GONE }
    override fun displayInvalidCodeText(invalidMessage: String) {
        binding.invalidPin.text = invalidMessage
        binding.invalidPin.visibility = View.VISIBLE
    }

    /** The resend link counts down [countDownStartSecond] seconds before it can be used again. */
    override fun startResendCountDown(label: String, countDownStartSecond: Int) {
        // A countdown already running is cancelled, so two timers never write the label at once.
        countDown?.cancel()
        binding.resend.isEnabled = false
        countDown = object : CountDownTimer(countDownStartSecond * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the remaining time: with 29500 ms left, the label is
                // followed by (29).
                binding.resend.text = "${label ?: ""} (${millisUntilFinished / 1000})"
            }

            override fun onFinish() {
                // Only the finish re-enables the link, and the presenter then puts the normal
                // resend text back.
                binding.resend.isEnabled = true
                presenter.restoreResendText()
            }
        }.start()
    }

    override fun clearPinFields(millisBeforeExecution: Long) {
        // The clear is posted on the field so it runs after millisBeforeExecution, which leaves
        // the rejected PIN visible until then.
        pinInput.postDelayed({ pinInput.text.clear() }, millisBeforeExecution)
    }

    override fun openEmailApp() {
        // A selector intent opens the main screen of the device's e-mail app, and the flag starts
        // it in its own task.
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** Digits of the PIN the e-mail brings. */
        const val PIN_LENGTH = 6
    }
}
