/*
 * Runs the stored content with a content alpha resolved from 1.0f and 0.87f, provided through
 * AlphaLocals.contentAlpha(), unless the change bits allow skipping.
 */
package o

import kotlin.jvm.functions.Function2

internal class LongPressInnerContent(
    private val content: Function2<Composer, Int, Unit>,
    private val scope: Int
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, scope: Int) {
        if (scope and 0b1011 == 0b10 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifiers = arrayOfNulls<SizeModifier<*>>(1)
            val local = AlphaLocals.contentAlpha()
            composer.startGroup(629162431)
            val alpha = ContentAlpha.resolve(1.0f, 0.87f, composer)
            composer.endGroup()
            // provide the resolved alpha to the content
            modifiers[0] = SizeModifier(local, alpha, true)
            // The flags shift bits 1–3 of the scope field to bits 4–6 and add 8, so a field of 0
            // gives 8 and a field of 2 gives 24.
            LocalProvider.provide(
                modifiers,
                this.content,
                composer,
                this.scope shl 0b11 and 0b1110000 or 0b1000
            )
        }
    }
}
