/*
 * A full-size ConstraintLayout that builds three centred white TextViews in code, stacks them in a
 * packed vertical chain, and uses them to show a countdown to endTimeSeconds. updateCountdown
 * reads the clock and picks one display state: replay pending, time remaining, ended, or all
 * hidden. It then reposts itself through handler every 250 ms. Attaching to a window starts this
 * loop, and detaching removes the pending tick. Nothing runs until endTimeSeconds is non-null, so
 * callers set it, along with replayPending, before attaching or call updateCountdown themselves.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.RoomDatabase
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.math.abs
import org.joda.time.Days
import org.joda.time.LocalDateTime
import androidx.constraintlayout.widget.ConstraintLayout as ContainerLayout
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetBuilder
import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.view.ViewCompat as ViewIdGenerator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import common.Translations

/**
 * The shorter constructors pass null attrs and a zero style. attrs and defStyleAttr also go to
 * each child TextView, so attributes given to this view reach the children as well.
 */
class CountdownView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
  ContainerLayout(context, attrs, defStyleAttr) {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  private val statusView: TextView
  private val timerView: TextView
  private val introView: TextView
  /**
   * All four strings are translated once, at construction, and reused on every tick.
   */
  private val statusMessage =
    Translations.getInstance().translate("live-stream.countdown.status_message")
  private val introMessage =
    Translations.getInstance().translate("live-stream.countdown.intro_message")
  private val endedMessage =
    Translations.getInstance().translate("live-stream.countdown.countdown_ended")
  private val replayPendingMessage =
    Translations.getInstance().translate("live-stream.countdown.replay_pending_message")

  /**
   * Read on every tick, and it takes precedence over the time comparison.
   */
  @JvmField var replayPending: Boolean = false
  /**
   * Epoch seconds, multiplied by 1000 before being compared with System.currentTimeMillis; for
   * example, 100 becomes 100000 ms. While it is null, updateCountdown does nothing and posts no
   * tick.
   */
  @JvmField var endTimeSeconds: Long? = null
  /**
   * Bound to the Looper of the constructing thread. It is null when that thread has none, and then
   * the countdown never repeats.
   */
  @JvmField val handler: Handler? = Looper.myLooper()?.let { Handler(it) }
  /**
   * One shared Runnable instance, so removeCallbacks can find and cancel the pending post.
   */
  private val tick = Runnable { updateCountdown() }

  init {
    setBackgroundResource(2131099725)
    layoutParams = ContainerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    statusView =
      TextView(context, attrs, defStyleAttr).apply {
        // ConstraintSet addresses children by id, so each child needs a generated id before the
        // constraints are built.
        id = ViewIdGenerator.generateViewId()
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        setTextColor(ColorResolver.getColor(context, android.R.color.white))
        layoutParams =
          ContainerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
              // 8 dp horizontal margins, converted with the system display metrics; the top and
              // bottom margins keep their current values.
              setMargins(
                (TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP,
                  8F,
                  Resources.getSystem().displayMetrics
                ).toInt()),
                topMargin,
                (TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP,
                  8F,
                  Resources.getSystem().displayMetrics
                ).toInt()),
                bottomMargin
              )
            }
      }

    timerView =
      TextView(context, attrs, defStyleAttr).apply {
        id = ViewIdGenerator.generateViewId()
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32F)
        setTypeface(this.typeface, Typeface.BOLD)
        setTextColor(ColorResolver.getColor(context, android.R.color.white))
        layoutParams =
          ContainerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
              setMargins(
                (TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP,
                  8F,
                  Resources.getSystem().displayMetrics
                ).toInt()),
                topMargin,
                (TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP,
                  8F,
                  Resources.getSystem().displayMetrics
                ).toInt()),
                bottomMargin
              )
            }
      }

    introView =
      TextView(context, attrs, defStyleAttr).apply {
        id = ViewIdGenerator.generateViewId()
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        setTypeface(this.typeface, Typeface.BOLD)
        setTextColor(ColorResolver.getColor(context, android.R.color.white))
        layoutParams =
          ContainerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
              setMargins(
                (TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP,
                  8F,
                  Resources.getSystem().displayMetrics
                ).toInt()),
                topMargin,
                (TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP,
                  8F,
                  Resources.getSystem().displayMetrics
                ).toInt()),
                bottomMargin
              )
            }
      }

    addView(statusView)
    addView(introView)
    addView(timerView)

    // clone copies the children's current constraints so that applyTo keeps them. The chain order
    // is intro, status, timer, which differs from the addView order.
    val constraintSet = ConstraintSetBuilder()
    constraintSet.clone(this)
    constraintSet.createVerticalChain(
      ConstraintSetBuilder.PARENT_ID, ConstraintSetBuilder.TOP, ConstraintSetBuilder.PARENT_ID, ConstraintSetBuilder.BOTTOM,
      intArrayOf(introView.id, statusView.id, timerView.id),
      null, ConstraintSetBuilder.CHAIN_PACKED
    )

    // Together with the next margin, this puts an 8 dp gap above and below statusView.
    constraintSet.setMargin(
      introView.id,
      ConstraintSetBuilder.BOTTOM,
      (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8F,
        Resources.getSystem().displayMetrics
      ).toInt())
    )

    constraintSet.setMargin(
      timerView.id,
      ConstraintSetBuilder.TOP,
      (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8F,
        Resources.getSystem().displayMetrics
      ).toInt())
    )
    constraintSet.applyTo(this)
  }

  // Refreshes the countdown texts and reschedules itself every 250 ms
  fun updateCountdown() {
    endTimeSeconds?.let {
      val endTime = it * 1000
      val currentTime = System.currentTimeMillis()
      if (replayPending) {
        // isInvisible keeps the hidden views' space, so statusView does not move within the chain.
        timerView.isInvisible = true
        introView.isInvisible = true
        statusView.text = replayPendingMessage
        statusView.isVisible = true
      } else {
        if (currentTime < endTime) {
          val difference = endTime - currentTime
          // Hours are not reduced modulo 24. For example, 3,723,000 ms gives 01:02:03, though at
          // least a whole day of difference shows a day count instead.
          val hours = difference / (1000 * 60 * 60)
          val minutes = (difference / (1000 * 60)) % 60
          val seconds = (difference / 1000) % 60
          // When this is 1 or more, the text shows a day count instead of the clock.
          val days = daysUntil(endTime)
          timerView.text =
            if (days == 1) {
              "$days ${Translations.getInstance().translate("live-stream.countdown.day")}"
            } else if (days > 1) {
              "$days ${Translations.getInstance().translate("live-stream.countdown.days")}"
            } else {
              String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds
              )
            }
          timerView.isVisible = true
          // Texts are assigned crosswise: introView, first in the chain, gets statusMessage, and
          // statusView gets introMessage.
          introView.text = statusMessage
          introView.isVisible = true
          statusView.text = introMessage
          statusView.isVisible = true
        } else if (currentTime > endTime && !replayPending) {
          timerView.isInvisible = true
          introView.isInvisible = true
          statusView.text = endedMessage
          statusView.isVisible = true
        } else {
          // Reached only when the current time equals the end time to the millisecond; all three
          // views are hidden until the next tick.
          timerView.isInvisible = true
          statusView.isInvisible = true
          introView.isInvisible = true
        }
      }

      // The next tick is posted only while endTimeSeconds is non-null and a Looper existed at
      // construction; clearing endTimeSeconds stops the loop on its next tick. Each call replaces
      // any pending tick, so only one chain of posts runs.
      handler?.removeCallbacks(tick)
      handler?.postDelayed(tick, 250L)
    }
  }

  /**
   * Starts the tick loop whenever the view is attached, including after a detach, if
   * endTimeSeconds is already set.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    updateCountdown()
  }

  override fun onDetachedFromWindow() {
    // The tick is removed before super runs, so no update happens after detach.
    handler?.removeCallbacks(tick)
    super.onDetachedFromWindow()
  }

  // Whole days between the start of the day after the end time and now
  private fun daysUntil(endTimeInMillis: Long): Int {
    // Both times use the default time zone, and abs makes the argument order irrelevant. For
    // example, at 10:00 with the end at 01:00 two days later, the start point is 00:00 the day
    // after that, 38 hours ahead. daysBetween truncates this to one whole day, so the view shows
    // "1 day" with 15 hours left.
    return abs(
      Days.daysBetween(
          LocalDateTime(endTimeInMillis).plusDays(1).withTime(0,0,0,0),
          LocalDateTime()
        )
        .days
    )
  }
}
