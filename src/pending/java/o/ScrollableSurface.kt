/*
 * Builds the app's theme as a composable: missing colors, typography and shapes are filled from
 * ThemeDefaults, a remembered palette is kept in step with the given colors, and selection colors
 * are derived from primary and surface. Seven values are then provided to the content: palette,
 * content alpha, ripple indication, ripple theme, shapes, selection colors and typography. The
 * content is wrapped in the body text style. The class itself resolves a future by handing its
 * completer to the pipeline's close handling.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

class ScrollableSurface(@JvmField val pipeline: ImageProcessingPipeline) : CallbackToFutureAdapter.Resolver<Any?> {

    @Throws(Exception::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Per the adapter's contract, the returned object serves only as the future's debug label.
        return pipeline.attachCloseCompleter(completer)
    }

    companion object {
        @JvmStatic
        fun provideTheme(
            colors: ColorPalette.Colors?,
            typography: Typography?,
            shapes: Shapes?,
            content: Function2<Composer, Int, Unit>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            var dirty = changed
            val restartComposer = composer.startRestartGroup(-891417079)
            var currentColors = colors
            // Each parameter has its own three-bit group in dirty: colors under 0xe, typography
            // under 0x70, shapes under 0x380 and content under 0x1c00. The low value of a group
            // (2, 16, 128, 1024) means the value is unchanged, and the doubled value means it
            // changed. A parameter whose defaults bit is set is always recorded as unchanged,
            // because it will be replaced below.
            if ((changed and 0xe) == 0) {
                dirty = (if ((defaults and 1) == 0 && restartComposer.changed(colors)) 4 else 2) or changed
            }
            var currentTypography = typography
            if ((changed and 0x70) == 0) {
                dirty = dirty or if ((defaults and 2) == 0 && restartComposer.changed(typography)) 32 else 16
            }
            var currentShapes = shapes
            if ((changed and 0x380) == 0) {
                dirty = dirty or if ((defaults and 4) == 0 && restartComposer.changed(shapes)) 256 else 128
            }
            // Defaults bit 8 covers content, so content is not compared and both of its bits are
            // set.
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (restartComposer.changed(content)) 2048 else 1024
            }
            // 1170 is 2 + 16 + 128 + 1024, so the body is skipped only when all four groups read
            // as unchanged and bit 0 is clear.
            if ((dirty and 0x16db) == 1170 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                restartComposer.startDefaults()
                // Bit 0 of changed is set only by the restart lambda below, which passes values
                // that are already resolved. In that case the defaults are not recomputed, and
                // only the dirty groups of the defaulted parameters are cleared.
                if ((changed and 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                    restartComposer.skipToGroupEnd()
                    if ((defaults and 1) != 0) {
                        dirty = dirty and 0xe.inv()
                    }
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else {
                    // On a first or invalidated composition, each parameter flagged in defaults
                    // takes its ThemeDefaults value.
                    if ((defaults and 1) != 0) {
                        currentColors = ThemeDefaults.colors(restartComposer)
                        dirty = dirty and 0xe.inv()
                    }
                    if ((defaults and 2) != 0) {
                        currentTypography = ThemeDefaults.typography(restartComposer)
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 4) != 0) {
                        currentShapes = ThemeDefaults.shapes(restartComposer)
                        dirty = dirty and 0x380.inv()
                    }
                }
                restartComposer.endDefaults()

                // Remembered copy of the palette, kept in sync with the given colors.
                restartComposer.startReplaceableGroup(-492369756)
                var rememberedValue = restartComposer.rememberedValue()
                // The copy is made only when the slot is empty. Later passes reuse the same
                // instance, and updateFrom copies currentColors into it, so the provided palette
                // object stays the same across recompositions.
                if (rememberedValue === Composer.Defaults.empty()) {
                    rememberedValue = ColorPalette.Colors.copyWithDefaults(currentColors, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, false, 8191)
                    restartComposer.updateRememberedValue(rememberedValue)
                }
                restartComposer.endReplaceableGroup()
                val rememberedColors = rememberedValue as ColorPalette.Colors
                ColorFunctions.updateFrom(rememberedColors, currentColors)
                val contentDirty = dirty
                val themeTypography = currentTypography
                val indication = RippleFactory.rememberRipple(false, 0.0f, 0L, restartComposer, 0, 7)

                // Selection colors derived from primary, surface and content color.
                restartComposer.startReplaceableGroup(-721696685)
                val primary = ((rememberedColors.primaryState as StateHolder).getValue() as ColorValue).value
                val surface = ((rememberedColors.surfaceState as StateHolder).getValue() as ColorValue).value
                restartComposer.startReplaceableGroup(35572910)
                // contentColorFor chooses the text color for the surface. If it is unspecified,
                // the color currently provided through ContentColorLocal is used instead.
                val contentColor = ColorFunctions.contentColorFor(rememberedColors, surface)
                val textColor = if (contentColor != ColorValue.unspecified()) {
                    contentColor
                } else {
                    (restartComposer.consume(ContentColorLocal.get() as CompositionLocal<Any?>) as ColorValue).value
                }
                restartComposer.endReplaceableGroup()
                restartComposer.startReplaceableGroup(1999054879)
                // The medium alpha is either 0.74 or 0.6, as contentAlpha chooses, and it is
                // applied to the text color before any contrast is measured.
                val mediumAlpha = ContentAlpha.contentAlpha(0.74f, 0.6f, restartComposer)
                restartComposer.endReplaceableGroup()
                val textColorWithAlpha = ColorValue.withAlpha(textColor, mediumAlpha)
                val primaryKey = ColorValue.box(primary)
                val surfaceKey = ColorValue.box(surface)
                val textColorKey = ColorValue.box(textColorWithAlpha)
                restartComposer.startReplaceableGroup(1618982084)
                // All three changed calls run on every pass because `or` does not short-circuit.
                // The selection colors are rebuilt only when a key differs or nothing is stored
                // yet.
                val primaryChanged = restartComposer.changed(primaryKey)
                val surfaceChanged = restartComposer.changed(surfaceKey)
                val textColorChanged = restartComposer.changed(textColorKey)
                var selectionValue = restartComposer.rememberedValue()
                if ((primaryChanged or surfaceChanged or textColorChanged)
                        || selectionValue === Composer.Defaults.empty()) {
                    val handleColor = ((rememberedColors.primaryState as StateHolder).getValue() as ColorValue).value
                    // Contrast ratio of the text over the selection background at alpha 0.4 and 0.2.
                    val strongBackground = ComposeUtils.compositeOver(ColorValue.withAlpha(primary, 0.4f), surface)
                    val strongText = ComposeUtils.luminance(ComposeUtils.compositeOver(textColorWithAlpha,
                            strongBackground)) + 0.05f
                    val strongBack = ComposeUtils.luminance(strongBackground) + 0.05f
                    // The ratio is the lighter luminance plus 0.05 divided by the darker plus
                    // 0.05. For example, luminances 0.9 and 0.1 give 0.95 / 0.15 ≈ 6.33.
                    val strongContrast = Math.max(strongText, strongBack) / Math.min(strongText, strongBack)
                    val weakBackground = ComposeUtils.compositeOver(ColorValue.withAlpha(primary, 0.2f), surface)
                    val weakText = ComposeUtils.luminance(ComposeUtils.compositeOver(textColorWithAlpha,
                            weakBackground)) + 0.05f
                    val weakBack = ComposeUtils.luminance(weakBackground) + 0.05f
                    val weakContrast = Math.max(weakText, weakBack) / Math.min(weakText, weakBack)
                    var alpha: Float
                    // The alpha is 0.4 when the stronger tint already reaches a ratio of 4.5.
                    // Failing that, if the weaker tint at 0.2 reaches 4.5, the search looks
                    // between the two. Otherwise the alpha falls back to 0.2.
                    if (strongContrast >= 4.5f) {
                        alpha = 0.4f
                    } else if (!(weakContrast < 4.5f)) {
                        // Binary search for the highest alpha that still gives a contrast ratio of 4.5.
                        alpha = 0.4f
                        // The search starts at 0.4, which is known to fail, so the first pass only
                        // moves high to 0.4 and tries 0.3.
                        var high = 0.4f
                        var low = 0.2f
                        for (attempt in 0 until 7) {
                            val background = ComposeUtils.compositeOver(ColorValue.withAlpha(primary, alpha), surface)
                            val text = ComposeUtils.luminance(ComposeUtils.compositeOver(textColorWithAlpha,
                                    background)) + 0.05f
                            val back = ComposeUtils.luminance(background) + 0.05f
                            // A difference of 0 means a ratio of exactly 4.5. The loop stops early
                            // when the ratio lies between 4.5 and 1% above it, and otherwise it
                            // runs at most seven passes.
                            val difference = Math.max(text, back) / Math.min(text, back) / 4.5f - 1.0f
                            if (0.0f <= difference && difference <= 0.01f) {
                                break
                            }
                            // A ratio that is too low lowers the upper bound, and a ratio that is
                            // too high raises the lower bound. For example, if 0.3 gives a ratio
                            // of 5.4, the difference is 0.2, so low becomes 0.3 and the next alpha
                            // tried is 0.35.
                            if (difference < 0.0f) {
                                high = alpha
                            } else {
                                low = alpha
                            }
                            alpha = (high + low) / 2.0f
                        }
                    } else {
                        alpha = 0.2f
                    }
                    val selectionBackground = ColorValue.withAlpha(primary, alpha)
                    // The handle uses the full primary color, and only the background carries the
                    // computed alpha.
                    selectionValue = SelectionColors(handleColor, selectionBackground, 0.toByte())
                    restartComposer.updateRememberedValue(selectionValue)
                }
                restartComposer.endReplaceableGroup()
                val selectionColors = selectionValue as SelectionColors
                restartComposer.endReplaceableGroup()

                // The order of these seven entries is the order in which they are provided.
                // Content alpha is provided as 1.0 or 0.87, as contentAlpha chooses.
                val providedValues = arrayOfNulls<ProvidedValue<*>>(7)
                val colorsLocal = ColorFunctions.localColors()
                providedValues[0] = ProvidedValue(colorsLocal as CompositionLocal<Any?>, rememberedColors, true)
                val contentAlphaLocal = ContentAlphaLocal.get()
                restartComposer.startReplaceableGroup(629162431)
                val highAlpha = ContentAlpha.contentAlpha(1.0f, 0.87f, restartComposer)
                restartComposer.endReplaceableGroup()
                providedValues[1] = ProvidedValue(contentAlphaLocal as CompositionLocal<Any?>, highAlpha, true)
                val indicationLocal = IndicationLocal.get()
                providedValues[2] = ProvidedValue(indicationLocal as CompositionLocal<Any?>, indication, true)
                val rippleThemeLocal = RippleThemeLocal.get()
                val rippleTheme = DefaultRippleTheme.INSTANCE
                providedValues[3] = ProvidedValue(rippleThemeLocal as CompositionLocal<Any?>, rippleTheme, true)
                val shapesLocal = ShapesLocal.get()
                providedValues[4] = ProvidedValue(shapesLocal as CompositionLocal<Any?>, currentShapes, true)
                val selectionColorsLocal = SelectionColorsLocal.get()
                providedValues[5] = ProvidedValue(selectionColorsLocal as CompositionLocal<Any?>, selectionColors, true)
                val typographyLocal = TypographyLocal.get()
                providedValues[6] = ProvidedValue(typographyLocal as CompositionLocal<Any?>, themeTypography, true)
                // Inside the provided scope, the inner lambda skips when it is unchanged.
                // Otherwise it applies the typography's body style and then runs the caller's
                // content with the dirty bits captured above.
                LocalProvider.provide(
                    providedValues,
                    ComposeUtils.composableLambda(restartComposer, -1740102967, { innerComposer: Composer, innerChanged: Int ->
                        if ((innerChanged and 0xb) == 2 && innerComposer.getSkipping()) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            TextStyleProvider.provide(themeTypography!!.bodyStyle,
                                    ComposeUtils.composableLambda(innerComposer, 181426554,
                                            ThemedContent(content, contentDirty)) as Function2<Composer, Int, Unit>,
                                    innerComposer, 48)
                        }
                    }) as Function2<Composer, Int, Unit>,
                    restartComposer,
                    56
                )
            }
            // The restart lambda re-enters with the resolved colors, typography and shapes, and
            // with bit 0 set, so the defaults branch is skipped on restart.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    provideTheme(currentColors, currentTypography, currentShapes, content, nextComposer, changed or 1,
                            defaults)
                }
            }
        }
    }
}
