/*
 * Shows LiveStreamScreenContent in a ComposeView that is given this fragment itself. The view
 * model is created lazily through createViewModelLazy, with a factory built from this fragment and
 * its arguments. In onCreate, a LiveSessionFlow over PictureInPictureManager.events is collected
 * in lifecycleScope, with PipCloseRequestHandler handling each item. collectResources leaves the
 * screen by popping the navigation back stack.
 */
package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.LiveStreamViewModel
import com.prirero.android.di.PictureInPictureManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.LiveSessionFlow
import o.PipCloseRequestHandler
import o.ResourceEventDelegate

/** The live session's screen (arguments nav_doc and [LIVE_STREAM_ID_KEY]): LiveStreamScreenContent over the fragment's LiveStreamViewModel. */
class LiveStreamComposeFragment : Fragment(), ResourceEventDelegate {

    /**
     * Created on first access. The factory receives this fragment and its arguments at that
     * moment, which may be null.
     */
    internal val viewModel: LiveStreamViewModel by createViewModelLazy(
        LiveStreamViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = { LiveStreamViewModel.Factory(this, arguments) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached from a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LiveStreamScreenContent(this@LiveStreamComposeFragment)() }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The collection runs in lifecycleScope, so it lasts for the whole fragment lifetime
        // rather than just its view.
        super.onCreate(savedInstanceState)
        // A request to close the live session (a video call starting) leaves this screen.
        LiveSessionFlow(PictureInPictureManager.events).onEach(PipCloseRequestHandler(this)).launchIn(lifecycleScope)
    }

    override fun collectResources() {
        // findNavController throws if this fragment is not inside a NavHostFragment.
        NavHostFragment.findNavController(this).popBackStack()
    }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"
    }
}
