package o

/**
 * Built once and reused as a single shared instance, so every caller gets the same lambda object
 * instead of a new one per use.
 */
object ThemedContentSingletons {
    // Cache the final Composable
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val content: Function4<endChangeAnimationIfNecessary, `SaverKt$AutoSaver$2`, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int, Unit> =
        `BringIntoViewResponderModifier$bringChildIntoView$2`(-985535584, false).apply {
            IconCompatParcelizer(ThemedContentLambda)
        } as Function4<endChangeAnimationIfNecessary, `SaverKt$AutoSaver$2`, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int, Unit>
}
