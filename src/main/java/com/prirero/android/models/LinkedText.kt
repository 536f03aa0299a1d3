/*
 * Describes a run of labelled text read from JSON, with metadata, a start index and an icon URL,
 * and makes that text tappable inside a Spannable. applyStyle places a bold span and a
 * LinkedTextSpan over label.length characters from a given index. A tap runs the attached
 * AppScriptInfo through the app scripts executor, with the label added under "text". equals and
 * hashCode compare all four fields.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import common.ServiceLocator as AppSession
import common.AppLogger as ErrorReporter

data class LinkedText @JvmOverloads constructor(
        @param:JsonProperty("text") var label: String = "",
        @param:JsonProperty("metadata") var metadata: Any?,
        @param:JsonProperty("index") var startIndex: Int = 0,
        @param:JsonProperty("icon_url") var iconUrl: String = ""
,): Serializable {

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {

        /**
         * While this stays null, a tap does nothing.
         */
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            val action = action
            if (action != null) {
                try {
                    // The label goes into a copied map that is then set back on the action, so the
                    // shared AppScriptInfo keeps the "text" key, and each tap overwrites it.
                    val params = action.cloneParams()
                    params["text"] = linkedText.label
                    action.params = params

                    AppSession.appScriptsExecutor().executeAppScript(action)
                } catch (e: IOException) {
                    // Only IOException is caught and reported here; any other exception passes to
                    // the caller.
                    ErrorReporter.report(e)
                }

            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link styling that super applies but removes the underline.
            ds.isUnderlineText = false
        }
    }

    /**
     * The span range uses the startIndex argument, not the field: index 4 with label "Bob" covers
     * 4 to 7, and the exclusive flags keep text typed at either edge out of the spans.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val clickableSpan = LinkedTextSpan(this)
        clickableSpan.action = action

        targetSpannable.setSpan(clickableSpan, startIndex,
                startIndex + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(boldSpan, startIndex,
                startIndex + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as LinkedText?
        return startIndex == that!!.startIndex && iconUrl == that.iconUrl && label == that.label && metadata == that.metadata
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf(startIndex, iconUrl, label, metadata))
    }

    /**
     * iconUrl and label are wrapped in single quotes; metadata is printed through its own
     * toString.
     */
    override fun toString(): String {
        return "LinkedText{" +
                "iconUrl='" + iconUrl + '\''.toString() +
                ", label='" + label + '\''.toString() +
                ", metadata=" + metadata +
                ", startIndex=" +
                startIndex +
                '}'
    }

    companion object {
        private const val serialVersionUID: Long = 5677583653529076755L
    }
}
