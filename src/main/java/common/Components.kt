/*
 * Posts an email activation request to a backend and turns the reply into a parsed response or a
 * coded BackEndException, and reads step totals from Google Fit. The activation path runs
 * doInBackground, then deviceIdRequester, then parseResponse. StepManager is stateless and looks
 * up the last signed-in Google account on each call. Callers check or request the
 * activity-recognition and Fit permissions, may subscribe a data type for recording, then call
 * readSteps with a callback or readStepsSuspend from a coroutine. SyncRow is a list row compared
 * by value, with a helper that copies it under a new update date.
 */
package common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.tasks.BackEndTask.BackEndException
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Response
import org.joda.time.DateTime
import o.Endpoints
import o.appBrand
import o.appScheme
import o.DeviceUtils
import core.AppEnvironment

class Components internal constructor() {
    open class EmailActivationTask : BackEndTask<Any?, Void, DsEmailActivationResponse>() {
        override fun doInBackground(vararg objects: Any?): DsEmailActivationResponse {
            // The caller must pass at least two arguments, because objects[1] is read below. A
            // null first argument falls back to JsonProperty.USE_DEFAULT_NAME instead of failing.
            val email = objects[0]?.toString() ?: JsonProperty.USE_DEFAULT_NAME
            val payload: MutableMap<String, Any?> = HashMap()
            payload["email"] = email
            payload["language"] = DeviceLocale.getLanguageCode()
            payload["branding"] = appBrand()
            payload["scheme"] = appScheme()
            payload["page"] = objects[1]
            val response: Response
            // Only IOException is translated into a BackEndException with a message key. Any other
            // exception from the request propagates unchanged.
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
            /**
             * An unsuccessful reply always ends in a throw. An error_code in the body takes
             * priority, and the HTTP status is used only when there is none. For example, a 503
             * reply whose body has no error_code becomes code 1132.
             */
            private fun deviceIdRequester(response: Response?): DsEmailActivationResponse {
                if (response == null || !response.isSuccessful) {
                    AppLogger.logError("Error from DS. Status code: " + response!!.code + ", status : " + response.message)
                    val text: String?
                    text = try {
                        // If the body can't be read, the text stays null, and the error code is
                        // looked up from that null text.
                        response.body!!.string()
                    } catch (e: IOException) {
                        AppLogger.logError("Unable to get response string", e)
                        null
                    }
                    val errorInfo = ServiceErrorInfo.fromErrorResponse(text)
                    val error_code: Number? = errorInfo.errorCode
                    if (error_code != null) {
                        AppLogger.logError("Error from DS. 'error_code' = " + error_code + ", text = " + errorInfo.errorText)
                        // 1707 and 1702 keep their own numbers. 2002 is remapped to 1134, the same
                        // code and key that an HTTP 404 gets. Any other service code is rethrown
                        // with its own number and the generic assistance key.
                        when (error_code.toInt()) {
                            1707 -> throw BackEndException(1707, "account.email.unknown_email")
                            1702 -> throw BackEndException(1702, "account.email.token_failed")
                            2002 -> throw BackEndException(1134, "instantiation.email_not_found")
                            else -> throw BackEndException(error_code.toInt(), "instantiation.activation_assistance")
                        }
                    }
                    // This is reached only when the error body carried no error_code. 404 and 400
                    // share the email-not-found key but keep distinct codes.
                    throw when (response.code) {
                        500 -> BackEndException(1131, "instantiation.activation_assistance")
                        502 -> BackEndException(1133, "instantiation.activation_assistance")
                        504 -> BackEndException(1130, "instantiation.activation_assistance")
                        404 -> BackEndException(1134, "instantiation.email_not_found")
                        400 -> BackEndException(1135, "instantiation.email_not_found")
                        else -> BackEndException(1132, "instantiation.activation_assistance")
                    }
                }
                // A successful reply goes on to be parsed. The body is read only there, so it is
                // consumed exactly once.
                return parseResponse(response)
            }

            /**
             * Jackson's parse failures extend IOException, so malformed JSON also falls into the
             * catch below, not only read errors.
             */
            private fun parseResponse(
                    response: Response): DsEmailActivationResponse {
                val emailActivationResponse: DsEmailActivationResponse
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

    /**
     * StepManager implements this type, and its only member is the callback that readSteps reports
     * through.
     */
    interface StepCounter {
        /**
         * Each readSteps call reports through one of these two methods: a count on success, or a
         * message on a failed read or a missing account.
         */
        interface ResultListener {
            fun onValueReady(result: Int)
            fun onValueError(errorMessage: String?)
        }
    }

    /**
     * id is private, so outside the class it is reached only through rowId(). The last three
     * arguments are also handed to the o.ListRow constructor.
     */
    class SyncRow(val title: String,
                  val imgUrl: String,
                  val lastUpdateDate: DateTime,
                  private val id: String,
                  val rowRenderType: RowRenderType,
                  val rowThemeOverride: JsonNode) : o.ListRow(id, rowRenderType, rowThemeOverride) {

        override fun rowId(): String {
            return id
        }

        /**
         * All six fields are compared, so two rows with the same id but different update dates are
         * not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SyncRow) return false
            if (title != other.title) return false
            if (imgUrl != other.imgUrl) return false
            if (lastUpdateDate != other.lastUpdateDate) return false
            if (id != other.id) return false
            if (rowRenderType != other.rowRenderType) return false
            if (rowThemeOverride != other.rowThemeOverride) return false
            return true
        }

        /**
         * This hashes the same six fields in the same order as equals, so equal rows get equal
         * hashes.
         */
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
                return SyncRow(sentRow.title, sentRow.imgUrl, updateDate, sentRow.id, sentRow.rowRenderType, sentRow.rowThemeOverride)
            }
        }
    }

