/*
 * Wraps one ExoPlayer that plays DASH, HLS or progressive streams and passes its events to a set
 * of PlayerEventListener callbacks. load() picks a media source from the URI's inferred content
 * type, builds a fresh ExoPlayer first if release() ran, and starts a new statistics session. The
 * internal Player.Listener turns first frames, loading changes, ID3 metadata and subtitle tracks
 * into listener calls, and turns play starts and seeks into new sessions. A coroutine in the
 * optional scope reports playback statistics at once and then every 30 seconds while the player is
 * playing, draining a buffering counter each time.
 */
package app

import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.util.Util
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import o.PlayerEventListener
import o.SubtitleTrack
import com.prirero.android.utils.ObjectMapperFactory

internal class VideoPlayer(
    private val context: Context,
    private val scope: CoroutineScope?,
    okHttpClient: OkHttpClient,
) {
    /**
     * Set by release() and read by load(): true means the current player can no longer be used and
     * must be replaced before media is set again.
     */
    private var playerReleased = false
    /**
     * load() replaces this after release(), so any caller holding the old reference keeps a
     * released instance.
     */
    var player = createPlayer(context)

    /**
     * Each callback reaches every member; being a set, the same listener added twice is called
     * once.
     */
    val listeners = mutableSetOf<PlayerEventListener>()
    // ExoPlayer's okhttp extension is not served: the platform HTTP data source reads the streams
    private val httpFactory = DefaultHttpDataSource.Factory()
    /**
     * Wraps httpFactory, so the request properties load() sets on httpFactory apply to the network
     * sources this factory creates.
     */
    private val dataSourceFactory = DefaultDataSource.Factory(
        context,
        httpFactory.setUserAgent(Util.getUserAgent(context, "ExampleApp"))
    )
    /**
     * load() compares against this to decide whether a new media source is needed; reset() clears
     * it so the next load of the same URL rebuilds.
     */
    var currentUrl: String? = null
    var isPrepared = false

    /** The stream the shared player was opened for; cleared by the player screen when it lets the player go. */
    var source: String? = null

    /** Set while a live-session view holds this shared player. */
    var attached = false

    /**
     * Reports only the attached flag; a loaded but detached player counts as not in use.
     */
    fun isInUse(): Boolean = attached

    /** The stream the feed lets play (o.VideoPlayerRepository clears it); refresh() plays it, or pauses the player when cleared. */
    var filterDir: String? = null

    /** Whether lists may start playing their rows (o.ListAutoplayTracker reads it; nothing turns it off yet). */
    var playbackDisabled = false

    fun refresh() {
        // Calls load() with no start position or headers, so an unchanged URL on a live player
        // only resumes.
        filterDir?.let { load(it) } ?: pause()
    }

    /**
     * load() zeroes this, and each statistics report reads and zeroes it with getAndSet(0), so a
     * report covers only the events since the previous one.
     */
    private val bufferingCount: AtomicInteger = AtomicInteger(0)
    /**
     * A new id is made on every load, every start of playing and every seek, and each report
     * carries the id current at sending time.
     */
    private val sessionId: AtomicReference<String> = AtomicReference(UUID.randomUUID().toString())

    /**
     * Builds a default ExoPlayer with one listener that translates its events; this runs at
     * construction and again in load() after release().
     */
    private fun createPlayer(context: Context) = ExoPlayer.Builder(context).build().apply {
        addListener(
            object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    listeners.forEach { it.onRenderedFirstFrame() }
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    super.onIsLoadingChanged(isLoading)
                    listeners.forEach { it.onLoadingChanged(isLoading) }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Every entry into buffering counts once, including the first buffering after
                    // prepare.
                    if (playbackState == Player.STATE_BUFFERING)
                        bufferingCount.incrementAndGet()
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    // Both starting and resuming open a new session and send a report immediately.
                    if (isPlaying) newSession()
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                    // Only seeks open a session; other discontinuities, such as moving to the next
                    // period, keep the current one.
                    if (Player.DISCONTINUITY_REASON_SEEK == reason)
                        newSession()
                }

                override fun onMetadata(metadata: Metadata) {
                    super.onMetadata(metadata)
                    // Each text information frame is parsed as a JSON object; a parse failure
                    // jumps to the empty catch, so any later entries in the same Metadata are
                    // skipped.
                    try {
                        for (x in 0 until metadata.length()) {
                            val entry = metadata.get(x)
                            if (entry is TextInformationFrame) {
                                val json = ObjectMapperFactory.getObjectMapper().readValue(entry.value, object : TypeReference<Map<String, Any>>() {})
                                // Only frames whose tag_id equals this one value reach the
                                // listeners; other JSON payloads are dropped.
                                if ("prirero_metadata" == json["tag_id"]) {
                                    listeners.forEach { it.onMetaData(json) }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)

                    // When playback falls behind the live window, the player jumps to the default
                    // position and re-prepares; any other error gets no recovery here.
                    if (error.cause is BehindLiveWindowException) {
                        this@apply.seekToDefaultPosition()
                        this@apply.prepare()
                    }
                }

                override fun onTracksChanged(tracks: Tracks) {
                    super.onTracksChanged(tracks)

                    // Keeps non-empty text groups whose first format has a label or a language; a
                    // group with neither is left out. Each kept group is identified by its
                    // TrackGroup hashCode, which selectTrack later matches.
                    val subtitles = tracks.groups
                        .filter { group -> C.TRACK_TYPE_TEXT == group.type && 0 < group.length && (group.mediaTrackGroup.getFormat(0).label != null || group.mediaTrackGroup.getFormat(0).language != null) }
                        .map { group ->
                            SubtitleTrack(
                                trackGroupHash = group.mediaTrackGroup.hashCode(),
                                label = group.mediaTrackGroup.getFormat(0).label,
                                lang = group.mediaTrackGroup.getFormat(0).language,
                                selected = group.isSelected,
                            )
                        }
                    // Listeners are called even when the list is empty, so they can clear their
                    // subtitle choices.
                    listeners.forEach { it.onSubtitlesTracksInfoChanged(subtitles) }
                }
            },
        )
    }

    private var debugHelper: DebugTextViewHelper? = null
    private var statsJob: Job? = null

    fun setMuted(muted: Boolean) {
        // Unmuting sets volume 1, not whatever volume was set before muting.
        player.volume = if (muted) 0f else 1f
        listeners.forEach { it.onMutedStateChanged(muted) }
    }

    fun setRepeatOne(repeat: Boolean) {
        player.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun selectTrack(track: SubtitleTrack) {
        // If the tracks changed since the listener reported this hash and no group matches,
        // nothing happens.
        val trackGroup = player.currentTracks.groups.firstOrNull { it.mediaTrackGroup.hashCode() == track.trackGroupHash }
        trackGroup?.let {
            // Forces track 0 of the chosen group; as a per-type override it replaces any earlier
            // text override.
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setOverrideForType(TrackSelectionOverride(trackGroup.mediaTrackGroup, 0))
                .build()
        }
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun play() {
        player.playWhenReady = true
    }

    /**
     * Any dynamic window counts as live, not only one the player marks as live.
     */
    fun isLive(): Boolean = player.isCurrentMediaItemLive || player.isCurrentMediaItemDynamic

    fun reset() {
        currentUrl = null
        release()
    }

    fun release() {
        // Cancelling first stops the statistics coroutine from reading the player after it is
        // released.
        statsJob?.cancel()
        isPrepared = false
        playerReleased = true
        debugHelper?.stop()
        debugHelper = null
        player.release()
    }

    /**
     * Cancels any earlier job so only one chain runs; with a null scope no statistics are sent. If
     * the player is not playing when the check runs, the chain stops until the next load or new
     * session.
     */
    private fun startStatsJob(withoutDelay: Boolean) {
        statsJob?.cancel()
        statsJob = scope?.launch {
            if (!withoutDelay) delay(30_000L)

            if (player.isPlaying) {
                player.videoFormat?.let { videoFormat ->
                    val mimeType =
                        videoFormat.containerMimeType ?: containerMimeTypeOf(player.currentManifest)
                    val manifestUri = manifestBaseUri(player.currentManifest) ?: ""
                    // The last path segment is cut at its first dot, e.g. .../chunklist_720.m3u8
                    // gives chunklist_720; if there is no HLS manifest and so no segment, the
                    // video format id is used.
                    val segmentId = Uri.parse(manifestUri)?.lastPathSegment?.split(".")?.firstOrNull() ?: videoFormat.id
                    var codecs = videoFormat.codecs

                    player.audioFormat?.let {
                        // Joins with a comma, e.g. avc1.64001f and mp4a.40.2 give
                        // avc1.64001f,mp4a.40.2.
                        codecs += ",${it.codecs}"
                    }

                    val resolution = "${videoFormat.width}x${videoFormat.height}"
                    val bufferingEvents = bufferingCount.getAndSet(0)

                    listeners.forEach {
                        it.sendStatistics(
                            sessionId.get(),
                            segmentId,
                            currentUrl,
                            mimeType,
                            codecs,
                            resolution,
                            videoFormat.bitrate,
                            bufferingEvents,
                            player.currentPosition / 1000,
                            manifestUri,
                        )
                    }
                }

                // Reached whenever the player is playing, even without a video format, so reports
                // keep coming every 30 seconds.
                restartStatsJob()
            }
        }
    }

    fun load(
        url: String,
        startPosition: Long? = null,
        headers: Map<String, String>? = null,
    ) {
        // A new session, an immediate report and a zeroed buffering count happen on every load,
        // including a repeat of the same URL.
        sessionId.set(UUID.randomUUID().toString())
        startStatsJob(true)
        bufferingCount.set(0)

        // A repeat load of the current URL on an unreleased player skips media-source creation and
        // only seeks and resumes; otherwise the player is rebuilt first if release() ran, because a
        // released ExoPlayer cannot be reused.
        if (url != currentUrl || playerReleased) {
            if (playerReleased) {
                player = createPlayer(context)
                playerReleased = false
            }

            currentUrl = url
            val uri = Uri.parse(url)

            // Request headers for this stream
            httpFactory.setDefaultRequestProperties(headers ?: emptyMap())

            // The type comes from the URI's path extension: .mpd maps to DASH, .m3u8 to HLS, and
            // anything unrecognised to progressive; other known types throw IllegalStateException.
            var mediaSource = when (val type = Util.inferContentType(uri, null)) {
                C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                else -> error("Unsupported type: $type")
            }

            val playerInstance = player
            startPosition?.let { playerInstance.seekTo(it) }
            // Set before prepare so playback starts as soon as the source is ready.
            playerInstance.playWhenReady = true
            playerInstance.setMediaSource(mediaSource)
            playerInstance.prepare()
        } else {
            // Same URL on a live player: no new source or prepare, only an optional seek and
            // resume.
            player.let {
                startPosition?.let { sp -> it.seekTo(sp) }
                it.playWhenReady = true
            }
        }
    }

    private fun restartStatsJob() = startStatsJob(false)

    private fun newSession() {
        sessionId.set(UUID.randomUUID().toString())
        startStatsJob(true)
    }

    /**
     * Returns the container MIME type of the multivariant variant whose URL equals the media
     * playlist's base URI, or null for non-HLS manifests or when no variant matches.
     */
    private fun containerMimeTypeOf(manifest: Any?): String? {
        if (manifest !is HlsManifest) return null

        val baseUri = manifest.mediaPlaylist.baseUri
        val mediaUri = Uri.parse(baseUri)

        return manifest.multivariantPlaylist.variants.firstOrNull {
            mediaUri == it.url
        }?.format?.containerMimeType
    }

    private fun manifestBaseUri(manifest: Any?): String? = if (manifest is HlsManifest) manifest.mediaPlaylist.baseUri else null

    companion object {
        @JvmStatic
        fun isStreamUrl(url: String?): Boolean =
            url?.let {
                Uri.parse(url).path?.let { path ->
                    path.endsWith(".mpd") || path.endsWith(".m3u8") || path.endsWith(".mp4")
                }
            } ?: false
    }
}
