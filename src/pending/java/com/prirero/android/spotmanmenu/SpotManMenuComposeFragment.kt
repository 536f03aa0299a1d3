package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.activityViewModels
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLog
import common.DocumentStore
import common.SpotManMenuViewModel
import kotlin.Lazy
import kotlin.Pair
import kotlin.math.sign
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    private var cacheKeys: Pair<String, String> = Pair("", "")

    private val viewModelDelegate: Lazy<SpotManMenuViewModel> = activityViewModels()
    private fun getViewModel(): SpotManMenuViewModel {
        val lazyViewModel = viewModelDelegate
        return lazyViewModel.value
    }

    private val fmt: DateTimeFormatter = DateTimeFormat.forPattern("")

    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadWithCurrentNavDoc()
        }
    }

    private fun reloadWithCurrentNavDoc() {
        val allElements = DocumentStore.Companion.getInstance().getDocuments()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // decodes the key of the document to reload
        val decoded = arrayOfNulls<Any>(1)
        decodeString(
            (globalActionKeyTimeout.sign - 1).toChar(),
            charArrayOf(),
            charArrayOf(),
            View.MeasureSpec.getMode(0) - 676438998,
            charArrayOf(),
            decoded
        )
        val bundle1 = allElements[(decoded[0] as String).intern()]
        bundle1?.let {
            try {
                val doc = ObjectMapperFactory.getMapper().convertValue(it, EnumNavDoc::class.java)
                getViewModel().updateNavDoc(doc, true)
                _navDoc = doc
            } catch (e: Exception) {
                AppLog.log("Exception mapping new navdoc")
            }
        }
    }

    override fun onReloadTriggered() {
        super.onReloadTriggered()
        reloadWithCurrentNavDoc()
    }
}
