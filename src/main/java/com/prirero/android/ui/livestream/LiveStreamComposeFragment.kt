package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.LiveStreamViewModel

/** The live session's screen (arguments nav_doc and [LIVE_STREAM_ID_KEY]): LiveStreamScreenContent over the fragment's LiveStreamViewModel. */
class LiveStreamComposeFragment : Fragment() {

    internal val viewModel: LiveStreamViewModel by createViewModelLazy(
        LiveStreamViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = { LiveStreamViewModel.Factory(this, arguments) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LiveStreamScreenContent(this@LiveStreamComposeFragment)() }
        }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"
    }
}
