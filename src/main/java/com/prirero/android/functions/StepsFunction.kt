package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import common.AppServices
import app.AppContextHolder as ContextHolder
import common.Components.StepManager
import common.ErrorLogger
import common.FetchHelper.StepsCallback
import common.FitnessHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Obtains the steps count between particular dates from Google Fit.
 *
 * As a result the app script given by [CALLBACK_PARAM] is executed with the number of steps and dates range argument values.
 * * **steps** - Number, the number of steps
 * * **from** - Number, dates range start time
 * * **to** - Number, dates range end time
 *
 * When a [LIST_PARAM] of dates ranges is given, the results of all ranges are reported at once.
 */
class StepsFunction(
    private val scope: CoroutineScope = AppServices.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PrireRoFunction() {

    companion object {
        const val FROM_PARAM = "from"
        const val TO_PARAM = "to"
        const val STEPS_PARAM = "steps"
        const val CALLBACK_PARAM = "callback"
        const val LIST_PARAM = "list"
    }

    override fun execute(fragment: Fragment) {
        // Sign-in and permission requests only run when there is an activity. The fetch below
        // still runs even if it is missing or a request is pending.
        fragment.activity?.let {
            if (StepManager.isStepTrackingAvailable && !StepManager.hasActivityRecognitionPermission(it)) {
                StepManager.requestActivityRecognitionPermission(it)
            } else {
                val measure = StepManager.buildFitnessOptions()
                if (!StepManager.hasFitnessPermissions(it, measure)) {
                    StepManager.requestFitnessPermissions(it, measure)
                }
            }
        }

        // The safe casts accept only Int values. Any other number type becomes null, and then the
        // call is skipped.
        val from = parameters?.get(FROM_PARAM) as? Int
        val to = parameters?.get(TO_PARAM) as? Int
        val callback = parameters?.get(CALLBACK_PARAM) as? String
        val list = parameters?.get(LIST_PARAM) as? List<Map<String, Any>>
        if (list != null) {
            scope.launch(dispatcher) {
                // Ranges missing either bound are dropped. Every valid range is fetched at the
                // same time on the given dispatcher.
                val deferred = list.mapNotNull { element ->
                    val singleStartTimeParam = element[FROM_PARAM] as? Int
                    val singleToParam = element[TO_PARAM] as? Int
                    if (singleStartTimeParam == null || singleToParam == null) return@mapNotNull null
                    async {
                        FitnessHelper.fetchSteps(singleStartTimeParam.toLong(), singleToParam.toLong())
                    }
                }
                // A range whose fetch throws is logged and left out. The batch can then be shorter
                // than the list and no longer matches it one-to-one.
                val result = deferred.mapNotNull {
                    try {
                        it.await()
                    } catch (exception: Exception) {
                        ErrorLogger.logException(exception)
                        null
                    }
                }

                // Only the first element's callback is used for the whole batch. If it has none,
                // the path is an empty string. An empty list also gives an empty path.
                val singleCallback: String = list.firstOrNull()?.get(CALLBACK_PARAM) as? String ?: ""
                reportStepsBatch(singleCallback, result)
            }
        } else if (from != null && to != null && callback != null) {
            collectNumberOfSteps(from.toLong(), to.toLong(), callback)
        }
    }

    private fun collectNumberOfSteps(startTime: Long, endTime: Long, appScriptPath: String) {
        // The answer arrives asynchronously. On error it is only logged, so the app script is
        // never called.
        StepManager.readSteps(ContextHolder.context(), startTime, endTime, object : StepsCallback() {
            override fun onValueReady(result: Int) {
                reportSteps(result, startTime, endTime, appScriptPath)
            }

            override fun onValueError(errorMessage: String?) {
                errorMessage?.let { ErrorLogger.logError(it) }
            }
        })
    }

    private fun reportSteps(numOfSteps: Int, startTime: Long, endTime: Long, appScriptPath: String) {
        // Reports the steps together with the range that was asked for, so the script can tell
        // which range it belongs to.
        val data = mapOf<String, Any>(
            STEPS_PARAM to numOfSteps,
            FROM_PARAM to startTime,
            TO_PARAM to endTime
        )
        AppServices.appScriptsExecutor().executeAppScript(AppScriptInfo(appScriptPath, data))
    }

    private fun reportStepsBatch(appScriptPath: String, results: List<Map<String, Any>>) {
        AppServices.appScriptsExecutor().executeAppScript(
            AppScriptInfo(appScriptPath, listParams = results),
            errorCallback = { ErrorLogger.logException(it) }
        )
    }
}
