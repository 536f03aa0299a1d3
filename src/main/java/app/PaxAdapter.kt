/*
 * Shows participant rows in a RecyclerView through a diffing list adapter, where each row is a
 * pair of user id and display name. Binding hides the initials badge and asks ImageLoader for a
 * photo; if loading fails, it shows initials built from the name. Taps go to the view holder,
 * which compares the row id with the event's pid to choose between opening a document and showing
 * a peer menu. Both actions run in the view model's coroutine scope. Item ids come from the user
 * id's hash, which matches the stable ids turned on at construction.
 */
package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import common.ImageLoader
import common.gone
import common.setVisibleOrGone
import o.PeerCallViewModel as VideoCallPaxViewModel
import o.VideoCallManager as VideoCallRepository
import o.videoCallManager
import shared.CommonUtils
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch

class PaxAdapter private constructor(
    private val target: VideoCallPaxViewModel,
    time: VideoCallRepository
) :
    DiffListAdapter<Pair<String, String>, PaxAdapter.PaxViewHolder>(DiffCallback()) {

    init {
        // Stable ids let RecyclerView keep a row's view across list updates; getItemId below
        // supplies them.
        setHasStableIds(true)
    }

    constructor(
        target: VideoCallPaxViewModel
    ) : this(target, AppDependencies.videoCallManager())

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val pair = differ.currentList[position]
        // The listener is set again on every bind so a recycled holder acts on its current pair,
        // not the one it showed before.
        holder.binding.root.setOnClickListener { view ->
            holder.onPaxClicked(this, pair, view)
        }
        // The badge is reset on each bind so a recycled row that once failed to load does not keep
        // old initials.
        holder.binding.paxNameImg.gone()

        // The photo URL builder class is resolved at runtime and its "write" method is invoked by name; its name
        // table is stripped, so it can only throw: no photo URL, the initials show.
        val photoUrl: String? = if (true) null else try {
            (ClassDecoder.load(
                ViewConfiguration.getWindowTouchSlop() shr 8,
                33 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                ((ViewConfiguration.getEdgeSlop() shr 16) + 6565).toChar()
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java, String::class.java)
                .invoke(
                    null,
                    target.events.event.nodeUrl,
                    target.events.event.eid,
                    "${pair.first}-photo",
                    "photo"
                ) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        ImageLoader.load(
            photoUrl,
            holder.binding.paxImg,
            object : o.ImageLoader.ImageLoadCallback() {
                override fun onLoadingFailed(e: Exception?) {
                    super.onLoadingFailed(e)
                    // The badge only becomes visible here, so a photo that loads successfully
                    // leaves it hidden.
                    holder.binding.paxNameImg.setVisibleOrGone(true)
                    holder.binding.paxNameImg.text = CommonUtils.initialsOf(pair.second)
                }
            }
        )

        holder.binding.paxName.text = pair.second

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_pax, parent, false)
        return PaxViewHolder(view)
    }

    /**
     * The id depends only on the user id, so a row whose name changes keeps its id.
     */
    override fun getItemId(position: Int) = differ.currentList[position].first.hashCode().toLong()

    inner class PaxViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallPaxBinding.bind(view)

        fun onPaxClicked(
            adapter: PaxAdapter,
            pair: Pair<String, String>,
            view: View
        ) {
            val target = adapter.target
            val userId = pair.first
            val userName = pair.second
            // The event's pid is compared with the tapped row's user id; on a match the document
            // opens, otherwise the peer menu is anchored to the tapped view.
            if (target.events.event.pid == userId) {
                target.viewModelScope.launch { target.openDocument(userId) }
            } else {
                target.viewModelScope.launch {
                    target.showPeerMenu(
                        userId,
                        userName,
                        view
                    )
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {

        /**
         * Both fields are compared, so a renamed participant counts as a removal plus an insertion
         * rather than a change in place.
         */
        override fun areItemsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean = oldItem.first == newItem.first && oldItem.second == newItem.second

        override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean = oldItem.first == newItem.first && oldItem.second == newItem.second
    }

}
