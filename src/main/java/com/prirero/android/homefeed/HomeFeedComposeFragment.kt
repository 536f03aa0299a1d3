package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc

/** The home feed ("blocks_list_nav" drawn with Compose): a ComposeView hosting the blocks list of the doc's data source. */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /** The state the list's pieces share: the search text, the "write a post" script and whether posting is enabled. */
    class BlocksListStateHolder(val appScriptInfo: AppScriptInfo?, val enabled: Boolean) {
        val searchQuery: MutableState<String> = mutableStateOf("")

        fun setSearch(text: String) {
            searchQuery.value = text
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { HomeFeedLoading() }
        }

    /** Shown while the feed's blocks load (homefeed/BlocksListScaffold draws the list once it is in the build). */
    @Composable
    fun HomeFeedLoading() {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    companion object {
        /** Whether the collapsing toolbar is collapsed (the state behind "expanded"). */
        @JvmStatic
        fun toolbarCollapsed(expanded: MutableState<Boolean>): Boolean = expanded.value

        /** The tint the toolbar's icons take now. */
        @JvmStatic
        fun toolbarTintFor(searchFlag: MutableState<Color>): Color = searchFlag.value

        @JvmStatic
        fun updateToolbarFlag(flag: MutableState<Boolean>, value: Boolean) {
            flag.value = value
        }
    }
}
