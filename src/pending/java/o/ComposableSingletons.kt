package o

import androidx.room.RoomDatabase

/**
 * Holds one lambda instance so every content() call returns the same object rather than a new one.
 */
object ComposableSingletons {
    // Restartable composable lambda registered under a fixed key, wrapping the shared content lambda
    private val lambda: (RoomDatabase.write, Composer, Int) -> Unit =
        RestartableLambda(-771938130, false).apply { update(ContentLambdaBase.lambda) }

    /**
     * Returns the shared lambda built once at object initialization.
     */
    fun content(): (RoomDatabase.write, Composer, Int) -> Unit = lambda
}
