package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import java.util.concurrent.atomic.AtomicBoolean
import app.VideoCallViewModel as ParticipantsGroup
import common.setVisibleOrGone
import common.setVisibleOrInvisible
import common.Translator as StringProvider
import o.VideoCallManager as AnimationController
import o.videoCallManager
import shared.VideoCallItem as Participant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter for a RecyclerView that holds exactly one full-size page. That page puts one participant
 * in a small top tile and another in a main container, picking them from the list given to
 * setParticipants and from the manager's embedded-URL flag.
 */
class ActiveSpeakerAdapter private constructor(
    private val group: ParticipantsGroup, private val animation: AnimationController,
    private val strings: StringProvider, private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Takes the manager, the string provider and the app scope from ServiceLocator, and runs the
     * cycle delay on Dispatchers.IO.
     */
    constructor(group: ParticipantsGroup) : this(
        group, ServiceLocator.videoCallManager(), ServiceLocator.translations(),
        ServiceLocator.appScope, Dispatchers.IO
    )

    init {
        // Together with the constant from getItemId, this keeps the single item's identity the
        // same across notifyItemChanged calls.
        setHasStableIds(true)
    }

    /**
     * Shown in place of userName for any participant whose hasSubscriber is false.
     */
    private val youLabel = ServiceLocator.translations().translate("conversation_nav.details.you")
    private val participants = mutableListOf<Participant>()
    /**
     * Set by setParticipants to the first entry without a subscriber; it stays null when every
     * entry has one, and then the top tile is never filled.
     */
    private var mainParticipant : Participant? = null
    /**
     * Atomic because the cycle coroutine reads it outside the scroll callback; bind and startCycle
     * return early when it is false.
     */
    val isAtStart = AtomicBoolean(true)
    /**
     * Cycle job shared by all holders; it is cancelled when a holder rebinds, when a view detaches
     * from the window and when the adapter leaves its RecyclerView.
     */
    private var currentJob : Job? = null

    inner class SpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallActiveSpeakerBinding.bind(view)!!

        /**
         * The indicator shows for any nonzero audio level, initials hide while video is on, and
         * muting clears the indicator and shows the mic-off icon.
         */
        private val topListener = object : AnimationController.ParticipantListener {
            override fun onAudioLevel(progress: Float) = setAlphaVisibility(binding.topActive, progress)
            override fun onVideoEnabled(enabled : Boolean) = setHidden(binding.topShortName, enabled)
            override fun onAudioEnabled(enabled : Boolean){
                if (!enabled) setAlphaVisibility(binding.topActive, 0f)
                setMicIndicator(binding.topName, enabled)
            }
        }
        /**
         * The main tile has no level indicator, so audio levels are ignored here.
         */
        private val mainListener = object : AnimationController.ParticipantListener {
            override fun onAudioLevel(progress: Float) {}
            override fun onVideoEnabled(enabled: Boolean) = setHidden(binding.mainShortName, enabled)
            override fun onAudioEnabled(enabled: Boolean) = setMicIndicator(binding.mainName, enabled)
        }

        /**
         * Picks a layout in this order: embedded mode shows the top tile and a label; a screen
         * share goes to main with the no-subscriber participant on top; zero or one participant
         * fills main only; two put the no-subscriber participant on top and the first subscriber
         * in main; three or more start the cycle.
         */
        fun bind() {
            clearListeners()
            itemView.setOnClickListener { group.controlsToggle.sendNull() }
            // Off the first page, only the click listener is restored and no tile is filled.
            if (!isAtStart.get()) return

            currentJob?.cancel()
            clearListeners()
            itemView.setOnClickListener { group.controlsToggle.sendNull() }
            // For example, one participant without embedding hides the top tile, and two or more
            // show it.
            binding.wrapTopContainer.setVisibleOrGone(animation.embeddedUrlEnabled || participants.size > 1)
            binding.embeddedLabel.setVisibleOrGone(animation.embeddedUrlEnabled)
            binding.mainContainer.setVisibleOrGone(!animation.embeddedUrlEnabled)

            binding.mainShortName.setVisibleOrGone(!animation.embeddedUrlEnabled)
            binding.mainName.setVisibleOrGone(!animation.embeddedUrlEnabled)
            val active = participants.find { it.isScreenShare }

            if (animation.embeddedUrlEnabled) {
                mainParticipant?.let(this::showTop)
                binding.embeddedLabel.text = strings.translate("video_calls.embedded.label")
                return
            }

            if (active != null) {
                mainParticipant?.let(this::showTop)
                onSpeakersChanged()
                showMain(active)
                return
            }

            if (participants.size <= 1) {
                mainParticipant?.let(this::showMain)
                return
            }

            if (participants.size == 2) {
                mainParticipant?.let(this::showTop)
                // Assumes one of the two has a subscriber; first throws NoSuchElementException
                // otherwise.
                showMain(participants.first { it.hasSubscriber })
                onSpeakersChanged()
                return
            }

            // Reached only outside embedded mode, with no screen share and three or more
            // participants.
            startCycle()
        }

        private fun showTop(info: Participant) {
            info.attachView(binding.topContainer, true)
            binding.topName.text = if (info.hasSubscriber) info.userName else youLabel
            binding.topShortName.text = info.initials
            // Later audio and video changes for this subscriber reach topListener; clearListeners
            // removes it through animation.removeParticipant.
            info.coordinator.addParticipant(topListener, info.subscriber)
            binding.topShortName.setVisibleOrInvisible(!info.videoEnabled)
            setMicIndicator(binding.topName, info.audioEnabled)
        }

        private fun showMain(info: Participant) {
            Participant.attachTo(info, binding.mainContainer)
            binding.mainName.text = if (info.hasSubscriber) info.userName else youLabel
            binding.mainShortName.text = info.initials
            info.coordinator.addParticipant(mainListener, info.subscriber)
            binding.mainShortName.setVisibleOrInvisible(!info.videoEnabled)
            setMicIndicator(binding.mainName, info.audioEnabled)
        }

        /**
         * Re-checks isAtStart on every pass, so the loop stops rescheduling once the page has been
         * left.
         */
        private fun startCycle(){
            clearListeners()
            itemView.setOnClickListener { group.controlsToggle.sendNull() }
            if (!isAtStart.get()) return

            mainParticipant?.let(this::showTop)
            // Stored so that rebinding and detaching can cancel the loop; cancelling also
            // interrupts the pending delay.
            currentJob = scope.launch {
                // The choice falls back in order. With A having no subscriber and B and C having
                // one, where only C is in subscriberOrder, C goes to main; with neither in it, B
                // goes to main.
                val active = participants.find { it.isScreenShare } ?:
                participants.find { it != mainParticipant && it.coordinator.subscriberOrder.contains(it.subscriber) } ?:
                participants.first { it.hasSubscriber }

                onLayoutReset()
                onSpeakersChanged()
                showMain(active)
                withContext(dispatcher){
                    // Waits three seconds before the next pass.
                    delay(3000L)
                }
                startCycle()
            }
        }

        /**
         * Called before every bind so a reused holder never keeps callbacks from a participant it
         * no longer shows.
         */
        fun clearListeners() {
            itemView.setOnClickListener(null)
            animation.removeParticipant(topListener)
            animation.removeParticipant(mainListener)
        }
    }

    /**
     * Once scrolling stops, records whether position 0 is completely visible and rebinds that
     * holder, which restarts the cycle when the user returns to the page.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.log("state: $newState")
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return

            // With any other layout manager, isAtStart is left unchanged.
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item is
            // fully visible, which sets this flag to false.
            isAtStart.set(first == 0)
            Logger.log("first: $first")
            try {
                val holder = recyclerView.findViewHolderForLayoutPosition(first)
                if (holder is SpeakerViewHolder) {
                    holder.bind()
                }
            } catch (ignored : Exception){
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_call_active_speaker, parent, false)
        // Fills the parent's width and its height without vertical padding; these values are zero
        // if the parent has not been laid out yet.
        view.layoutParams.width = parent.width
        view.layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
        return SpeakerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpeakerViewHolder).bind()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as SpeakerViewHolder).apply {
            super.onViewDetachedFromWindow(this)
            // Cancelling the shared job stops the cycle for every holder, not only this one.
            currentJob?.cancel()
            holder.clearListeners()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        // Setting this to false also stops a cycle pass that is already running from rescheduling
        // itself.
        isAtStart.set(false)
        currentJob?.cancel()
    }

    override fun getItemCount() = 1

    /**
     * The same id for the only position.
     */
    override fun getItemId(position: Int) = -758367951L

    /**
     * Replaces the list and recomputes mainParticipant. With two or fewer entries, isAtStart is
     * forced to true so the fixed layouts bind even after a scroll, and then the single item is
     * rebound.
     */
    fun setParticipants(newItems: List<Participant>) {
        participants.clear()
        participants.addAll(newItems)
        mainParticipant = participants.find { !it.hasSubscriber }
        if (participants.size <= 2) isAtStart.set(true)
        notifyItemChanged(0)
    }

    companion object {
        fun onSpeakersChanged() {

        }
        fun onLayoutReset(){
        }
    }
}

/**
 * enabled true makes the view invisible while keeping its space; it is used to hide initials while
 * video is on.
 */
fun setHidden(parent: View, enabled : Boolean) = parent.setVisibleOrInvisible(!enabled)
/**
 * Any nonzero level shows the view, and exactly 0f hides it.
 */
fun setAlphaVisibility(parent: View, progress: Float) = parent.setVisibleOrInvisible(progress != 0f)

/**
 * Puts the mic-off icon at the start of the name when audio is disabled; resource 0 removes it.
 */
fun setMicIndicator(name: TextView, enabled: Boolean) =
    name.setCompoundDrawablesRelativeWithIntrinsicBounds(
        if (enabled) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
    )
