/*
 * Keeps the three merged load states of a paged list in step with the states reported by the
 * source and, when present, by a remote mediator. It also hosts a Compose feed image. Callers
 * report each single-direction change through set. Set stores the change in the source or mediator
 * LoadStates and then recomputes refresh, prepend and append through mergeState. Snapshot packs
 * the five values into a CombinedLoadStates, and restore loads such a value back without merging.
 * The file-level idleStates is the starting point for the source states and the fallback when no
 * mediator states exist yet.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import coil.compose.AsyncImagePainter
import coil.compose.rememberImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.size.Scale
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper

// Tracks merged paging load states from the source and an optional remote mediator
class PagingStateHolder {

    companion object {
        // Feed image; a click plays the video if there is one, else opens the image fullscreen
        @JvmStatic
        @Composable
        fun FeedMediaImage(
            imageUrl: String,
            videoUrl: String?,
            videoTitle: String?,
            aspectRatio: Float?,
            showPlayButton: Boolean = false
        ) {
            // Keyed on imageUrl, so a new URL gets a fresh attempt. The error listener flips it to
            // false, which removes both the image and the play icon from composition.
            var hasImage by remember(imageUrl) { mutableStateOf(true) }
            val resolvedUrl = resolveImageUrl(imageUrl, false)
            val imageLoader = LocalContext.current.imageLoader
            val painter = rememberImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(resolvedUrl)
                    .scale(Scale.FILL)
                    .size(Size.ORIGINAL)
                    .listener(onError = { _, _ -> hasImage = false })
                    .build(),
                imageLoader
            )
            val view = LocalView.current
            // Stays 1f until the painter reaches Success. After that it is width over height, so
            // an 800x400 image gives 2f.
            val imageRatio by derivedStateOf {
                val state = painter.state as? AsyncImagePainter.State.Success
                if (state == null) {
                    1f
                } else {
                    state.painter.intrinsicSize.width / state.painter.intrinsicSize.height
                }
            }
            if (hasImage) {
                val modifier = Modifier
                    .clickable {
                        // Without a PrireRoActivity the click does nothing.
                        val activity: PrireRoActivity? = ActivityLookup.prireRoActivityOf(view.context)
                        if (activity != null) {
                            if (!videoUrl.isNullOrEmpty()) {
                                FeedHelper.openPlayer(activity, videoTitle, videoUrl)
                            } else {
                                // The request's data is resolvedUrl, so the fullscreen screen
                                // receives the resolved address rather than the raw imageUrl.
                                val data = painter.request.data.toString()
                                Navigation.findNavController(view).navigate(
                                    R.id.to_fragment_fullscreen_image,
                                    FullscreenImageFragment.fullscreenArgs(data), null, null
                                )
                            }
                        }
                    }
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                // A video always forces 16:9. Otherwise only a landscape image's own ratio wins:
                // an 800x400 image gives 2f and that is used. A 400x800 image gives 0.5f, which
                // fails the check and falls through to aspectRatio or 1f. Before loading finishes
                // imageRatio is 1f, so the caller's aspectRatio applies.
                val ratio = when {
                    !videoUrl.isNullOrEmpty() -> 16f / 9f
                    imageRatio > 1f -> imageRatio
                    aspectRatio != null -> aspectRatio
                    else -> 1f
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = modifier.aspectRatio(ratio),
                    contentScale = ContentScale.Crop
                )
                if (showPlayButton && !videoUrl.isNullOrEmpty()) {
                    // Drawn after the image and has no click handler of its own. It appears only
                    // when the flag is set and videoUrl is non-empty.
                    Icon(
                        painter = painterResource(R.drawable.ic_play),
                        contentDescription = "Play full screen video",
                        modifier = Modifier
                            .size(56.dp)
                            .background(Color(0x61000000), CircleShape),
                        tint = Color.White
                    )
                }
            }
        }
    }

    /**
     * These are the merged per-direction states that snapshot reports. Only restore and
     * updateStates write them.
     */
    private var refreshState: LoadState
    private var prependState: LoadState
    /**
     * Holds the latest states reported by the source. mediatorStates stays null until a mediator
     * reports or restore supplies one. While it is null, mergeState passes the source states
     * straight through.
     */
    var stableStates: LoadStates
    var mediatorStates: LoadStates? = null

    /**
     * Runs before appendState's initializer below, so all three merged states begin as
     * NotLoading(false).
     */
    init {
        prependState = LoadState.NotLoading(false)
        refreshState = LoadState.NotLoading(false)
        stableStates = idleStates
    }

    private var appendState: LoadState = LoadState.NotLoading(false)

    /**
     * Replaces all five values exactly as given, with no merging, so a later set starts from these
     * values.
     */
    fun restore(states: CombinedLoadStates) {
        refreshState = states.refresh
        prependState = states.prepend
        appendState = states.append
        stableStates = states.source
        mediatorStates = states.mediator
    }

    /**
     * Returns true when the targeted LoadStates changed. The merged states are recomputed on every
     * call, even when nothing changed. While mediatorStates is still null, a mediator update is
     * compared against null, so it reports a change even if the result equals idleStates.
     */
    fun set(type: LoadType, fromMediator: Boolean, newState: LoadState): Boolean {
        val unchanged = if (fromMediator) {
            val states = mediatorStates ?: idleStates
            val newStates = states.update(type, newState)
            val unchanged = newStates == mediatorStates
            mediatorStates = newStates
            unchanged
        } else {
            val newStates = stableStates.update(type, newState)
            val unchanged = newStates == stableStates
            stableStates = newStates

            unchanged
        }
        updateStates()
        return !unchanged
    }

    fun snapshot(): CombinedLoadStates {
        return CombinedLoadStates(refreshState, prependState, appendState, stableStates, mediatorStates)
    }

    /**
     * Each direction is merged against the source's refresh state. That means a source refresh in
     * progress decides whether an earlier prepend or append error is kept.
     */
    fun updateStates() {
        refreshState = mergeState(
            refreshState, stableStates.refresh, stableStates.refresh,
            mediatorStates?.refresh
        )
        prependState = mergeState(
            prependState, stableStates.refresh, stableStates.prepend,
            mediatorStates?.prepend
        )
        appendState = mergeState(
            appendState, stableStates.refresh, stableStates.append,
            mediatorStates?.append
        )
    }

    // Takes the mediator's state, unless the previous state is an error the mediator doesn't clear
    private fun mergeState(
        previous: LoadState, refreshState: LoadState,
        newState: LoadState, mediatorState: LoadState?
    ): LoadState {
        return if (mediatorState == null) {
            newState
        } else {
            // Example: previous is Error, the mediator is NotLoading and the source refresh is
            // Loading, so wasIdle is false and the Error stays. If the mediator reports a new
            // Error, wasIdle is also false and the earlier Error object is kept. Whenever a
            // mediator state exists, newState is not read.
            val wasIdle = (refreshState is LoadState.NotLoading && mediatorState is LoadState.NotLoading) ||
                mediatorState is LoadState.Loading
            if (previous is LoadState.Error && !wasIdle) previous else mediatorState
        }
    }
}

/** Nothing loading on any side (paging's internal LoadStates.IDLE). */
private val idleStates = LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))

/** These states with [newState] for [type] (what paging's internal modifyState does). */
private fun LoadStates.update(type: LoadType, newState: LoadState): LoadStates = when (type) {
    // copy keeps the other two directions, so each call changes exactly one of them.
    LoadType.REFRESH -> copy(refresh = newState)
    LoadType.PREPEND -> copy(prepend = newState)
    LoadType.APPEND -> copy(append = newState)
}
