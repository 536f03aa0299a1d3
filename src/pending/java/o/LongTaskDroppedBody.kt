package o

/**
 * Content lambda for a row that shows either a toggle or a select control followed by an 8 dp
 * spacer.
 */
internal class LongTaskDroppedBody(
    private val useToggle: Boolean,
    private val selected: Boolean,
    private val palette: ColorPalette,
    private val parentChanged: Int,
) : Function3<ContentScope, Composer, Any?, Unit> {

    override fun invoke(scope: ContentScope, composer: Composer, flags: Any?) {
        composer.startGroup(693286680)
        val modifier = Modifier2.Companion
        val rememberGesture = Spacings.defaultSpacing()
        val gestureStateHolder_annonymous = ComposeKeys.defaultKey()
        val composeGesture = AnimationState.measurePolicy(
            rememberGesture,
            gestureStateHolder_annonymous,
            composer
        )
        composer.startGroup(-1323940314)
        val density = composer.consume(ComposerProvider.localDensity())
        val direction = composer.consume(ComposerProvider.localLayoutDirection())
        val configuration = composer.consume(ComposerProvider.localConfiguration())
        val nodeFactory = ComposableFactory.nodeFactory()
        val content = ComposeLayoutScope.contentFor(modifier)
        // Node creation below assumes a ComposeApplier, so any other applier fails fast here
        // instead.
        if (composer.applier() !is ComposeApplier) {
            throw IllegalStateException("Invalid applier".toString())
        }
        // The layout node is created on first composition and reused afterwards
        composer.startNode()
        // Inserting means first composition, so a node is created; on recomposition the existing
        // node is reused.
        if (composer.inserting()) {
            composer.createNode(nodeFactory)
        }
        else {
            composer.useNode()
        }
        // Measure policy, density, layout direction and configuration are written on every pass,
        // so changes in the ambient values reach the node.
        composer.beginNodeUpdate()
        ComposeValueSetter.update(
            composer,
            composeGesture,
            ComposableFactory.setMeasurePolicy()
        )
        ComposeValueSetter.update(composer, density, ComposableFactory.setDensity())
        ComposeValueSetter.update(composer, direction, ComposableFactory.setLayoutDirection())
        ComposeValueSetter.update(
            composer,
            configuration,
            ComposableFactory.setConfiguration()
        )
        composer.endNodeUpdate()
        content.invoke(ComposeLayoutNode(composer), composer, 0)
        // Each startGroup must be matched by an endGroup in reverse order; the five closing calls
        // below unwind the groups and the node opened above.
        composer.startGroup(2058660585)
        composer.startGroup(-678309503)
        // The two branches use distinct group keys so switching useToggle replaces the control
        // instead of reusing its slots.
        if (useToggle) {
            composer.startGroup(-841056601)
            ToggleControl.compose(
                selected,
                null,
                null,
                false,
                null,
                ToggleControlDefaults.colors(
                    palette.accentColor,
                    (palette.colorEntries().get(0) as ClockSource).color,
                    0L,
                    0L,
                    0L,
                    composer,
                    28
                ),
                composer,
                (parentChanged shr 12 and 14) or 48,
                28
            )
            composer.endGroup()
        }
        else {
            composer.startGroup(-841056154)
            SelectControl.compose(
                selected,
                null,
                null,
                false,
                null,
                SelectControlDefaults.colors(
                    palette.accentColor,
                    (palette.colorEntries().get(0) as ClockSource).color,
                    0L,
                    composer,
                    4
                ),
                composer,
                (parentChanged shr 12 and 14) or 48,
                28
            )
            composer.endGroup()
        }
        UiElements.spacer(
            ModifierWrapper.sized(
                Modifier2.Companion,
                DensityScope.toDp(8.0f)
            ),
            composer,
            6
        )
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
}
