/*
 * A Compose label that draws its stored text, aligned to the start, when invoked inside a RowScope
 * such as a button's content; the scope argument itself is not used.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/** Source Compose form of the compiled row-content lambda (RoomDatabase.write stands for RowScope, TextLabel for material's Text). */
internal class QnaSendLabel(
    private val write: String,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            this.write,
            textAlign = TextAlign.Start
        )
    }
}
