/*
 * Shows text as a full-width line inside a row scope; start alignment puts it at the left edge in
 * left-to-right layouts and at the right edge in right-to-left ones.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** Source Compose form of the compiled row-content lambda (RoomDatabase.write stands for RowScope, TextLabel for material's Text). */
internal class PollAnswerText(
    private val text: String,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text,
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