    /**
     * This passes the document and the raw row maps to NavDocRowList, whose element type is a
     * nullable BaseRowInfo.
     */
    class BaseRowInfoList(doc: RenderableNavDoc, rows: List<Map<String, Any>>) : NavDocRowList<BaseRowInfo?>(doc, rows)

    object StepManager : Components.StepCounter {
        @JvmStatic
        val isStepTrackingAvailable: Boolean
            get() = DeviceUtils.isQOrLater()

        @JvmStatic
        fun hasActivityRecognitionPermission(activity: Activity): Boolean {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun requestActivityRecognitionPermission(activity: Activity) {
            // The grant result comes back to the activity's onRequestPermissionsResult under
            // request code 1004, which the caller has to match.
            ActivityCompat.requestPermissions(activity, arrayOf(
                    Manifest.permission.ACTIVITY_RECOGNITION), 1004)
        }

        @JvmStatic
        fun buildFitnessOptions(): FitnessOptions {
            // Step deltas use the builder's single-argument default access, while distance deltas
            // ask for read access explicitly.
            return FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .addDataType(DataType.TYPE_DISTANCE_DELTA,
                            FitnessOptions.ACCESS_READ)
                    .build()
        }

        @JvmStatic
        fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean {
            return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(activity),
                    fitnessOptions)
        }

        @JvmStatic
        fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) {
            // The user's answer comes back through the activity's onActivityResult under request
            // code 1003.
            GoogleSignIn.requestPermissions(activity, 1003,
                    GoogleSignIn.getLastSignedInAccount(activity), fitnessOptions)
        }

        @JvmStatic
        fun subscribe(activity: Activity, type: DataType) {
            // A signed-in account is required. With none, the !! throws before any subscription,
            // unlike readSteps, which reports an error.
            val account = GoogleSignIn.getLastSignedInAccount(activity)!!
            // The outcome is only logged, so callers get no signal that the subscription failed.
            Fitness.getRecordingClient(activity, account).subscribe(type)
                    .addOnCompleteListener { task: Task<Void> ->
                        if (task.isSuccessful) {
                            AppLogger.debug("StepManager - Successfully subscribed to data type: " + type.name)
                        } else {
                            AppLogger.warn("StepManager - " +
                                    "There was a problem subscribing to data type " + type
                                    .name + ": " + task.exception)
                        }
                    }
        }

