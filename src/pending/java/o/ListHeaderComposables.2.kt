/*
 * When run, schedules a RumActiveViewsTask for the given context on the main looper after a
 * randomized delay.
 */
package o

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import java.util.Random

// The rest of o/ListHeaderComposables.kt: its class head and run(), a copy of profileinstaller's
// delayed install (ProfileInstallerInitializer's installAfterDelay; RumActiveViewsTask is its
// package-private writeInBackground). The list-header action button composable stands in
// o/ListHeaderComposables.kt, whose class keeps the name without these members.
class ListHeaderComposables(
    val initializer: ProfileInstallerInitializer,
    val context: Context
) : Runnable {

    override fun run() {
        // Post the task on the main looper after a random delay of 5 to 6 seconds
        val handler: Handler =
                if ((Build.VERSION.SDK_INT >= 28))
                        // From API 28 an async handler's messages skip synchronization barriers,
                        // so the task isn't held back behind pending layout traversals.
                        Handler.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
        // The bound is always 1000, so n1 is 0 to 999 and the delay 5000 to 5999 ms; n1 = 250
        // gives 5250 ms.
        val n1: Int = Random().nextInt(Math.max(1000, 1))
        handler.postDelayed(RumActiveViewsTask(context), (n1 + 5000).toLong())
    }
}
