package o

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Holds four index fields that all start at -1, outside any valid index range.
 */
class RumErrorSourceType {
    @JvmField
    var firstIndex = -1

    @JvmField
    var secondIndex = -1

    @JvmField
    var thirdIndex = -1

    @JvmField
    var fourthIndex = -1

    companion object {
        /**
         * Text field laid out in a row with optional content before and after it; shows [hint] while [value] is empty.
         *
         * The compiled body called Compose's BasicTextField, Row, Box and Text with a hand-passed composer, which
         * doesn't compile from source: this is the same body as a @Composable (the defaults are Kotlin defaults). The
         * compiled parameter names were shuffled against what each argument feeds: [placeholder] is the content
         * before the field, [label] the content after it, [leadingIcon] the visual transformation, [trailingIcon] the
         * keyboard options, [colors] the keyboard actions, [keyboardActions] the interaction source and
         * [visualTransformation] the cursor brush, as the BasicTextField call takes them.
         */
        @Composable
        @JvmStatic
        fun CoreTextField(
            value: String,
            onValueChange: (String) -> Unit,
            focusModifier: Modifier = Modifier,
            enabled: Boolean = true,
            readOnly: Boolean = false,
            textStyle: TextStyle = LocalTextStyle.current,
            placeholder: (@Composable () -> Unit)? = null,
            label: (@Composable () -> Unit)? = null,
            leadingIcon: VisualTransformation = VisualTransformation.None,
            trailingIcon: KeyboardOptions = KeyboardOptions.Default,
            colors: KeyboardActions = KeyboardActions(),
            singleLine: Boolean = false,
            maxLines: Int = Int.MAX_VALUE,
            keyboardActions: MutableInteractionSource = remember { MutableInteractionSource() },
            hint: String? = "",
            color: Color = LocalContentColor.current,
            onTextLayout: (TextLayoutResult) -> Unit = {},
            visualTransformation: Brush = SolidColor(Color.Black),
        ) {
            val textFieldModifier = focusModifier.fillMaxWidth()
            BasicTextField(
                value, onValueChange, textFieldModifier, enabled, readOnly, textStyle, trailingIcon, colors,
                singleLine, maxLines,
                visualTransformation = leadingIcon,
                onTextLayout = onTextLayout,
                interactionSource = keyboardActions,
                cursorBrush = visualTransformation,
                decorationBox = { innerTextField ->
                    Row(focusModifier, verticalAlignment = Alignment.CenterVertically) {
                        placeholder?.invoke()
                        Box(Modifier.weight(1.0f, true), contentAlignment = Alignment.CenterStart) {
                            if (value.length == 0) {
                                Text(hintValue(hint), style = textStyle)
                            }
                            innerTextField()
                        }
                        label?.invoke()
                    }
                },
            )
        }

        private fun hintValue(hint: String?): String = hint ?: ""
    }
}
