package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection

class EventMapper
{

    @JvmField
    var firstValue = 0

    @JvmField
    var secondValue = 0

    companion object
    {

        /**
         * Box of the given size, clickable when an action is given, showing the image loaded
         * from [text] and, when given, [painter] drawn on top of it.
         */
        @JvmStatic
        fun urlImage(
            size: Float,
            painter: Painter?,
            text: String,
            modifier: FocusModifier?,
            action: (() -> Unit)?,
            composer: Composer,
            changed: Int,
            defaultsNext: Int
        )
        {

            val current = composer.startRestartGroup(-0x30d0c141)
            // Bits of "dirty" tell which arguments changed since the last composition
            var dirty: Int
            // Bit 0x1 of defaultsNext means size was not passed, so its slot is forced to 0x6
            // without asking the composer.
            if((defaultsNext and 0x1) != 0)
            {
                dirty = changed or 0x6
            } else if((changed and 0xE) == 0)
            {
                // A zero slot in changed means the caller did not know whether size changed, so
                // the composer is asked; 0x4 means changed, 0x2 means the same.
                dirty = (if(current.changed(size)) 0x4 else 0x2) or changed
            } else
            {
                dirty = changed
            }
            val painterDefault = (defaultsNext and 0x2) != 0
            var overlay = painter
            if(painterDefault)
            {
                // A defaulted painter takes the fixed 0x30 pattern in its slot; its real default
                // of null is applied only inside the body.
                dirty = 0x30 or dirty
            } else if((changed and 0x70) == 0)
            {
                dirty = dirty or if(current.changed(painter)) 0x20 else 0x10
            }
            if((defaultsNext and 0x4) != 0)
            {
                dirty = 0x180 or dirty
            } else if((changed and 0x380) == 0)
            {
                dirty = dirty or if(current.changed(text)) 0x100 else 0x80
            }
            val modifierDefault = (defaultsNext and 0x8) != 0
            var imageModifier = modifier
            if(modifierDefault)
            {
                dirty = 0xC00 or dirty
            } else if((changed and 0x1C00) == 0)
            {
                dirty = dirty or if(current.changed(modifier)) 0x800 else 0x400
            }
            val actionDefault = (defaultsNext and 0x10) != 0
            var clickAction = action
            if(actionDefault)
            {
                dirty = 0x6000 or dirty
            } else if((changed and 0xE000) == 0)
            {
                dirty = dirty or if(current.changed(action)) 0x4000 else 0x2000
            }
            // Each argument owns a 3-bit slot in dirty: 0b110 marks it as unchanged or defaulted,
            // 0b010 as unchanged. Masking with 0xB6DB and comparing to 0x2492 is true only when
            // all five slots say unchanged, so the body is skipped only then and only while the
            // composer allows skipping.
            if(((dirty and 0xB6DB) xor 0x2492) != 0 || !current.skipping)
            {
                var clickModifier: FocusModifier? = null
                // Defaults are applied after the skip check so that a skipped pass keeps the
                // values of the last run.
                if(painterDefault)
                {
                    overlay = null
                }
                if(modifierDefault)
                {
                    imageModifier = FocusModifier.EMPTY as FocusModifier
                }
                if(actionDefault)
                {
                    clickAction = null
                }
                val sized = SizeModifier.size(FocusModifier.EMPTY as FocusModifier, size)
                if(clickAction != null)
                {
                    val onClick: () -> Unit = clickAction
                    clickModifier = ModifierClickable.clickable(
                        FocusModifier.EMPTY as FocusModifier,
                        false,
                        null,
                        null,
                        { onClick.invoke() },
                        7
                    )
                }
                // Without an action the box keeps only the size, so it takes no clicks.
                val boxModifier = sized.then(clickModifier ?: (FocusModifier.EMPTY as FocusModifier))

                current.startReplaceableGroup(733328855)
                val policy = BoxLayouts.rememberMeasurePolicy(BoxAlignment.Companion.topStart(), false, current)
                current.startReplaceableGroup(-1323940314)

                val consume = current.consume(ComposeComposerKey.densityKey() as LocalKey) as Constraints
                val direction = current.consume(ComposeComposerKey.layoutDirectionKey() as LocalKey) as LayoutDirection
                val consume3 = current.consume(ComposeComposerKey.stateHolderKey() as LocalKey) as ComposeStateHolder
                val factory = ComposeLayoutNode.Companion.factory()
                val content = LayoutMaterializer.materializerOf(boxModifier)
                // The layout node can only be built by a NodeApplier; any other applier fails here
                // before a node is created.
                if(current.getApplier() !is NodeApplier)
                {
                    throw IllegalStateException("Invalid applier")
                }
                current.startReusableNode()
                // A new node is created on first insertion; in later passes the existing node is
                // reused.
                if(current.getInserting())
                {
                    current.createNode(factory)
                } else
                {
                    current.useNode()
                }
                current.disableReusing()
                // Measure policy, density, layout direction and state holder are set while reusing
                // is off, so a reused node still gets this call's values.
                Updater.set(current, policy, ComposeLayoutNode.Companion.setPolicy())
                Updater.set(current, consume, ComposeLayoutNode.Companion.setDensity())
                Updater.set(current, direction, ComposeLayoutNode.Companion.setLayoutDirection())
                Updater.set(current, consume3, ComposeLayoutNode.Companion.setStateHolder())
                current.enableReusing()
                content.invoke(NodeUpdater(current), current, 0)
                current.startReplaceableGroup(2058660585)
                current.startReplaceableGroup(-2137368960)
                val boxScope = BoxScope.INSTANCE

                val source = ImageSources.INSTANCE.parse(text)
                current.startReplaceableGroup(604400049)
                val transform = Painter.Transform.DEFAULT
                val loader = ImageLoaderProvider.current(LocalImageLoader.key(), current)
                current.startReplaceableGroup(604401818)

                val context = current.consume(LocalContext.key() as LocalKey) as Context

                val builder = ImageRequest.Builder(context)
                builder.data = source
                val con = ImagePainters.rememberPainter(builder.build(), loader, transform, current)
                current.endDefaults()
                current.endDefaults()

                // The loaded image is drawn first, so a given overlay painter ends up on top of
                // it; both fill the box through the same modifier.
                ComposableFactory.image(
                    con as BasePainter,
                    null,
                    SizeModifier.fillMaxSize(imageModifier),
                    null,
                    null,
                    0.0f,
                    null,
                    current,
                    0x30,
                    120
                )
                // Each branch opens its own group with a distinct key, so switching between
                // overlay and no overlay replaces that part of the tree instead of mismatching it.
                if(overlay == null)
                {
                    current.startReplaceableGroup(-538377652)
                } else
                {
                    current.startReplaceableGroup(-2095577003)
                    ComposableFactory.image(
                        overlay as BasePainter,
                        null,
                        SizeModifier.fillMaxSize(imageModifier),
                        null,
                        null,
                        0.0f,
                        null,
                        current,
                        0x30,
                        120
                    )
                }

                current.endDefaults()

                current.endDefaults()
                current.endDefaults()
                current.endDefaultsGroup()
                current.endDefaults()

                current.endDefaults()
            } else
            {
                current.skipCurrentGroup()
            }
            // endRestartGroup is non-null only when the group can be recomposed later. The new
            // call passes changed or 1, and the values captured in it already have their defaults
            // applied.
            val rememberedValue3 = current.endRestartGroup()
            if(rememberedValue3 != null)
            {
                rememberedValue3.updateScope { nextComposer: Composer, _: Int ->
                    urlImage(size, overlay, text, imageModifier, clickAction, nextComposer, changed or 1, defaultsNext)
                }
            }
        }
    }

}
