package o

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * An output of a [MediaCodec].
 *
 * CodecOutput instances must be closed once they are no longer needed.
 */
interface CodecOutput : AutoCloseable {

    /** The buffer containing the output. */
    fun buffer(): ByteBuffer

    /** The buffer info associated with the output buffer. */
    fun bufferInfo(): MediaCodec.BufferInfo

    fun durationUs(): Long


    fun presentationTimeUs(): Long

    /** Whether the media's end of stream was encountered. */
    fun isEndOfStream(): Boolean

    /** Closes this output. */
    override fun close()

    /**
     * Presenter of the PIN entry screen.
     */
    interface Presenter : BaseContract.BasePresenter {

        /**
         * Called once the implementing view is created.
         */
        override fun onViewCreated()

        /**
         * Called when the resend button is clicked.
         */
        fun onResendClick()

        /**
         * Called when the email button is clicked.
         */
        fun onEmailClick()

        /**
         * Called with the entered pin.
         */
        fun onPinEntered(text: CharSequence)
    }

    /**
     * View of the PIN entry screen.
     */
    interface View : BaseContract.BaseView {

        fun showInvalidCodeLayout()

        fun showPinLayout()

        fun displayQuestionText(question: String)

        fun displayResendText(resend: String)

        /**
         * countDownStartSecond is in seconds, unlike the millisecond delay of clearPinFields.
         */
        fun startResendCountDown(label: String, countDownStartSecond: Int)

        fun showResendText()

        fun hideResendText()

        /**
         * The fields are cleared after millisBeforeExecution milliseconds, not at once.
         */
        fun clearPinFields(millisBeforeExecution: Long)

        fun displayInvalidCodeText(invalidMessage: String)

        fun displayOpenEmailText(open: String)

        fun openEmailApp()
    }
}
