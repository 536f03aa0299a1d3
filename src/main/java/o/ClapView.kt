/*
 * Shows a clap button that counts taps, queues them for upload and animates rising clap icons
 * whenever the known total grows. Totals arrive from stream metadata via MetadataListener, from
 * socket signals via handleSignal and from ClapCountFetcher. The first two go through
 * setClapTotal, which only ever raises the count. Taps build up in pendingClaps, and each cycle of
 * startPolling hands them to flushClaps. On a thread with a looper, a handler-based throttle
 * allows 20 taps per window and re-enables the button a minute after that window's first tap.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.room.RoomDatabase

import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.button.MaterialButton
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.animation.ObjectAnimator
import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.view.ViewCompat as ViewIdGenerator

class ClapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * 30 dp in pixels, using the system display density rather than the context's, for example 90
     * px at density 3.0.
     */
    private val iconSize = (30 * Resources.getSystem().displayMetrics.density).toInt()
    /**
     * It is inflated with no parent, so layout params from the XML root are dropped, and init sets
     * them.
     */
    private val clapButton: MaterialButton = LayoutInflater.from(context).inflate(
        R.layout.clap_button,
        null,
        false
    ) as MaterialButton

    /**
     * Highest total seen so far; animateClaps also reads it to choose each icon's column.
     */
    internal val clapCount = AtomicInteger(0)
    /**
     * Icon animations that have started and not yet ended, kept by ClapAnimatorListener. At 18,
     * further icons are skipped.
     */
    private val activeAnimations = AtomicInteger(0)
    /**
     * Taps left in the current throttle window, reset to 20 when the window's delayed task runs.
     */
    private val remainingClaps = AtomicInteger(20)
    /**
     * Taps not yet sent; flushClaps takes and zeroes them in one atomic step.
     */
    private val pendingClaps = AtomicInteger(0)

    var reactionsId: String? = null
    /**
     * Read and cleared by the next polling cycle, which then runs one ClapCountFetcher.
     */
    var hasPendingFetch: Boolean = false
    /**
     * Non-null while a throttle window is open; the window's own delayed task sets it back to
     * null.
     */
    var throttleHandler: Handler? = null
    /**
     * Holds the job of the latest cycle only, because each cycle launches a fresh job.
     */
    var pollJob: Job? = null

    init {
        val buttonSize = (48 * Resources.getSystem().displayMetrics.density).toInt()

        clapButton.id = ViewIdGenerator.generateViewId()
        clapButton.layoutParams = LayoutParams(
            buttonSize,
            buttonSize,
            Gravity.BOTTOM or Gravity.END
        )
        // The first matching state wins, so an enabled button takes the first color and the empty
        // set catches every disabled state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )
        val colors = intArrayOf(
            ColorResolver.getColor(context, R.color.stream_thumbs_up_enabled_color),
            ColorResolver.getColor(context, R.color.stream_thumbs_up_disabled_color)
        )
        clapButton.backgroundTintList = ColorStateList(states, colors)
        this.addView(clapButton)

        clapButton.setOnClickListener { onClapClicked() }
    }

    /**
     * Keeps the button in step with the frame; animateClaps checks only the frame's visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        clapButton.visibility = visibility
    }

    /**
     * Only raises the total. From 10, a value of 13 animates 3 icons and stores 13, while 8 or 10
     * does nothing. animateClaps runs before the set, so it still sees the old count as its
     * starting column.
     */
    private fun setClapTotal(count: Int) {
        if (count > clapCount.get()) {
            val increase = count - clapCount.get()
            animateClaps(increase)
            clapCount.set(count)
        }
    }

    private fun animateClaps(count: Int) {
        // While hidden, no icons are drawn, but the caller still stores the new total.
        if (visibility != VISIBLE) return

        var iconTurn = clapCount.get()
        for (i in 0..(count - 1)) {
            if (activeAnimations.get() >= 18) continue // don't bother animating too much

            val fMax = this.measuredWidth

            val icon = ImageView(context)
            icon.id = ViewIdGenerator.generateViewId()
            this.addView(icon)
            icon.setImageResource(R.drawable.ic_clap)
            icon.layoutParams = LayoutParams(iconSize, iconSize)
            val fInc = fMax / 3
            val marginRight = (clapButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
            // iconTurn cycles through 0, 1 and 2, stepping icons leftward across thirds of the
            // width. With width 300, margin 0 and icon 90, the x values are 245, 145 and 45.
            icon.x = (fMax - marginRight - fInc * (iconTurn++ % 3 + 1) + iconSize / 2).toFloat()
            val marginBottom = (clapButton.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
            // The icon starts one icon height, plus the bottom margin, above the button's top.
            icon.y = clapButton.y - iconSize - marginBottom

            // Zero scale keeps the icon invisible until animateIn grows it.
            icon.scaleX = 0F
            icon.scaleY = 0F

            val animateIn = AnimatorSet()
            animateIn.playTogether(
                ObjectAnimator.ofFloat(
                    icon, View.SCALE_X,
                    0.0F,
                    1.25F
                ),
                ObjectAnimator.ofFloat(
                    icon, View.SCALE_Y,
                    0.0F,
                    1.25F
                )
            )
            animateIn.duration = 250

            // Settles the 1.25 overshoot back to normal size.
            val denounce = AnimatorSet()
            denounce.playTogether(
                ObjectAnimator.ofFloat(
                    icon, View.SCALE_X,
                    1.25F,
                    1.0F
                ),
                ObjectAnimator.ofFloat(
                    icon, View.SCALE_Y,
                    1.25F,
                    1.0F
                )
            )
            denounce.duration = 50

            // Over 1.2 s the icon floats to the frame's top while it shrinks and fades.
            val animateOut = AnimatorSet()
            animateOut.playTogether(
                ObjectAnimator.ofFloat(
                    icon, View.SCALE_X,
                    1.0F,
                    0.0F
                ),
                ObjectAnimator.ofFloat(
                    icon, View.SCALE_Y,
                    1.0F,
                    0.0F
                ),
                ObjectAnimator.ofFloat(
                    icon, View.Y,
                    icon.y,
                    0.0F
                ),
                ObjectAnimator.ofFloat(
                    icon, View.ALPHA,
                    1.0F,
                    0.0F
                )
            )
            animateOut.duration = 1200

            val animation = AnimatorSet()
            // Each icon's run takes 250 + 50 + 1200 = 1500 ms after its start delay.
            animation.playSequentially(animateIn, denounce, animateOut)
            // Icons are staggered, so a jump of 3 starts them at 0, 300 and 600 ms.
            animation.startDelay = i * 300L
            animation.addListener(ClapAnimatorListener(this, icon))
            animation.start()
        }
    }

    /**
     * Counts running animations and removes its icon from the frame once that icon's sequence
     * ends.
     */
    private class ClapAnimatorListener(private val view: ClapView, private val icon: ImageView) :
        AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.activeAnimations.incrementAndGet()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            icon.visibility = View.GONE
            view.removeView(icon)
            view.activeAnimations.decrementAndGet()
        }
    }

    /**
     * With no id, it returns without touching the counter, so taps stay queued. getAndSet means
     * taps made during the call go to the next flush.
     */
    internal suspend fun flushClaps() {
        val reactionsId = reactionsId ?: return
        if (pendingClaps.get() == 0) {
            return
        }

        val repository = ServiceLocator.reactionsRepository()
        val pending = pendingClaps.getAndSet(0)
        // the flush call is a suspend block run on the repository's dispatcher
        withContext(
            repository.dispatcher,
            ClapFlushCall(
                null,
                pending,
                repository,
                reactionsId
            ) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * Each cycle runs any due fetch, waits 10 s, flushes, then calls startPolling again. That
     * launches a new job on appScope, which is not a child of the current one, and overwrites
     * pollJob.
     */
    fun startPolling() {
        pollJob = ServiceLocator.appScope.launch {
            // A count fetch that is due runs first (o/ClapCountFetcher).
            if (hasPendingFetch) { hasPendingFetch = false; ClapCountFetcher(this@ClapView).run() }
            delay(10000)
            ClapFlushCoroutine(this@ClapView).run()
            startPolling()
        }
    }

    /**
     * Called from the button's click listener.
     */
    internal fun onClapClicked() {
        if (throttleHandler == null) {
            // On a thread without a looper, no window opens, so no timer resets the tap allowance.
            val named = Looper.myLooper()
            if (named == null) {
                throttleHandler = null
            } else {
                throttleHandler = Handler(named).apply {
                    // The window closes 60 s after its first tap, restoring 20 taps and the
                    // button.
                    postDelayed(
                        {
                            throttleHandler = null
                            remainingClaps.set(20)
                            clapButton.isEnabled = true
                        },
                        60 * 1000L
                    )
                }
            }
        }

        // Queued before the total changes, so the next flush sends this tap.
        pendingClaps.incrementAndGet()
        // A local tap animates one icon at once, for example taking the total from 10 to 11.
        setClapTotal(clapCount.get() + 1)

        val decrementAfter = remainingClaps.decrementAndGet()
        // The 20th tap in a window disables the button, which blocks further taps until the window
        // resets.
        if (decrementAfter == 0) {
            clapButton.isEnabled = false
            val message =
                ServiceLocator.translator().translate("reactions.throttling.claps")
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Expects metaData["claps"]["totalCount"] as an Int. For example, {"claps": {"totalCount":
     * 42}} leads to setClapTotal(42). Any other shape, a null or a non-Int value returns without
     * change.
     */
    internal fun applyMetadata(metaData: Map<String, Any>?) {
        try {
            val total = metaData?.get("claps")?.let { it as? Map<*, *> }?.get("totalCount") as? Int ?: return
            setClapTotal(total)
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    /**
     * Only onMetaData acts; the other player callbacks are empty.
     */
    class MetadataListener(private val clapView: ClapView) : PlayerEventListener {
        override fun onMetaData(metaData: Map<String, Any>) = clapView.applyMetadata(metaData)

        override fun onLoadingChanged(isLoading: Boolean) {}

        override fun onMutedStateChanged(isMuted: Boolean) {}

        override fun onRenderedFirstFrame() {}

        override fun onSubtitlesTracksInfoChanged(tracks: List<SubtitleTrack>) {
        }

        override fun sendStatistics(
            href: String,
            id: String?,
            type: String?,
            name: String?,
            context: String?,
            src: String,
            action: Int,
            category: Int,
            data: Long,
            content: String
        ) {
        }
    }

    /**
     * Kept so that detaching removes the same instance that attaching added.
     */
    var metadataListener: PlayerEventListener? = null

    /** While on screen, the clap total follows the stream metadata of the app's one player. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new listener is made on each attach; with no player instance, the null-safe chain
        // registers nothing.
        metadataListener = MetadataListener(this).also { VideoPlayerRepository.instance?.ndkGrantedDir?.listeners?.add(it) }
    }

    override fun onDetachedFromWindow() {
        metadataListener?.let { VideoPlayerRepository.instance?.ndkGrantedDir?.listeners?.remove(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Passes each signal to handleSignal after the base class has handled it.
     */
    class SignalListener(private val clapView: ClapView, streamId: String, eventId: String) :
        app.SignalWebSocketManager.SignalListener(streamId, eventId) {
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            clapView.handleSignal(signal)
        }
    }

    /**
     * Converts the signal map to an Interaction with Jackson inside a coroutine on appScope. A
     * missing reactions or claps value becomes 0, which setClapTotal ignores. Conversion errors
     * are logged.
     */
    internal fun handleSignal(signal: Map<String, Any>) {
        AppLog.log("handle signal: $signal")
        ServiceLocator.appScope.launch {
            try {
                val mapper = ObjectMapperFactory.getObjectMapper()
                val interaction = mapper.convertValue(signal, object : TypeReference<Interaction>() {})
                interaction?.let {
                    setClapTotal(it.reactions?.claps ?: 0)
                }
            } catch (e: Exception) {
                AppLog.logError(e)
            }
        }
    }

    var signalListener: app.SignalWebSocketManager.SignalListener? = null
}
