package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object SectionComposables {
    val background: @Composable (ScalingInfo, Dp) -> Unit = ComposableLambda
}