        /**
         * Reads the step total between the given times (in seconds), asynchronously, and reports
         * it to the callback.
         *
         * The request aggregates the estimated step data source, so Google Fit sums the values
         * across the time span instead of returning them split across datasets.
         */
        fun readSteps(context: Context, startSeconds: Long, endSeconds: Long, callback: Components.StepCounter.ResultListener) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            // Without an account, no request is made and the callback gets an error message
            // instead.
            if (account != null) {
                val request = buildReadRequest(startSeconds, endSeconds)
                Fitness.getHistoryClient(context, account).readData(request)
                        .addOnSuccessListener(OnSuccessListener<DataReadResponse> { dataReadResponse: DataReadResponse ->
                            var steps = 0
                            // Aggregated reads return buckets, and the flat dataSets are used only
                            // when there are none. For a 3600-second range, up to sixty one-minute
                            // buckets are summed into one total.
                            if (dataReadResponse.buckets.size > 0) {
                                for (bucket: Bucket in dataReadResponse.buckets) {
                                    for (dataSet: DataSet in bucket.dataSets) {
                                        steps = sumSteps(dataSet.dataPoints, steps)
                                    }
                                }
                            } else if (dataReadResponse.dataSets.size > 0) {
                                for (dataSet in dataReadResponse.dataSets) {
                                    steps = sumSteps(dataSet.dataPoints, steps)
                                }
                            }
                            // If there are neither buckets nor datasets, this reports 0, not an
                            // error.
                            callback.onValueReady(steps)
                        })
                        .addOnFailureListener { e: Exception -> callback.onValueError(e.message) }
            } else {
                callback.onValueError("GoogleSignInAccount is Null")
                AppLogger.warn("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
            }
        }

        @JvmStatic
        suspend fun readStepsSuspend(startSeconds: Long, endSeconds: Long): Int {
            return suspendCoroutine { continuation ->
                readSteps(AppEnvironment.instance.getApplicationContext() as Context, startSeconds, endSeconds, object : Components.StepCounter.ResultListener {
                    override fun onValueReady(result: Int) {
                        continuation.resume(result)
                    }

                    override fun onValueError(errorMessage: String?) {
                        continuation.resumeWithException(Exception(errorMessage))
                    }
                })
            }
        }

        @JvmStatic
        private fun buildReadRequest(startSeconds: Long, endSeconds: Long): DataReadRequest {
            val builder = DataReadRequest.Builder()
            // Steps are read from the derived "estimated_steps" delta stream of the Google Play
            // services package, not from any single sensor source.
            val used_source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_DERIVED).setStreamName("estimated_steps").setAppPackageName("com.google.android.gms").build()
            // Both bounds are read as seconds, and results are grouped into one-minute buckets
            // that readSteps then adds together.
            return builder.aggregate(used_source, DataType.AGGREGATE_STEP_COUNT_DELTA).bucketByTime(1, TimeUnit.MINUTES).setTimeRange(startSeconds, endSeconds, TimeUnit.SECONDS).build()
        }

        @JvmStatic
        private fun sumSteps(dataPoints: List<DataPoint>, steps: Int): Int {
            // The total is built on the running count passed in, so it carries across every
            // dataset and bucket. For example, a running total of 100 plus points of 40 and 25,
            // along with a 500-step user_input point, returns 165.
            var steps = steps
            for (dataPoint: DataPoint in dataPoints) {
                // manually entered steps are not counted
                if (dataPoint.originalDataSource.streamName != "user_input") {
                    // Each field of the point's data type is added as an int, so every field of
                    // the type is counted.
                    for (field: Field in dataPoint.dataType.fields) {
                        steps += dataPoint.getValue(field).asInt()
                    }
                }
            }
            return steps
        }
    }
}
