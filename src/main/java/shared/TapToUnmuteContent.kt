/*
 * Supplies row content for a tap-to-unmute control: the unmute drawable with 8dp padding and no
 * content description, followed by the label looked up in the translations service.
 */
package shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bayer.ph.bayerspotme.R
import common.ServiceLocator

object TapToUnmuteContent {
    val content = @Composable { scope: RowScope ->

        Icon(
            painterResource(R.drawable.ic_live_unmute),
            "",
            Modifier.padding(
                8.0F.dp
            ),
        )
        Text(ServiceLocator.translations().translate("player.controls.tap_to_unmute"))
    }
}
