/*
 * Fills a meeting block from MeetingContent: a title, location, long-style date, HH:mm start–end
 * range, status badge and a row of participant avatars. setupBlockView drives this. It passes the
 * formatted strings through setTextOrHide and maps the status string to a MeetingStatusType for
 * updateStatusImage. It also builds a new AvatarContainer that replaces whatever sits in the
 * right-hand layout. Participants with image URLs load through a callback and may join the
 * container after it is placed, while blank URLs produce initials at once. themeBlockView styles
 * the same views from blockDirectives and, like setupBlockView, returns this.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import common.AvatarContainer
import o.AvatarView
import androidx.core.graphics.drawable.toBitmap
import common.ImageLoader
import o.ImageLoader.ImageLoadCallback
import app.MainApplication as PrireroApp
import org.joda.time.DateTime

/**
 * Both setupBlockView and themeBlockView return this, so they can be chained.
 */
class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.MeetingViewHolder>() {

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()

        // Resources are read through the application instance, and drawables are loaded with a
        // null theme, so no activity theme attributes are resolved.
        val context: Context = PrireroApp.getInstance()
        viewHolder.titleView?.text = blockContent.title
        // The circle is the background that updateStatusImage later tints, so the status colour
        // shows as a filled circle behind the icon.
        viewHolder.statusImageView.background =
                context.resources.getDrawable(R.drawable.circle, null)

        MeetingViewHolder.setTextOrHide(blockContent.location, viewHolder.locationView)
        // The date and time helpers return null for non-positive timestamps, and setTextOrHide
        // then hides the view.
        MeetingViewHolder.setTextOrHide(getDateFormatted(blockContent), viewHolder.dateView)
        MeetingViewHolder.setTextOrHide(getStartAndEndTimeFormatted(blockContent), viewHolder.timeView)

        // Unrecognised statuses fall back to UNKNOWN
        updateStatusImage(MeetingStatusType.values()
                .firstOrNull { MeetingStatusType.labelOf(it)
                        .equals(blockContent.status, ignoreCase = true) }
                ?: MeetingStatusType.UNKNOWN)

