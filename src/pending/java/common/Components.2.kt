package common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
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
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.tasks.BackEndTask.BackEndException
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Response
import org.joda.time.DateTime


/** The rest of common.Components (Google Fit step counting): waits in src/pending/java, its Play Services Fitness library is not in the build. */
class Components internal constructor() {
    object StepManager : Components.StepCounter {
        @JvmStatic
        val isStepTrackingAvailable: Boolean
            get() = userActionTracker.hasUserActionPermission()

        @JvmStatic
        fun hasActivityRecognitionPermission(activity: Activity): Boolean {
            return ColorResolver.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun requestActivityRecognitionPermission(activity: Activity) {
            // Request code 1004 identifies this result in the activity's permission callback;
            // fitness permissions use 1003.
            PermissionRequester.requestPermissions(activity, arrayOf(
                    Manifest.permission.ACTIVITY_RECOGNITION), 1004)
        }

        @JvmStatic
        fun buildFitnessOptions(): FitnessOptions {
            // Step deltas are requested with the builder's default access, and distance deltas
            // explicitly as read-only.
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
            GoogleSignIn.requestPermissions(activity, 1003,
                    GoogleSignIn.getLastSignedInAccount(activity), fitnessOptions)
        }

        @JvmStatic
        fun subscribe(activity: Activity, type: DataType) {
            // Fails with a NullPointerException if nobody is signed in; subscribing is only
            // meaningful after the fitness permissions have been granted.
            val account = GoogleSignIn.getLastSignedInAccount(activity)!!
            Fitness.getRecordingClient(activity, account).subscribe(type)
                    .addOnCompleteListener { task: Task<Void> ->
                        if (task.isSuccessful) {
                            messageLogger.debug("StepManager - Successfully subscribed to data type: " + type.name)
                        } else {
                            messageLogger.warn("StepManager - " +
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
            if (account != null) {
                val request = buildReadRequest(startSeconds, endSeconds)
                Fitness.getHistoryClient(context, account).readData(request)
                        .addOnSuccessListener(OnSuccessListener<DataReadResponse> { dataReadResponse: DataReadResponse ->
                            var steps = 0
                            // Aggregated reads return their data in buckets; the plain dataSets
                            // branch covers a response without buckets. If both are empty the
                            // callback gets 0, not an error.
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
                            callback.onValueReady(steps)
                        })
                        .addOnFailureListener { e: Exception -> callback.onValueError(e.message) }
            } else {
                // With no signed-in account the read is never started, and the callback receives
                // the error right away on the calling thread.
                callback.onValueError("GoogleSignInAccount is Null")
                messageLogger.warn("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
            }
        }

        @JvmStatic
        suspend fun readStepsSuspend(startSeconds: Long, endSeconds: Long): Int {
            // Exactly one of the two listener methods is called per read, so the continuation is
            // resumed only once. Errors surface as a plain Exception holding the listener's
            // message.
            return suspendCoroutine { continuation ->
                readSteps(AppEnvironment.app.getContext() as Context, startSeconds, endSeconds, object : Components.StepCounter.ResultListener {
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
            // The source is the derived estimated_steps stream published by Google Play services,
            // so the total matches the platform's own step estimate rather than any single
            // recording app.
            val used_source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_DERIVED).setStreamName("estimated_steps").setAppPackageName("com.google.android.gms").build()
            // The range is given in seconds and split into one-minute buckets, so a one-hour range
            // yields up to 60 buckets, all summed into a single total.
            return builder.aggregate(used_source, DataType.AGGREGATE_STEP_COUNT_DELTA).bucketByTime(1, TimeUnit.MINUTES).setTimeRange(startSeconds, endSeconds, TimeUnit.SECONDS).build()
        }

        @JvmStatic
        private fun sumSteps(dataPoints: List<DataPoint>, steps: Int): Int {
            var steps = steps
            for (dataPoint: DataPoint in dataPoints) {
                // manually entered steps are not counted
                if (dataPoint.originalDataSource.streamName != "user_input") {
                    // Every field of the point is added; for the step-count data types this means
                    // the step count is the value summed, using an int accumulator.
                    for (field: Field in dataPoint.dataType.fields) {
                        steps += dataPoint.getValue(field).asInt()
                    }
                }
            }
            return steps
        }
    }
}
