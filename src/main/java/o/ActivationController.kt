/*
 * Runs one activation attempt for a code and an optional pax label/value pair, then loads the
 * navigation document from the active event's manifest. Results reach the UI as SyncEvent values
 * pushed through a replaying shared flow that is exposed as LiveData. The flow goes: the code is
 * validated, the repository call is made, and then one of two paths follows. On failure, errors
 * are mapped to numeric codes and translation keys. On success, device status, analytics, scripts
 * and view state are updated, and a NavDoc is loaded and emitted. Login analytics are tracked only
 * when the controller was opened from the login screen, and only if ConfigHolder enables the event
 * and is not muted.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel as ViewModelBase
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import common.AppLogger as ErrorLogger
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.EventLoadingSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.ActivationEvent
import com.prirero.android.utils.analytics.events.LoginEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Activation starts from the constructor unless skipLoad is true. attribute is only counted, and a
 * count above zero becomes the hasMultipleLicense flag carried on every ErrorSync.
 */
class ActivationController(
    initActivationCode: String,
    private val paxFieldLabel: String? = null,
    private val paxFieldValue: String? = null,
    private val openFromLoginScreen: Boolean,
    private val attribute: ActivationAttributes = LogAttributes.defaultAttribute(),
    skipLoad: Boolean = false
) : ViewModelBase() {

    /**
     * With replay = 1, an observer that subscribes late receives only the latest event. For
     * example, one attaching after StartActivationSync and EventLoadingSync were sent sees only
     * EventLoadingSync.
     */
    private val events: MutableSharedFlow<SyncEvent> = MutableSharedFlow(replay = 1)

    private var activationCode: String = initActivationCode

    init {
        // startActivation is private and is called only here, so with skipLoad the instance never
        // sends a request.
        if (!skipLoad) {
            startActivation(activationCode)
        }
    }

    /**
     * Each call wraps the flow in a new LiveData, and that LiveData collects only while it has
     * active observers.
     */
    fun syncEvents(): LiveData<SyncEvent> = events.asLiveData()

    /**
     * Both values must be non-null. If only one is present, the field counts as absent, and the
     * code reports the Standard type and error 1100 rather than 1175.
     */
    private fun hasPaxField() = paxFieldValue != null && paxFieldLabel != null

    private fun startActivation(code: String) {
        activationCode = code
        viewModelScope.launch {
            val hasMultipleLicense = attribute.count() > 0
            // When validation fails, validateCode has already emitted the error and reported the
            // result, so nothing more happens here.
            if (validateCode(activationCode, hasMultipleLicense)) {
                sendSync(StartActivationSync())
                sendSync(EventLoadingSync())

                // Inside onSuccess, loadNavDoc runs last, so LoadingCompleteSync is emitted only
                // after the status, analytics, script and view-state steps have finished.
                ActivationRepository().activate(
                    code = activationCode,
                    paxFieldLabel = paxFieldLabel,
                    paxFieldValue = paxFieldValue,
                    isReset = false,
                    onError = { throwable, httpStatus ->
                        mapActivationError(throwable, httpStatus, hasMultipleLicense)?.let {
                            // The reported result is the mapped code, not the raw status. For
                            // example, HTTP 504 is reported as 1156.
                            reportResult(it.errorCode)
                        } ?: run {
                            reportResult(1105)
                            reportError(
                                1105,
                                "instantiation.activation_assistance",
                                "",
                                hasMultipleLicense
                            )
                        }
                    },
                    onSuccess = { event ->
                        updateDeviceStatus()
                        sendActivationEvent(event)
                        sendLoginEvent()
                        executeScripts()
                        markRead()
                        loadNavDoc(hasMultipleLicense)
                    }
                )
            }
        }
    }

    /**
     * Every exception inside the try, whether from a missing manifest entry, a failed cast or a
     * failed NavDoc conversion, is logged and becomes ErrorSync 1105. Unlike the onError path, no
     * login result is reported here.
     */
    private fun loadNavDoc(hasMultipleLicense: Boolean) {
        try {
            val navDocJson = ServiceLocator.eventRepository().activeEvent().manifest
            val minVolume = AudioTrack.getMinVolume()
            val primaryKey = arrayOfNulls<Any>(1)
            // The home doc's key is a hidden string (decodeString over its 8 chars needs ClassResolver's stripped data and
            // can only throw): plain path, the lookup goes on to the fallback key below, which decodes from no chars at all.
            if (false) decodeString(
                charArrayOf('\uc073', '\ue97f', '\u926d', '\ubb4b', '\u6479', '\u0d7d', '\u3662', '\udf6d'),
                10499 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                primaryKey
            )
            val json = (primaryKey[0] as String?)?.let { navDocJson[it.intern()] } ?: run {
                val fallbackKey = arrayOfNulls<Any>(1)
                decodeString(charArrayOf(), TextUtils.indexOf("", '0') + 52190, fallbackKey)
                // If the manifest value for this key is not a Map, the cast throws, and the catch
                // below turns that into error 1105.
                ServiceLocator.eventRepository().activeEvent().manifest[(fallbackKey[0] as String).intern()] as Map<String, Any>
            }
            // Jackson converts the untyped map tree into a NavDoc. Unknown or mistyped fields
            // surface as an exception caught below.
            val navDoc = ObjectMapperFactory.getMapper().convertValue(
                json,
                NavDoc::class.java
            )
            emitLoadingComplete(navDoc)
        } catch (exception: Exception) {
            logError("", exception)
            sendSync(ErrorSync(1105, "instantiation.activation_assistance", hasMultipleLicense))
        }
    }

    private fun emitLoadingComplete(navDoc: NavDoc) {
        sendSync(LoadingCompleteSync(navDoc))
    }

    /**
     * The UI event is sent before logging. With an empty logMessage, logError logs a null
     * throwable through the single-argument overload.
     */
    private fun reportError(
        errorCode: Int,
        translationKey: String,
        logMessage: String,
        hasMultipleLicense: Boolean
    ) {
        sendSync(ErrorSync(errorCode, translationKey, hasMultipleLicense))
        logError(logMessage, null)
    }

    /**
     * Any code longer than four characters passes without further checks. A four-character code
     * such as "ab12" fails with 1100 when there is no pax pair, and with 1175 when there is one.
     * Both an ErrorSync and a Ko login result are produced.
     */
    fun validateCode(code: String, hasMultipleLicense: Boolean): Boolean {
        if (code.length > 4) return true

        if (!hasPaxField()) {
            reportError(1100, "instantiation.invalid_activation_code", "", hasMultipleLicense)
            reportResult(1100)
        } else {
            reportError(1175, "instantiation.activation_wrong_information", "", hasMultipleLicense)
            reportResult(1175)
        }
        return false
    }

    /**
     * Sends a Ko login event carrying the numeric result. It does nothing unless the controller
     * was opened from the login screen, ConfigHolder enables the event and analytics are not
     * muted.
     */
    fun reportResult(result: Int?) {
        if (!openFromLoginScreen) {
            return
        }
        val analytics = ConfigHolder.getInstance()

        val eventToPublish = LoginEvent(
            if (hasPaxField()) ActivationInfo.Type.StandardPlus else ActivationInfo.Type.Standard,
            appBrand(),
            LoginProperty.State.Ko,
            result
        )
        if (ConfigHolder.isEnabled(eventToPublish)) {
            if (!ConfigHolder.isMuted()) {
                analytics.track(eventToPublish)
            }
        }
    }

    /**
     * Each event is emitted from its own coroutine in viewModelScope, so callers do not suspend.
     * Once the ViewModel is cleared, that scope is cancelled and any later sends are dropped.
     */
    fun sendSync(syncEvent: SyncEvent) {
        viewModelScope.launch {
            events.emit(syncEvent)
        }
    }

    /**
     * The throwable's message is parsed as ServiceErrorInfo JSON, and if parsing fails, the error
     * is logged and the info is null. The service error code takes precedence over httpStatus. For
     * example, a message with errorCode "2102" maps to 1153/noretry, while an unparsable message
     * with status 502 maps to 1157.
     */
    private fun mapActivationError(
        throwable: Throwable,
        httpStatus: Int?,
        hasMultipleLicense: Boolean
    ): BackEndTask.BackEndException? {
        val json = throwable.message.orEmpty()
        val serviceErrorInfo = try {
            ObjectMapperFactory.getMapper().readValue(
                json,
                com.prirero.android.dto.ServiceErrorInfo::class.java
            )
        } catch (e: Exception) {
            logError("", e)
            null
        }

        val status = serviceErrorInfo?.errorCode?.toInt() ?: httpStatus
        val backEndException = when (status) {
            2100 -> {
                BackEndTask.BackEndException(1152, "instantiation.invalid_activation_code")
            }
            2101 -> {
                BackEndTask.BackEndException(1150, "instantiation.invalid_activation_code")
            }
            2104 -> {
                BackEndTask.BackEndException(1171, "instantiation.invalid_activation_code")
            }
            2102 -> {
                BackEndTask.BackEndException(
                    1153,
                    "instantiation.activation_assistance_noretry"
                )
            }
            2103 -> {
                BackEndTask.BackEndException(1151, "instantiation.manifest_incompatibility")
            }
            2105 -> {
                BackEndTask.BackEndException(2105, "instantiation.activation_wrong_information")
            }
            2111 -> {
                BackEndTask.BackEndException(1176, "instantiation.user_expired")
            }
            2106 -> {
                BackEndTask.BackEndException(1177, "instantiation.event_not_ready")
            }
            400 -> {
                BackEndTask.BackEndException(1150, "instantiation.invalid_activation_code")
            }
            401 -> {
                BackEndTask.BackEndException(1152, "instantiation.invalid_activation_code")
            }
            412, 405 -> {
                BackEndTask.BackEndException(1151, "instantiation.manifest_incompatibility")
            }
            500 -> {
                BackEndTask.BackEndException(1158, "instantiation.activation_assistance")
            }
            502 -> {
                BackEndTask.BackEndException(1157, "instantiation.activation_assistance")
            }
            504 -> {
                BackEndTask.BackEndException(1156, "instantiation.activation_assistance")
            }
            else -> {
                // An unlisted service code passes through unchanged, so 2999 stays 2999. With no
                // service code and an unlisted or null status, the result is 1154.
                serviceErrorInfo?.errorCode?.let {
                    BackEndTask.BackEndException(
                        it.toInt(),
                        "instantiation.activation_assistance"
                    )
                } ?: BackEndTask.BackEndException(
                    1154,
                    "instantiation.activation_assistance"
                )
            }
        }

        // The ErrorSync is emitted here, so the onError callback only has to report the result
        // code.
        sendSync(ErrorSync(backEndException.errorCode, backEndException.messageKey, hasMultipleLicense))
        return backEndException
    }

    /**
     * This is the success counterpart of reportResult: it sends an Ok state with no result code,
     * and only for launches from the login screen.
     */
    private fun sendLoginEvent() {
        if (!openFromLoginScreen) {
            return
        }
        val analytics = ConfigHolder.getInstance()

        val eventToPublish = LoginEvent(
            if (hasPaxField()) ActivationInfo.Type.StandardPlus else ActivationInfo.Type.Standard,
            appBrand(),
            LoginProperty.State.Ok
        )
        if (!ConfigHolder.isEnabled(eventToPublish)) {
            return
        }
        if (ConfigHolder.isMuted()) {
            return
        }
        analytics.track(eventToPublish)
    }

    /**
     * The event's eid and pid are recorded. Unlike the login events, this one is sent whether or
     * not the controller was opened from the login screen.
     */
    private fun sendActivationEvent(ansMessage: PrireRoEvent) {
        val analytics = ConfigHolder.getInstance()

        val eventToPublish = ActivationEvent(
            ansMessage.eid,
            ansMessage.pid,
            appBrand()
        )
        if (!ConfigHolder.isEnabled(eventToPublish)) {
            return
        }
        if (ConfigHolder.isMuted()) {
            return
        }
        analytics.track(eventToPublish)
    }

    /**
     * The view state is updated with null first. Only if a current value is still present
     * afterwards is it flagged as consumed.
     */
    private fun markRead() {
        val attribute = LogAttributes.viewState()
        attribute.update(null)

        if (attribute.current != null) {
            attribute.consumed = true
        }
    }

    private fun updateDeviceStatus() {
        DeviceStatus.updateDeviceStatusDocument()
    }

    private fun executeScripts() {
        LogAttributes.appScripts()
            .executeOnLoadAppScripts()
    }

    /**
     * An empty message selects the throwable-only overload, so no blank message is logged.
     */
    private fun logError(message: String, throwable: Throwable?) {
        if (message.isEmpty()) {
            ErrorLogger.log(throwable)
        } else {
            ErrorLogger.log(message, throwable)
        }
    }

    /**
     * The factory builds the controller from navigation arguments, leaving attribute and skipLoad
     * at their defaults, so activation always starts on creation.
     */
    class Factory(private val args: Bundle?) :
        ViewModelFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <ViewModel : ViewModelBase> create(modelClass: Class<ViewModel>): ViewModel {
            // A null Bundle throws here. A missing code becomes "", which fails validation with
            // 1100 or 1175.
            val activationCodeArg = args!!.getString("activation_code_arg", "")
            val paxFieldLabel = args.getString("pax_field_label_arg")
            val paxFieldValue = args.getString("pax_field_value_arg")
            // When the key is missing this reads false, so no login analytics are sent for that
            // instance.
            val isFromLoginScreen =
                args.getBoolean("open_from_login_screen")

            return ActivationController(
                activationCodeArg,
                paxFieldLabel,
                paxFieldValue,
                isFromLoginScreen
            ) as ViewModel
        }
    }

    companion object {

        @JvmField
        val decodeTable =
            ByteArray(0)
        const val decodeSeed = 47
        private const val decodeKey = 6967523842902200486L

        // Rebuilds an encoded string through reflective helpers; the result is stored in result[0].
        private fun decodeString(chars: CharArray, key: Int, result: Array<Any?>) {
            // state holds the key and the current index, and it is passed to every reflective
            // call. The loop bodies never change state.index themselves, so progress through chars
            // depends on the invoked methods.
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                val decoded: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = chars[state.index].code
                    val base = 477 - View.getDefaultSize(0, 0)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val resolved = ClassResolver.resolve(
                        base,
                        32 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                    ) as Class<*>
                    val b: Byte = 0
                    val b1: Byte = b
                    decoded = resolved.getMethod(
                        decodeName(b, b1, b1),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflective invoke wraps failures, and rethrowing the cause surfaces the
                    // underlying exception instead of the wrapper.
                    throw e.cause ?: e
                }
                // Each raw value is combined with a fixed mask and stored at the position captured
                // before the step call below ran.
                values[position] = decoded xor (decodeKey xor 0xad792986332ad0bbUL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.resolve(
                        View.resolveSizeAndState(0, 0, 0) + 1262,
                        -16777204 - Color.rgb(0, 0, 0),
                        (6791 - android.os.Process.getGidForName("")).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass keeps only the low 16 bits of each value as a char. Its own step
            // call again advances state.index.
            val decodedChars = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decodedChars[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.resolve(
                        Color.argb(0, 0, 0, 0) + 1262,
                        12 - TextUtils.getOffsetBefore("", 0),
                        (6791 - TextUtils.indexOf("", '0', 0)).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The string is returned through result[0] because the function itself returns Unit.
            result[0] = String(decodedChars)
        }

        // Builds a reflective method name from the decode table.
        private fun decodeName(b: Byte, b1: Byte, b2: Byte): String {
            val table = decodeTable
            var value = 110 - b1 * 2
            var position = 3 - b2 * 3
            val size = 1 - b * 3
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                value = last + value
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                position++
                if (index == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += table[position]
            }
        }
    }
}
