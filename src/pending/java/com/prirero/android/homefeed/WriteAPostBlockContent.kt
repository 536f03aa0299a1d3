package com.prirero.android.homefeed

import androidx.room.RoomDatabase
import o.ColorPacker
import o.ComposeText
import o.ComposerHandle

/**
 * Text of the write-a-post block, translated from the "feed.post" key.
 */
internal class WriteAPostBlockContent(
    private val fragment: HomeFeedComposeFragment,
) : (RoomDatabase.write, ComposerHandle, Int) -> Unit {

    override fun invoke(scope: RoomDatabase.write, composer: ComposerHandle, changed: Int) {
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val writeContent = fragment.trHelper.write(
                "feed.post",
            )

            ComposeText.show(
                writeContent,
                null,
                ColorPacker.fromBits(
                    fragment.themeHelper.color().toULong() shl 32,
                ),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer,
                0,
                64,
                65530,
            )
        }
    }
}
