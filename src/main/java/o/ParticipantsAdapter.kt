/*
 * Shows video call participants in a two-column grid, where the first tile, and under some item
 * counts the last tile, spans both columns. Binding does work only while the shared scrolled flag
 * is set, and refreshVisibleHolders sets that flag when a scroll settles. Binding unregisters the
 * holder from the tracker, attaches the participant's video view and registers the holder with the
 * participant's coordinator. Holders then take audio level, mic and camera callbacks, and they are
 * cleared and unregistered when detached or recycled. The span lookup and scroll listener are
 * installed on attach and removed on detach, and detaching also resets the flag.
 */
package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.RowVideoCallSingleBinding
import java.util.concurrent.atomic.AtomicBoolean
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.VideoCallViewModel as CallState
import common.setVisibleOrGone as setVisible
import o.VideoCallManager as ParticipantTracker
import shared.VideoCallItem as Participant

class ParticipantsAdapter private constructor(
    private val callState: CallState,
    private val tracker: ParticipantTracker,
) : ListAdapter<Any, ViewHolder>(ParticipantDiff()) {
    /**
     * Public entry point; the tracker is always taken from ServiceLocator.
     */
    constructor(callState: CallState) : this(callState, ServiceLocator.videoCallManager())

    private val youLabel = ServiceLocator.translations().translate("conversation_nav.details.you")

    private var recyclerView: RecyclerView? = null

    /**
     * Written by refreshVisibleHolders and read by bind, which does nothing while it is false.
     */
    @JvmField
    val scrolled = AtomicBoolean(false)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppLog.log("state: $newState")

            // Only the idle state triggers a rebind, so the states reported while dragging or
            // settling never rebind holders.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) refreshVisibleHolders(this@ParticipantsAdapter)
        }
    }

    private val spanSizeLookup: SpanSizeLookup = object : SpanSizeLookup() {
        override fun getSpanSize(pos: Int): Int {
            // The first item spans the full width
            if (pos == 0) return 2

            // The lookup checks the previous index. With 6 items, position 5 checks 4: 4 % 4 == 0
            // and 6 - 5 == 1, so the last tile gets both columns.
            return if (isLoneItemAt(this@ParticipantsAdapter, pos -1)) 2 else 1
        }
    }

    init {
        // Ids come from getItemId, so they depend only on each participant's displayName.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ParticipantViewHolder

        // The list is typed Any, so a non-Participant item fails here with ClassCastException.
        viewHolder.participant = getItem(position) as Participant
        viewHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_call_single, parent, false)

        // Half the parent width gives the two-column tile width.
        view.layoutParams.width = parent.width / 2

        val viewHolder = ParticipantViewHolder(view)

        val layoutParams = viewHolder.binding.videoContainer.layoutParams

        if (layoutParams is ConstraintLayout.LayoutParams) {
            val paddingTop = (1f * Resources.getSystem().displayMetrics.density).toInt()

            // Caps the video at half the inner height minus 1dp. For a height of 1000, padding of
            // 20 and 20, and density 2, the cap is 960 / 2 - 2 = 478.
            layoutParams.matchConstraintMaxHeight = (parent.height - parent.paddingBottom - parent.paddingTop)/2 - paddingTop
        }

        return viewHolder
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        val viewHolder = holder as ParticipantViewHolder

        super.onViewDetachedFromWindow(viewHolder)

        // Detaching and recycling both empty the container and drop the holder from the tracker,
        // so a reused holder starts with no video.
        viewHolder.binding.videoContainer.removeAllViews()

        tracker.removeParticipant(viewHolder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        val viewHolder = holder as ParticipantViewHolder

        super.onViewRecycled(viewHolder)

        viewHolder.binding.videoContainer.removeAllViews()

        tracker.removeParticipant(viewHolder)
    }

    override fun getItemId(position: Int): Long {
        return (getItem(position) as Participant).displayName.hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView

        val manager = recyclerView.layoutManager

        // Column spans apply only under a GridLayoutManager.
        if (manager is GridLayoutManager) manager.spanSizeLookup = spanSizeLookup

        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        val manager = recyclerView.layoutManager

        if (manager is GridLayoutManager) manager.spanSizeLookup = null

        this.recyclerView?.removeOnScrollListener(scrollListener)

        this.recyclerView = null

        // After re-attachment, holders stay unbound until the next scroll settles past the first
        // item.
        scrolled.set(false)
    }

    class ParticipantDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldParticipant = oldItem as Participant
            val newParticipant = newItem as Participant

            // Identity uses full equality, while content compares only displayName.
            return oldParticipant == newParticipant
        }

        override fun areContentsTheSame(oldContent: Any, newContent: Any): Boolean {
            val oldParticipant = oldContent as Participant
            val newParticipant = newContent as Participant

            return oldParticipant.displayName == newParticipant.displayName
        }
    }

    inner class ParticipantViewHolder(
        itemView: View,
    ) : ViewHolder(itemView), ParticipantTracker.ParticipantListener {
        val binding = RowVideoCallSingleBinding.bind(itemView)

        var participant: Participant? = null

        fun bind() {
            if (scrolled.get()) {
                // Tapping a tile signals a controls toggle through notifyGroupUpdated.
                itemView.setOnClickListener { notifyGroupUpdated(this@ParticipantsAdapter) }

                participant?.let {
                    // Unregistering from the tracker first means a holder that is bound again is
                    // not listed there twice.
                    tracker.removeParticipant(this)

                    with(binding) {
                        // A participant with a subscriber shows its own user name, and one without
                        // a subscriber shows the translated "you" label.
                        name.text = if (it.hasSubscriber) it.userName else youLabel

                        val videoContainer = videoContainer

                        Participant.attachTo(it, videoContainer)
                        it.coordinator.addParticipant(this@ParticipantViewHolder, it.subscriber)

                        bindParticipant(it)
                    }
                }
            }
        }

        private fun bindParticipant(p: Participant) {
            @DrawableRes val micRes: Int
            if (p.audioEnabled) {
                micRes = 0
            } else {
                // A muted participant also loses the speaking indicator. A resource of 0 clears
                // the mic drawable.
                setActiveAlpha(0f)
                micRes = R.drawable.ic_mic_off_mini
            }

            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(micRes, 0, 0, 0)

            val videoEnabled = p.videoEnabled
            // Initials stand in for video and show only while the camera is off.
            binding.shortName.setVisible(!videoEnabled)
            binding.shortName.text = p.initials
        }

        fun setActiveAlpha(alpha: Float) {
            // Any nonzero audio level shows the indicator, and zero hides it.
            binding.active.setVisible(alpha != 0f)
        }

        override fun onAudioLevel(audioLevel: Float) = setActiveAlpha(audioLevel)

        override fun onVideoEnabled(enabled: Boolean) = setVideoActive(enabled)

        override fun onAudioEnabled(enabled: Boolean) = setMicOn(enabled)

        fun setVideoActive(active: Boolean) {
            binding.shortName.setVisible(!active)
        }

        fun setMicOn(micOn: Boolean) {
            @DrawableRes val micRes: Int
            if (micOn) {
                micRes = 0
            } else {
                setActiveAlpha(0f)
                micRes = R.drawable.ic_mic_off_mini
            }

            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(micRes, 0, 0, 0)
        }

    }

    companion object {
        /**
         * With pos equal to itemCount - 2 and divisible by 4, the item after it is alone in its
         * row. With 2 items, pos 0 qualifies, so both tiles are full width.
         */
        fun isLoneItemAt(adapter: ParticipantsAdapter, pos: Int): Boolean = adapter.itemCount != 0 && pos % 4 == 0 && adapter.itemCount - (pos + 1) == 1

        fun refreshVisibleHolders(adapter: ParticipantsAdapter) {
            adapter.recyclerView?.let {
                val manager = it.layoutManager

                if (manager is GridLayoutManager) {
                    // The first index must be completely visible, while the last may be partly
                    // visible.
                    val firstVisibleIdx = manager.findFirstCompletelyVisibleItemPosition()
                    val lastVisibleIdx = manager.findLastVisibleItemPosition()

                    AppLog.log("first: $firstVisibleIdx, last: $lastVisibleIdx")

                    // The flag is set only when the first fully visible item is past index 0. A
                    // result of 0 or -1 leaves it false, and then no holder is rebound.
                    adapter.scrolled.set(firstVisibleIdx > 0)

                    if (adapter.scrolled.get()) {
                        AppLog.log("binding")

                        for (i in firstVisibleIdx..lastVisibleIdx) {
                            // An exception thrown while binding one holder does not stop the
                            // holders that follow it from binding.
                            try {
                                (it.findViewHolderForAdapterPosition(i) as? ParticipantViewHolder)?.bind()
                            } catch (e: Exception) {
                                // A holder that fails to bind is skipped
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sends an empty event on the view model's controlsToggle.
         */
        fun notifyGroupUpdated(adapter: ParticipantsAdapter) = adapter.callState.controlsToggle.sendNull()
    }

}
