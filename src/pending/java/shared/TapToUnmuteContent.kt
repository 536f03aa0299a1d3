package shared

import androidx.compose.runtime.Composable
import androidx.room.RoomDatabase
import com.bayer.ph.bayerspotme.R

object TapToUnmuteContent {
    /**
     * Icon then text, padded by 8 dp, with the label looked up through the translation key.
     */
    val content = @Composable { scope: RoomDatabase.write ->

        Icon(
            CommonUtils.loadPainter(R.drawable.ic_live_unmute),
            "",
            ModifierFactory.padding(
                Modifier2.instance,
                DensityScope.toDp(8.0F)
            ),
        )
        Text(TranslationLocals.translations().current.translate("player.controls.tap_to_unmute"))
    }
}