        // A new container is built on each setup and swapped in by
        // updateParticipantsContainerLayout.
        val avatarContainer = AvatarContainer(context)
        addParticipantsAvatar(avatarContainer, blockContent.getParticipants())
        return this
    }

    /**
     * UNKNOWN reaches the else branch and looks the same as MAYBE.
     */
    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        when(meetingStatusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(R.color.PrireroGeneralColor, R.drawable.ic_check)
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(R.color.PrireroRed, R.drawable.ic_cross)
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(R.color.PrireroAlert, R.drawable.ic_question_mark)
            else ->  setBackgroundTintAndImageDrawable(R.color.PrireroAlert, R.drawable.ic_question_mark)
        }
    }

    /**
     * Both arguments are resource IDs: a colour for the background tint and a drawable for the
     * icon.
     */
    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawable: Int) {
        val context: Context = PrireroApp.getInstance()
        viewHolder.statusImageView?.backgroundTintList =
                ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        viewHolder.statusImageView?.setImageDrawable(context.resources.getDrawable(drawable, null))
    }

    /**
     * Returns null unless start and end are both positive; the epoch-second values become
     * milliseconds, and hours and minutes are read in Joda's default time zone.
     */
    fun getStartAndEndTimeFormatted(blockContent: MeetingContent): String? {
        return blockContent.takeIf { (blockContent.startTime > 0 && blockContent.endTime > 0) }?.run {
            val startTime = DateTime(TimeUnit.SECONDS.toMillis(blockContent.startTime))
            val endTime = DateTime(TimeUnit.SECONDS.toMillis(blockContent.endTime))
            val startTimeFormatted = formatTime(startTime.hourOfDay, startTime.minuteOfHour)
            val endTimeFormatted = formatTime(endTime.hourOfDay, endTime.minuteOfHour)
            "$startTimeFormatted - $endTimeFormatted"
        }
    }

    /**
     * Only startTime matters here; the date uses the default locale's LONG style and the default
     * time zone.
     */
    fun getDateFormatted(blockContent: MeetingContent): String? {
        return blockContent.takeIf { blockContent.startTime > 0 }?.run {
            val date = Date(TimeUnit.SECONDS.toMillis(blockContent.startTime))
            val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
            dateFormat.format(date)
        }
    }

    /**
     * Zero-pads both parts to two digits, so formatTime(9, 5) gives "09:05", and with 10:30 as the
     * end the range reads "09:05 - 10:30".
     */
    fun formatTime(hours: Int, minutes: Int): String {
        val formattedMinutes = String.format("%02d", minutes)
        val formattedHours = String.format("%02d", hours)
        return "$formattedHours:$formattedMinutes"
    }

    fun addParticipantsAvatar(avatarContainer: AvatarContainer, participants: List<MeetingParticipant>) {
        for (participant: MeetingParticipant in participants) {
            // Blank URLs get initials straight away; other participants are added later by the
            // load callback.
            if (participant.imageUrl.isBlank()) {
                avatarContainer.addNumeration(getNameAndLastNameInitials(participant))
            } else {
                o.ImageLoader.loadDrawable(participant.imageUrl, avatarContainer.context, callback = object : ImageLoadCallback() {
                    override fun onLoadingComplete(resource: Drawable?) {
                        // A null resource adds nothing for this participant.
                        resource?.toBitmap()?.let {
                            // The count rises only for a loaded bitmap; the fifth such image and
                            // every later one call onAvatarLimitExceeded instead of adding a view.
                            avatarContainer.avatarCount = avatarContainer.avatarCount + 1

                            if (avatarContainer.avatarCount > 4) {
                                avatarContainer.onAvatarLimitExceeded()
                            } else {
                                val avatarRound = AvatarView(avatarContainer.avatarContext).apply {
                                    this.id = View.generateViewId()
                                    this.scaleType = ImageView.ScaleType.CENTER_CROP
                                    this.layoutParams = avatarContainer.createAvatarLayoutParams()
                                    this.setCornerRadius(30f)
                                    this.setBorderWidth(2f)
                                    this.setBorderColor(Color.WHITE)
                                    this.mutateBackground(true)
                                    this.tileModeX = Shader.TileMode.CLAMP
                                    this.tileModeY = Shader.TileMode.CLAMP
                                    this.setOval(true)
                                }
                                avatarContainer.lastAvatarId = avatarRound.id
                                avatarRound.setImageBitmap(it)
                                avatarContainer.addView(avatarRound)
                            }
                        }
                    }

                    override fun onLoadingFailed(e: Exception?) {
                        // On failure the fallback is one character from name, not the two-letter
                        // initials, with "?" when name is empty.
                        avatarContainer.addNumeration(participant.name.firstOrNull()?.toString() ?: "?")
                    }
                })
            }
        }

        // This runs right after the loads start, so the container can be placed before
        // callback-loaded avatars arrive.
        updateParticipantsContainerLayout(avatarContainer)
    }

    fun updateParticipantsContainerLayout(avatarContainer: AvatarContainer) {
        // Clearing first leaves a single avatar container in the right layout however often setup
        // runs.
        viewHolder.rightLayout?.removeAllViews()
        viewHolder.rightLayout?.addView(avatarContainer)
    }

    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        // For example, name "x" and lastName "y" give "XY"; a blank lastName with fullName "z w"
        // gives "Z"; all blank gives "?".
        return if(participant.name.isNotBlank() && participant.lastName.isNotBlank()) {
            "${Character.toUpperCase(participant.name[0])}${Character.toUpperCase(participant.lastName[0])}"
        } else if(participant.fullName.isNotBlank()) {
            Character.toUpperCase(participant.fullName[0]).toString()
        } else {
            "?"
        }
    }


    override fun themeBlockView(): MeetingBlockCreator {
        // Every text view uses the "title" style and Foreground1; titleView is force-unwrapped, so
        // a null title view throws here.
        Themer.applyTextStyle("title", viewHolder.titleView!!, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextStyle("title", viewHolder.locationView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextStyle("title", viewHolder.dateView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextStyle("title", viewHolder.timeView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyRootBackground(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)
        return this
    }

    /**
     * The location, date, time, status and right-layout views are looked up once, when the holder
     * is created.
     */
    class MeetingViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {
        override fun getBlockTitleId(): Int = R.id.titleTextView
        val locationView: TextView = blockViewGroup.findViewById(R.id.locationTextView)
        val dateView: TextView = blockViewGroup.findViewById(R.id.dateTextView)
        val timeView: TextView = blockViewGroup.findViewById(R.id.timeTextView)
        val statusImageView: ImageView = blockViewGroup.findViewById(R.id.statusImageView)
        val rightLayout: LinearLayout = blockViewGroup.findViewById(R.id.rightLinearLayout)

        companion object {
            // Empty or missing text hides the view but keeps its space
            fun setTextOrHide(value: String?, view: TextView) {
                view.visibility = value?.takeIf { it.isNotEmpty() }?.run {
                    view.text = this
                    View.VISIBLE
                } ?: View.INVISIBLE
            }
        }
    }

}
