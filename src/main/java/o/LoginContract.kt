/*
 * Declares the login screen's contract: a View that shows notices, dialogs, policies and input
 * hints and exposes the entered email and password, and a Presenter that handles activate, reopen,
 * submit and cancel. The outer members cover a buffer with a settable position, plus completion
 * and readiness checks.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.nio.ByteBuffer

interface LoginContract {
    fun complete(): PendingResult<Void>
    fun getBuffer(): ByteBuffer
    fun isFinished(): Boolean
    fun setPosition(position: Long)
    fun clear()
    fun isReady(): Boolean

    interface View :
        BaseContract.View {
        fun showNoticesHtml(html: String)
        fun showReopenEventDialog(
            activationCode: String,
            title: String,
            message: String
        )

        fun activateWithActivationPlus(
            activationCode: String,
            activationPlus: NodeInfo.ActivationPlus
        )

        fun displayPasswordInputHint(passwordInputHint: String)
        fun getEmailInputValue(): String
        fun getPasswordInputValue(): String
        fun displayEmailInputHint(emailInputHint: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    interface Presenter : BaseContract.Presenter {
        fun activate(activationCode: String)
        fun reopenEvent(activationCode: String)
        /**
         * Takes no arguments, so the credentials come from the View's getEmailInputValue and
         * getPasswordInputValue.
         */
        fun submit()
        fun cancel()
    }
}
