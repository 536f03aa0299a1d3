/*
 * Wraps one measured item of a lazy layout, holding its placeables, size, main-axis bounds and a
 * shared placement animator. place() walks the placeables in order and places each one. For each
 * placeable with a motion spec, it reads the animator's per-key record, adds the non-animatable
 * delta to the current animated offset and may launch a job on the animator's scope. The visual
 * offset is added to every final position. The companion builds view-translation animators whose
 * listener stores an interrupted position in a view tag, so the next animator on that view starts
 * from that point.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.os.Build
import android.view.View
import com.bayer.ph.bayerspotme.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PositionedItem(
    override val index: Int,
    override val offset: Int,
    override val key: Any,
    override val size: Int,
    @JvmField val sizeWithSpacing: Int,
    private val minMainAxisOffset: Int,
    private val maxMainAxisOffset: Int,
    private val isVertical: Boolean,
    @JvmField val placeables: List<PlaceableList.Entry>,
    private val placementAnimator: ItemPlacementAnimator,
    private val visualOffset: IntPoint
) : LazyLayoutInfo.ItemInfo {

    /**
     * True if at least one placeable carries a motion spec in its parent data; an empty placeable
     * list gives false.
     */
    @JvmField
    val hasAnimations: Boolean = placeables.indices.any { animationSpecAt(it) != null }

    /**
     * The cast does not check the type argument, so any MotionSpec in parent data is returned as a
     * MotionSpec of IntPoint.
     */
    @Suppress("UNCHECKED_CAST")
    fun animationSpecAt(index: Int): MotionSpec<IntPoint>? {
        return placeables[index].parentData as? MotionSpec<IntPoint>
    }

    /**
     * Picks height for a vertical layout and width otherwise, so callers get the extent along the
     * scroll direction.
     */
    fun mainAxisSize(index: Int): Int {
        val placeable = placeables[index].placeable
        return if (isVertical) placeable.height else placeable.width
    }

    fun place(scope: PlacedItem.Scope) {
        for (i in 0 until placeables.size) {
            val placeable = placeables[i].placeable
            // Lowest offset at which the placeable still reaches into the visible range: with
            // minMainAxisOffset 0 and a height of 50, minOffset is -50, and an offset below that
            // means it lies wholly before the start edge.
            val minOffset = minMainAxisOffset - if (isVertical) placeable.height else placeable.width
            val maxOffset = maxMainAxisOffset
            var offset: IntPoint
            if (animationSpecAt(i) != null) {
                val animator = placementAnimator
                offset = placeables[i].offset
                // With no animator record for this key, the placeable keeps its plain measured
                // offset even though it has a motion spec.
                val info = animator.keyToItemInfoMap[key]
                if (info != null) {
                    val placeableInfo = info.placeableInfos[i]
                    // The current animated position is read from the animation's observable state,
                    // so placement shows the value the animation has reached so far.
                    val animated = (placeableInfo.animatedOffset.state.valueState as ObservableValue<*>).value as IntPoint
                    val delta = info.notAnimatableDelta
                    // x is packed into the upper 32 bits, y into the lower 32 bits.
                    offset = IntPoint(
                        ((animated.x + delta.x).toLong() shl 32) or
                            ((animated.y + delta.y).toLong() and 0xffffffffL)
                    )
                    // The target gets the same non-animatable delta as the current value, so both
                    // are compared against minOffset and maxOffset on the same basis.
                    val target = placeableInfo.targetOffset
                    val targetDelta = info.notAnimatableDelta
                    val shiftedTarget = IntPoint(
                        ((target.x + targetDelta.x).toLong() shl 32) or
                            ((target.y + targetDelta.y).toLong() and 0xffffffffL)
                    )
                    // Launches the job when both the target and the current offset lie beyond the same edge.
                    if ((placeableInfo.inProgress as ObservableValue<*>).value as Boolean &&
                        ((if (animator.isVertical) shiftedTarget.y else shiftedTarget.x) < minOffset &&
                            (if (animator.isVertical) offset.y else offset.x) < minOffset ||
                            (if (animator.isVertical) shiftedTarget.y else shiftedTarget.x) > maxOffset &&
                            (if (animator.isVertical) offset.y else offset.x) > maxOffset)
                    ) {
                        // The job is launched without waiting for it; this pass still places the
                        // placeable at the animated offset computed above.
                        animator.scope.launch(
                            block = PlaceableOffsetJob(placeableInfo, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            } else {
                // Placeables without a motion spec are placed at their measured offset with no
                // animator lookup.
                offset = placeables[i].offset
            }
            // The visual offset is added to both coordinates and packed the same way, so x 3 and y
            // -1 give (3 shl 32) or 0xffffffff; the vertical branch calls placeWithLayer without
            // the scope, the horizontal one calls placeRelativeWithLayer with it.
            if (isVertical) {
                val visual = visualOffset
                PlacedItem.Scope.placeWithLayer(
                    placeable,
                    IntPoint(
                        ((offset.x + visual.x).toLong() shl 32) or
                            ((offset.y + visual.y).toLong() and 0xffffffffL)
                    ),
                    null
                )
            } else {
                val visual = visualOffset
                PlacedItem.Scope.placeRelativeWithLayer(
                    scope,
                    placeable,
                    IntPoint(
                        ((offset.x + visual.x).toLong() shl 32) or
                            ((offset.y + visual.y).toLong() and 0xffffffffL)
                    ),
                    null
                )
            }
        }
    }

    /**
     * Listens both to the translation animator and to the scene transition, keeping the moving
     * view's translation and the saved-position tag on the hierarchy view in step with pause,
     * cancel and end.
     */
    private class TranslationAnimationListener(
        private val movingView: View,
        private val viewInHierarchy: View,
        startX: Int,
        startY: Int,
        private val terminalX: Float,
        private val terminalY: Float
    ) : AnimatorListenerAdapter(), SceneTransition.Listener {
        private var pausedX = 0f
        private var pausedY = 0f
        /**
         * Subtracts the rounded translation at construction time; with viewPosX 100, terminal 0
         * and fromX 40 the caller passes 140, the field becomes 100, and a cancel at translation
         * 25 saves 125.
         */
        private val startX: Int = startX - Math.round(movingView.translationX)
        private val startY: Int = startY - Math.round(movingView.translationY)
        private var transitionPosition: IntArray? =
            viewInHierarchy.getTag(R.id.transition_position) as IntArray?

        init {
            // Clearing the tag once it has been read keeps a later animator from starting from
            // this same stale position.
            if (transitionPosition != null) {
                viewInHierarchy.setTag(R.id.transition_position, null)
            }
        }

        /**
         * Reuses the array taken from the tag if there was one, then stores the current position
         * so createTranslationAnimator can resume from it.
         */
        override fun onAnimationCancel(animation: Animator) {
            var position = transitionPosition
            if (position == null) {
                position = IntArray(2)
                transitionPosition = position
            }
            position[0] = Math.round(startX + movingView.translationX)
            position[1] = Math.round(startY + movingView.translationY)
            viewInHierarchy.setTag(R.id.transition_position, position)
        }

        /**
         * While paused the view shows its terminal translation; the in-flight values are kept so
         * onAnimationResume can put them back.
         */
        override fun onAnimationPause(animation: Animator) {
            pausedX = movingView.translationX
            pausedY = movingView.translationY
            movingView.translationX = terminalX
            movingView.translationY = terminalY
        }

        override fun onAnimationResume(animation: Animator) {
            movingView.translationX = pausedX
            movingView.translationY = pausedY
        }

        /**
         * Leaves the view at its terminal translation and unregisters this listener, so it is not
         * called again by the same transition.
         */
        override fun onTransitionEnd(transition: SceneTransition) {
            movingView.translationX = terminalX
            movingView.translationY = terminalY
            transition.removeListener(this)
        }

        /**
         * The remaining transition callbacks do nothing; only transition end affects the view.
         */
        override fun onTransitionCancel() {}

        override fun onTransitionStart(transition: SceneTransition) {}

        override fun onTransitionPause() {}

        override fun onTransitionResume() {}
    }

    companion object {
        // Animates the view's translation, resuming from a position saved by an interrupted animation.
        @JvmStatic
        internal fun createTranslationAnimator(
            view: View,
            values: ViewValues,
            viewPosX: Int,
            viewPosY: Int,
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
            interpolator: TimeInterpolator?,
            transition: SceneTransition
        ): Animator? {
            var fromX = startX
            var fromY = startY
            val terminalX = view.translationX
            val terminalY = view.translationY
            // A saved position replaces the requested start: with a tag of 125, viewPosX 100 and
            // terminal 0, fromX becomes 25.
            val startPosition = values.view.getTag(R.id.transition_position) as IntArray?
            if (startPosition != null) {
                fromX = startPosition[0] - viewPosX + terminalX
                fromY = startPosition[1] - viewPosY + terminalY
            }
            // The start offset relative to the terminal translation is rounded to whole pixels for
            // the listener's bookkeeping.
            val startPosX = Math.round(fromX - terminalX)
            val startPosY = Math.round(fromY - terminalY)
            view.translationX = fromX
            view.translationY = fromY
            // The view has already been moved to the start translation; if that is also the end,
            // no animator is made and null is returned.
            if (fromX == endX && fromY == endY) {
                return null
            }
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, endX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, endY)
            )
            val listener = TranslationAnimationListener(
                view, values.view,
                viewPosX + startPosX, viewPosY + startPosY, terminalX, terminalY
            )
            transition.addListener(listener)
            animator.addListener(listener)
            // Pause listeners exist only from API 19, so on older versions pause and resume leave
            // the translation untouched.
            if (Build.VERSION.SDK_INT >= 19) {
                animator.addPauseListener(listener)
            }
            animator.interpolator = interpolator
            return animator
        }
    }
}
