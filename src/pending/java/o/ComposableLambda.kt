package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.prirero.android.helpers.Themer

val ComposableLambda: @Composable (ScalingInfo, Dp) -> Unit =
    { scalingInfo: ScalingInfo, content: Dp ->
        SectionSurface(
            scalingInfo,
            content,
            color = Color(Themer.themeColor())
        )
    }
