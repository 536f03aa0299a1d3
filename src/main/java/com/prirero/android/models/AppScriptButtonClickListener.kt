/*
 * Runs an app-script action when a view is clicked and reports the result through OnResult. If the
 * button has both an action path and params, the listener detaches itself and runs the action as a
 * flow on the application scope. It then converts the first emitted value and reattaches itself.
 * Otherwise it passes appScriptInfo to the executor. Exceptions thrown synchronously inside
 * onClick are logged.
 */
package com.prirero.android.models

import android.text.TextUtils
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator as App
import common.AppLogger as ExceptionLogger
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class AppScriptButtonClickListener(
        private val appScriptInfo: AppScriptInfo? = null,
        private val blockInfo: BlockInfo<*, *>? = null,
        private val appScriptButton: AppScriptButton? = null,
        private val viewHolder: BlockCreator.BlockViewHolder? = null,
        private val listener: OnResult? = null
) : View.OnClickListener {

    /**
     * onSuccess receives the parsed button list, or an empty list when a map result updated the
     * button instead. onError receives the error caught from the flow.
     */
    interface OnResult {
        fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>)
        fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?)
    }

    override fun onClick(v: View) {
        try {
            // The button's own action runs as a flow only when it has both a path and params
            val actionPath = appScriptButton?.action?.path
            val hasActionPath = !TextUtils.isEmpty(actionPath)
            if (hasActionPath && appScriptButton?.action?.params != null) {
                // Clearing the listener ignores repeat taps while the flow runs. The null, error
                // and result paths below each set it back.
                v.setOnClickListener(null)

                App.applicationScope.launch {
                    // firstOrNull takes only the first emitted value and cancels the rest of the
                    // flow.
                    val actions = App.appScriptsExecutor().executeAppScriptFlow<Any>(appScriptButton.action)
                            .catch { error ->
                                listener?.onError(error, viewHolder, blockInfo)
                                v.setOnClickListener(this@AppScriptButtonClickListener)
                            }
                            .firstOrNull()
                    // Null covers both a flow that emits nothing and a caught error, because catch
                    // emits no value. On error, the listener is therefore set twice.
                    if (actions == null) v.setOnClickListener(this@AppScriptButtonClickListener)
                    actions?.let {
                        val jsonToObject = ObjectMapperFactory.getObjectMapper()
                        if (it is List<*>) {
                            // Jackson converts each list element into an AppScriptButton, and the
                            // resulting list is passed as follow-up actions.
                            val actionList = jsonToObject.convertValue(it, object : TypeReference<List<AppScriptButton>>() {})
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, actionList)
                        } else if (it is Map<*, *>) {
                            // A single map result updates the button's label and icon
                            val actionMap = jsonToObject.convertValue(it, object : TypeReference<MutableMap<String, Any>>() {})
                            (actionMap["label"] as? String)?.let { label ->
                                appScriptButton.label = label
                            }
                            (actionMap["icon_url"] as? String)?.let { icon_url ->
                                appScriptButton.iconUrl = icon_url
                            }

                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, emptyList())
                        }

                        // Any non-null result reattaches the listener after 500 ms, including one
                        // that is neither a list nor a map. Taps within that window do nothing.
                        v.postDelayed(
                                Runnable {
                                    v.setOnClickListener(this@AppScriptButtonClickListener)
                                },
                                500
                        )
                    }
                }
            } else if (appScriptInfo != null) {
                // Runs when the path is empty or the params are missing. If appScriptInfo is also
                // null, the click does nothing.
                App.appScriptsExecutor().executeAppScript(appScriptInfo)
            }
        } catch (e: Exception) {
            // Catches only errors thrown before launch returns or from executeAppScript. Failures
            // inside the launched coroutine are not caught here.
            ExceptionLogger.log(e)
        }
    }
}
