package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one lambda instance so every content() call returns the same object rather than a new one.
 */
object ComposableSingletons {
    // Restartable composable lambda registered under a fixed key, wrapping the shared content lambda
    @Suppress("UNCHECKED_CAST")
    private val lambda: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-771938130, false, ContentLambdaBase.lambda) as (RowScope, Composer, Int) -> Unit

    /**
     * Returns the shared lambda built once at object initialization.
     */
    fun content(): (RowScope, Composer, Int) -> Unit = lambda
}
