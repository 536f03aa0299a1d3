/*
 * Holds two unrelated pieces. As an OpenHelper.Factory, SentActionSource wraps each helper made by
 * its delegate in a CopyOpenHelper, which also gets the configuration's context and callback
 * version plus the stored file name, file and input stream callable. Its companion's ScopedItem is
 * a restartable composable screen: it turns the non-null parts of the detail data into sections,
 * reads a remembered scope, a controller and strings, and passes them with every callback into a
 * scaffold whose box content is ActionSentBodyLambda. When a restart scope exists, it re-invokes
 * ScopedItem with the same arguments.
 */
package o

import android.net.Uri
import androidx.preference.PreferenceGroup
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

class SentActionSource(
    private val fileName: String?,
    private val file: File?,
    private val inputStream: Callable<InputStream>?,
    private val delegate: OpenHelper.Factory,
) : OpenHelper.Factory {
    /**
     * Each call creates a new delegate helper from the same configuration and wraps it, with
     * nothing cached, so two calls yield two separate wrapped helpers. The delegate's create runs
     * after the context and version are read from the configuration.
     */
    override fun create(parcelizer: OpenHelper.Configuration): OpenHelper {
        return CopyOpenHelper(
            parcelizer.context,
            fileName,
            file,
            inputStream,
            parcelizer.callback.version,
            delegate.create(parcelizer),
        )
    }

    companion object {
        @JvmStatic
        fun ScopedItem(
            attachments: DetailModel.Data,
            items: List<DetailItem>?,
            state: DetailState,
            viewModifier: DetailOptions,
            header: ScaffoldSupport.State,
            dismiss: () -> Unit,
            onSend: (String, Boolean) -> Unit,
            onValueChange: (String) -> Unit,
            onClick: (String) -> Unit,
            onCheckedChange: (Boolean) -> Unit,
            onCancel: () -> Unit,
            filterSignal: () -> Unit,
            onRequest: () -> Unit,
            onClear: () -> Unit,
            beginUploadCommand: (Uri?) -> Unit,
            onTextAction: (String) -> Unit,
            onTextSecondaryAction: (String) -> Unit,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
        ) {
            // All later reads, groups and the scaffold use the composer returned here, not the
            // parameter. It is paired with the endRestartGroup call after the scaffold.
            val restarted = composer.startRestartGroup(-245674374)
            // Only the parts the model actually has become sections.
            val sections: MutableList<DetailSection> =
                ArrayList<DetailSection>().apply {
                    attachments.headerInfo?.let {
                        add(DetailSection.Header(it))
                    }
                    attachments.mainInfo?.let { add(DetailSection.Main(it)) }
                    attachments.extraInfo?.let { add(DetailSection.Extra(it)) }
                    attachments.footerInfo?.let { add(DetailSection.Footer(it)) }
                }
            // These three values are read once in the outer group and captured by the content
            // lambdas, so the body uses them without reading them inside the nested groups. The
            // consumed values are cast directly, so a value of another type there throws
            // ClassCastException.
            val scope = ScreenScopes.remember(restarted)
            val controller = restarted.consume(ScreenControllerLocal.controllerLocal()) as ScreenController
            val strings = restarted.consume(StringsLocal.stringsLocal()) as Strings
            // Only the header and the content lambda carry data, and the other arguments are
            // nulls, zeros and false. The flag is ((changed shr 9) and 0x70) or 0x200006, so a
            // changed of 0xE000 gives 0x70 and then 0x200076.
            ScaffoldLayout.scaffold(
                SizeModifier.fillMaxSize(FocusModifier.EMPTY),
                header,
                null,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                UiHelpers.composableLambda(
                    restarted,
                    -819893112,
                    { _: PreferenceGroup.write, innerComposer: UiComposer, innerChanged: Int ->
                        // Skip when nothing changed and the composer allows it.
                        if ((innerChanged and 0x51 xor 0x10) == 0 && innerComposer.canSkip()) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            // The body lambda receives every callback unchanged, plus the built
                            // sections, the remembered scope, controller and strings, and both raw
                            // changed values. The box itself gets a full-size modifier.
                            BoxLayout.box(
                                SizeModifier.fillMaxSize(FocusModifier.EMPTY),
                                null,
                                false,
                                UiHelpers.composableLambda(
                                    innerComposer,
                                    -819893038,
                                    ActionSentBodyLambda(
                                        controller,
                                        viewModifier,
                                        changed,
                                        state,
                                        attachments,
                                        items,
                                        dismiss,
                                        sections,
                                        onTextSecondaryAction,
                                        changed1,
                                        scope,
                                        onCheckedChange,
                                        onCancel,
                                        filterSignal,
                                        onRequest,
                                        onSend,
                                        onValueChange,
                                        onClick,
                                        beginUploadCommand,
                                        onTextAction,
                                        onClear,
                                        strings,
                                    ),
                                ) as Function3<*, *, *, *>,
                                innerComposer,
                                3078,
                                6,
                            )
                        }
                    },
                ) as Function3<*, *, *, *>,
                restarted,
                changed shr 9 and 0x70 or 0x200006,
                12582912,
                131068,
            )
            val restartScope = restarted.endRestartGroup()
            // endRestartGroup may return null, and then no restart is registered. Otherwise a
            // restart re-runs ScopedItem with the same captured arguments and the new composer,
            // setting bit 1 of changed, so 0x200 becomes 0x201.
            restartScope?.let {
                it.updateScope { innerComposer: UiComposer, _: Int ->
                    ScopedItem(
                        attachments,
                        items,
                        state,
                        viewModifier,
                        header,
                        dismiss,
                        onSend,
                        onValueChange,
                        onClick,
                        onCheckedChange,
                        onCancel,
                        filterSignal,
                        onRequest,
                        onClear,
                        beginUploadCommand,
                        onTextAction,
                        onTextSecondaryAction,
                        innerComposer,
                        changed or 1,
                        changed1,
                    )
                }
            }
        }
    }
}
