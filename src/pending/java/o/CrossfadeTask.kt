/*
 * Holds a host and a long value and, when run, hands them to the host's executor as a new
 * HostTask. The companion draws an image as a single UI node. CrossfadeContent builds a painter
 * for the image and remembers it, then passes it to CrossfadeImpl. CrossfadeImpl fills defaulted
 * arguments, builds the modifier chain, emits the node and registers itself to rerun with the same
 * arguments. createUriBundle wraps a parsed URI in a one-entry bundle.
 */
package o

import android.net.Uri
import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * The no-argument constructor is private, so outside code must use the two-argument constructor,
 * which sets both fields.
 */
class CrossfadeTask private constructor() : Runnable {

  @JvmField
  var host: TaskHost? = null

  @JvmField
  var value: Long = 0L

  constructor(host: TaskHost, value: Long) : this() {
    this.host = host
    this.value = value
  }

  override fun run() {
    // Both fields are public and mutable, so host can be null by the time run is called; the !!
    // then throws a NullPointerException before anything is queued.
    val host = this.host!!
    val value = this.value
    // run does no work itself; it queues a HostTask built from the field values read at this
    // moment.
    host.executor.execute(HostTask(host, value))
  }

  companion object {

    @JvmStatic
    fun CrossfadeContent(
      modifier: RasterImage,
      label: String?,
      labelId: UiModifier?,
      composer: UiComposer
    ) {
      composer.startReplaceableGroup(-1396260732)
      val content = ContentAlignment.defaultAlignment()
      val backgroundColor = ScaleMode.defaultScale()
      val contentColor = SamplingQuality.defaultQuality()
      composer.startReplaceableGroup(1157296644)
      val areEqual = composer.changed(modifier)
      var rememberedValue = composer.rememberedValue()
      // The painter is rebuilt only when the composer reports that modifier changed or nothing is
      // remembered yet; otherwise the stored painter is reused.
      if (areEqual || rememberedValue === UiComposer.Empty) {
        val defaultExitTransition = PixelOffset.zero()
        // For example, width 3 and height 2 pack to 0x0000000300000002. Masking the height stops a
        // negative value from sign-extending into the width bits.
        val width = modifier.width()
        // width in the high 32 bits, height in the low 32 bits
        val contentKey = (modifier.height().toLong() and 0xffffffffL) or (width.toLong() shl 32)
        val newContent = RasterPainter(modifier, defaultExitTransition, PixelSize.of(contentKey))
        newContent.quality = contentColor
        composer.updateRememberedValue(newContent)
        rememberedValue = newContent
      }
      composer.endReplaceableGroup()
      // A defaultFlags of 0 keeps every argument as passed here.
      CrossfadeImpl(
        rememberedValue as RasterPainter,
        label,
        labelId,
        content,
        backgroundColor,
        1.0f,
        null,
        composer,
        56,
        0
      )
      composer.endReplaceableGroup()
    }

    @JvmStatic
    fun CrossfadeImpl(
      text: ImagePainter,
      label: String?,
      labelId: UiModifier?,
      textStyle: ContentAlignment?,
      labelTextStyle: ScaleMode?,
      content: Float,
      trailingId: TintFilter?,
      composer: UiComposer,
      changedFlags: Int,
      defaultFlags: Int
    ) {
      val composer = composer.startRestartGroup(1142754848)
      // each set bit of defaultFlags replaces the matching parameter with its default
      val startId = if ((defaultFlags and 4) != 0) UiModifier.EMPTY else labelId
      val leadingId = if ((defaultFlags and 8) != 0) ContentAlignment.defaultAlignment() else textStyle
      val content2 = if ((defaultFlags and 16) != 0) ScaleMode.defaultScale() else labelTextStyle
      val elevation = if ((defaultFlags and 32) != 0) 1.0f else content
      val trailingId2 = if ((defaultFlags and 64) != 0) null else trailingId
      composer.startReplaceableGroup(-816794123)
      // A semantics modifier carrying the label as description and the image role is added only
      // for a non-null label. Its lambda is remembered and rebuilt only when the label changes.
      val startId2 = if (label != null) {
        val shrinkWidth = UiModifier.EMPTY
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(label)
        var rememberedValue = composer.rememberedValue()
        if (changed || rememberedValue === UiComposer.Empty) {
          val newContent: Function1<SemanticsReceiver, Unit> = { transition ->
            SemanticsProperties.setDescription(transition, label)
            SemanticsProperties.setRole(transition, SemanticsRole.imageRole())
          }
          composer.updateRememberedValue(newContent)
          rememberedValue = newContent
        }
        composer.endReplaceableGroup()
        SemanticsModifiers.semantics(
          shrinkWidth, false, rememberedValue as Function1<SemanticsReceiver, Unit>)
      } else {
        UiModifier.EMPTY
      }
      composer.endReplaceableGroup()

      // When bit 4 is clear and labelId is null, this throws.
      val defaultExitTransition = startId!!.then(startId2)
      val defaultEnterTransition = PaintModifiers.paint(
        GraphicsLayers.layer(
          defaultExitTransition, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, null, 0L, 0L,
          61439),
        text, false, leadingId, content2, elevation, trailingId2, 2)

      val measurePolicy = CrossfadeLayout.measurePolicy

      composer.startReplaceableGroup(-1323940314)
      val allow = composer.consume(LayoutLocals.localDensity())
      val density = composer.consume(LayoutLocals.localLayoutDirection())
      val layoutDirection = composer.consume(LayoutLocals.localViewConfiguration())

      val constructor = UiNode.factory()

      val function3 = ModifierMaterializer(defaultEnterTransition)

      val updateBlock: Function3<Any?, UiComposer, Int, Any?> =
        ComposableBlock(-1586257396, true).apply {
          update(function3)
        } as Function3<Any?, UiComposer, Int, Any?>
      val applier = composer.applier()

      // The node can only be emitted under a UiApplier; any other applier throws here.
      if (applier !is UiApplier) {
        throw IllegalStateException("Invalid applier")
      }

      composer.startNode()

      // While inserting, a new node is created from the factory; otherwise the existing node is
      // reused.
      if (composer.isInserting()) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }

      composer.beginNodeUpdate()

      // The variable names do not match their values: allow holds the density, density holds the
      // layout direction, and layoutDirection holds the view configuration. Each value goes to its
      // matching setter.
      NodeUpdater.set(composer, measurePolicy, UiNode.measurePolicySetter())
      NodeUpdater.set(composer, allow, UiNode.densitySetter())
      NodeUpdater.set(composer, density, UiNode.layoutDirectionSetter())
      NodeUpdater.set(composer, layoutDirection, UiNode.viewConfigurationSetter())

      composer.endNodeUpdate()

      updateBlock.invoke(SkippableNodeUpdater(composer), composer, 0)

      composer.startReplaceableGroup(2058660585)

      composer.startReplaceableGroup(-2077995625)

      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      // endRestartGroup returns null when there is no scope to restart. Otherwise the lambda
      // reruns CrossfadeImpl with the resolved arguments, with bit 1 set in changedFlags.
      val scopeUpdateScope = composer.endRestartGroup()
      scopeUpdateScope?.updateScope { nextComposer: UiComposer, int: Int ->
        CrossfadeImpl(text, label, startId, leadingId, content2, elevation, trailingId2,
          nextComposer, changedFlags or 1, defaultFlags)
        Unit
      }
    }

    @JvmStatic
    fun createUriBundle(url: String): Bundle {
      val uri = Uri.parse(url)
      // The bundle holds one entry, which maps this key to the parsed Uri.
      return BundleUtils.bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri)
    }
  }
}
