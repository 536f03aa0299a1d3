package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import menu.SpotManRow
import menu.SpotManRows
import org.joda.time.DateTime

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    private var cacheKeys: Pair<String, String> = Pair("", "")
    private lateinit var navDocUpdateReceiver: BroadcastReceiver

    override fun onDestroy() {
        super.onDestroy()
        // navDocUpdateReceiver is lateinit, so it must be assigned before onDestroy or this line
        // throws.
        broadcastManager.unregisterReceiver(navDocUpdateReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            val newKey = DateTime.now()
            // Rolls the key pair: the previous current key moves to first and a new one built from
            // the time becomes second. For example, ("", "AVATAR_t1") becomes ("AVATAR_t1",
            // "AVATAR_t2") on the next view creation.
            cacheKeys = cacheKeys.second to "AVATAR_$newKey"
            // The cast below throws unless the nav node is a JSON object.
            val nav = themeHelper.navigation.getNav(navDoc)
            // the new-profile row navigates like the profile row
            (nav as ObjectNode).apply {
                set<JsonNode>("profile_new_row_nav", get("profilerow_nav"))
            }
            // Ties the composition's lifetime to the view's window attachment or pool release, so
            // it does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                SpotManMenu(nav)
            }
        }
    }

    @Composable
    fun CenteredProgressIndicator() {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Color(Int) reads the value as packed ARGB.
            val progressColor: Int = Themer.getProgressColor()
            CircularProgressIndicator(color = Color(progressColor))
        }
    }

    @Composable
    fun SpotManList(rows: List<SpotManRow>, listState: LazyListState) {
        LazyColumn(
            modifier = Modifier.testTag("SpotMan Menu Content"),
            state = listState
        ) {
            // Every row here is rendered with unseen set to false.
            items(rows) { item ->
                toComposable(item, false)
            }
        }
    }

    @Composable
    fun toComposable(item: SpotManRow, unseen: Boolean) {
        when (item) {
            is SpotManRows.Header -> SpotManHeaderRow(item)
            is SpotManRows.Item -> SpotManItemRow(item, unseen)
            is SpotManRows.NewProfile -> SpotManNewProfileRow(item)
            is SpotManRows.Sync -> SyncRow(item, unseen)
        }
    }
}
