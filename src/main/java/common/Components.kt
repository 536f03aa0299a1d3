package common

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.tasks.BackEndTask.BackEndException
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import okhttp3.Response
import org.joda.time.DateTime
import o.Endpoints
import o.appBrand
import o.appScheme

class Components internal constructor() {
    open class EmailActivationTask : BackEndTask<Any?, Void, DsEmailActivationResponse>() {
        override fun doInBackground(vararg objects: Any?): DsEmailActivationResponse {
            // A null email is sent as the empty string rather than omitted from the payload.
            val email = objects[0]?.toString() ?: JsonProperty.USE_DEFAULT_NAME
            val payload: MutableMap<String, Any?> = HashMap()
            payload["email"] = email
            payload["language"] = DeviceLocale.getLanguageCode()
            payload["branding"] = appBrand()
            payload["scheme"] = appScheme()
            payload["page"] = objects[1]
            val response: Response
            // Only transport failures land here; a non-2xx reply still returns a response and is
            // mapped to an exception in deviceIdRequester.
            response = try {
                PostRequest(Endpoints.activationUrl()).send(
                        ObjectMapperFactory.getMapper().writeValueAsBytes(payload))
            } catch (e: IOException) {
                // connectivity exception
                throw BackEndException("instantiation.activation_connectivity_problem", e)
            }
            return deviceIdRequester(response)
        }

        companion object {
            private fun deviceIdRequester(response: Response?): DsEmailActivationResponse {
                if (response == null || !response.isSuccessful) {
                    // Reached only when the body is null or the status is not 2xx; a null response
                    // fails here at the `!!` rather than falling through to the parse below.
                    AppLogger.logError("Error from DS. Status code: " + response!!.code + ", status : " + response.message)
                    val text: String?
                    text = try {
                        response.body!!.string()
                    } catch (e: IOException) {
                        AppLogger.logError("Unable to get response string", e)
                        null
                    }
                    // A body that could not be read gives a null text here, so the service error
                    // code is absent and the HTTP status alone picks the exception below.
                    val errorInfo = ServiceErrorInfo.fromErrorResponse(text)
                    val error_code: Number? = errorInfo.errorCode
                    // A service error code takes precedence over the HTTP status: 1707 and 1702
                    // keep their own code, 2002 is reported as 1134 (the same as a 404), and any
                    // other code is passed through with the generic assistance message.
                    if (error_code != null) {
                        AppLogger.logError("Error from DS. 'error_code' = " + error_code + ", text = " + errorInfo.errorText)
                        when (error_code.toInt()) {
                            1707 -> throw BackEndException(1707, "account.email.unknown_email")
                            1702 -> throw BackEndException(1702, "account.email.token_failed")
                            2002 -> throw BackEndException(1134, "instantiation.email_not_found")
                            else -> throw BackEndException(error_code.toInt(), "instantiation.activation_assistance")
                        }
                    }
                    // Without a service error code each status gets its own code under a shared
                    // message key, so the cause can still be told apart: 500 gives 1131, 502 gives
                    // 1133, 504 gives 1130, and any unlisted status gives 1132.
                    throw when (response.code) {
                        500 -> BackEndException(1131, "instantiation.activation_assistance")
                        502 -> BackEndException(1133, "instantiation.activation_assistance")
                        504 -> BackEndException(1130, "instantiation.activation_assistance")
                        // Both 404 and 400 map to the email-not-found message but keep distinct
                        // codes, 1134 and 1135.
                        404 -> BackEndException(1134, "instantiation.email_not_found")
                        400 -> BackEndException(1135, "instantiation.email_not_found")
                        else -> BackEndException(1132, "instantiation.activation_assistance")
                    }
                }
                return parseResponse(response)
            }

            private fun parseResponse(
                    response: Response): DsEmailActivationResponse {
                val emailActivationResponse: DsEmailActivationResponse
                // The body is read as bytes once; it cannot be read a second time after this call.
                emailActivationResponse = try {
                    ObjectMapperFactory.getMapper().readValue(
                            response.body!!.bytes(),
                            DsEmailActivationResponse::class.java)
                } catch (e: IOException) {
                    AppLogger.logException(e)
                    // an unreadable body yields an empty response
                    DsEmailActivationResponse(JsonProperty.USE_DEFAULT_NAME,
                            JsonProperty.USE_DEFAULT_NAME, false, HashMap())
                }
                return emailActivationResponse
            }
        }
    }

    interface StepCounter {
        interface ResultListener {
            fun onValueReady(result: Int)
            fun onValueError(errorMessage: String?)
        }
    }

    class SyncRow(val title: String,
                  val imgUrl: String,
                  val lastUpdateDate: DateTime,
                  private val id: String,
                  val rowRenderType: RowRenderType,
                  val rowThemeOverride: JsonNode) : o.ListRow(id, rowRenderType, rowThemeOverride) {

        /**
         * The row id is the private constructor id, the same value handed to RowItem.
         */
        override fun rowId(): String {
            return id
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality and hashCode cover all six fields, lastUpdateDate included, so a row
            // re-stamped by withLastUpdateDate is not equal to the original.
            if (other !is SyncRow) return false
            if (title != other.title) return false
            if (imgUrl != other.imgUrl) return false
            if (lastUpdateDate != other.lastUpdateDate) return false
            if (id != other.id) return false
            if (rowRenderType != other.rowRenderType) return false
            if (rowThemeOverride != other.rowThemeOverride) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + imgUrl.hashCode()
            result = 31 * result + lastUpdateDate.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + rowRenderType.hashCode()
            result = 31 * result + rowThemeOverride.hashCode()
            return result
        }

        override fun toString(): String {
            return "SyncRow(title=" + title + ", imgUrl=" + imgUrl + ", lastUpdateDate=" + lastUpdateDate + ", id=" + id + ", rowRenderType=" + rowRenderType + ", rowThemeOverride=" + rowThemeOverride + ')'
        }

        companion object {
            @JvmStatic
            fun withLastUpdateDate(sentRow: SyncRow, updateDate: DateTime): SyncRow {
                // Returns a new row with only the date changed; the passed row is left untouched.
                return SyncRow(sentRow.title, sentRow.imgUrl, updateDate, sentRow.id, sentRow.rowRenderType, sentRow.rowThemeOverride)
            }
        }
    }

    class BaseRowInfoList(doc: RenderableNavDoc, rows: List<Map<String, Any>>) : NavDocRowList<BaseRowInfo?>(doc, rows)
}
