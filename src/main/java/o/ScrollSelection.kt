package o

import androidx.compose.foundation.lazy.LazyListState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A scrolling list's selection source (written from its caller, the first commit's ScrollKeyPublisher.collectSpanNames):
 * the list whose mostly visible items are read, and a flag that pauses the selection while set.
 */
class ScrollSelection(
    val listState: LazyListState,
    val pauseFlag: AtomicBoolean = AtomicBoolean(false)
)
