/*
 * Forwards updates to a presenter and provides a restartable composable that lays out content by
 * subcomposition with a remembered measure policy. The composable folds each argument's defaulted
 * or changed state into dirty, skips when allowed, otherwise resolves defaults, reuses or rebuilds
 * a measure lambda and passes it to the subcompose layout, then registers itself to re-run when
 * invalidated.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class AnimateToAdapter(val presenter: UpdateHandler) : UpdateSource.Listener {
    companion object {
        @JvmStatic
        fun layoutWithConstraints(
            modifier: FocusModifier,
            keys: ComposeKeys,
            restart: Boolean,
            content: Function3<LayoutScope, Composer, Int, Unit>,
            composer: Composer,
            changed: Int,
            mask: Int
        ) {
            var modifier = modifier
            var keys = keys
            var restart = restart
            var dirty = changed
            // Every path below reaches endRestartGroup, which closes the group opened here.
            val composer2 = composer.startRestartGroup(1781813501)

            // Each argument records in the dirty flags whether it is defaulted, changed or unchanged.
            val mask0 = mask and 1
            if (mask0 != 0) {
                dirty = changed or 6
            } else if (changed and 14 == 0) {
                dirty = changed or if (composer2.changed(modifier)) 4 else 2
            }

            val mask1 = mask and 2
            if (mask1 != 0) {
                dirty = dirty or 48
            } else if (changed and 112 == 0) {
                dirty = dirty or if (composer2.changed(keys)) 32 else 16
            }

            val mask2 = mask and 4
            if (mask2 != 0) {
                dirty = dirty or 384
            } else if (changed and 896 == 0) {
                dirty = dirty or if (composer2.changed(restart)) 256 else 128
            }

            if (mask and 8 != 0) {
                dirty = dirty or 3072
            } else if (changed and 7168 == 0) {
                dirty = dirty or if (composer2.changed(content)) 2048 else 1024
            }

            // The call is skipped only when the flags match the unchanged pattern and the composer
            // can skip; for example mask 4 adds 384 and below forces restart to false.
            if (dirty and 5851 != 1170 || !composer2.canSkip()) {
                // The restart lambda captures these vars, so a restart sees the substituted
                // defaults.
                if (mask0 != 0) modifier = FocusModifier.default
                if (mask1 != 0) keys = ComposeKeys.default
                if (mask2 != 0) restart = false
                val measurePolicy = MeasurePolicies.rememberPolicy(keys, restart, composer2)

                // The measure lambda is rebuilt only when content or measurePolicy changed, or
                // when nothing has been remembered yet.
                composer2.startReplaceableGroup(511388516)
                val invalid = composer2.changed(content) or composer2.changed(measurePolicy)
                var rememberedValue = composer2.rememberedValue()

                if (invalid || rememberedValue === Composer.empty) {
                    val contentChanged = dirty
                    // Each measure pass wraps the scope and constraints in a LayoutScopeImpl,
                    // subcomposes the content under the key Unit, then measures the children with
                    // the policy.
                    rememberedValue = { scope: SubcomposeScope, constraints: Constraints ->
                        val layoutScope = LayoutScopeImpl(
                            scope as Density,
                            constraints.value,
                            0.toByte()
                        )
                        val measurables = MeasurablesContent(content, layoutScope, contentChanged)
                        val childMeasurables = scope.subcompose(
                            Unit,
                            ComposableLambdaImpl(-1945019079, true).also {
                                it.update(measurables)
                            } as Function2<Composer, Int, Unit>
                        )
                        measurePolicy.measure(
                            scope as MeasureScope,
                            childMeasurables,
                            constraints.value
                        )
                    }
                    composer2.updateRememberedValue(rememberedValue)
                }
                composer2.endReplaceableGroup()

                // Only the modifier's change bits, dirty and 14, are forwarded.
                SubcomposeLayouts.layout(
                    modifier,
                    rememberedValue as Function2<SubcomposeScope, Constraints, Any?>,
                    composer2,
                    dirty and 14,
                    0
                )
            } else {
                composer2.skipToGroupEnd()
            }

            // On invalidation the call repeats with the same arguments, changed or 1, and the same
            // mask.
            composer2.endRestartGroup()?.updateScope { cmp: Composer, _: Int ->
                layoutWithConstraints(modifier, keys, restart, content, cmp, changed or 1, mask)
            }
        }
    }

    /**
     * Each update is passed straight to the presenter.
     */
    override fun onUpdate(theme: Update) {
        presenter.handle(theme)
    }
}
