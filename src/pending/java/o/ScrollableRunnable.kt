/*
 * Runs one frame through the pipeline's processor unless the pipeline is closed, and then always
 * clears the pipeline's processing flag and calls finishProcessing. The companion separately hosts
 * a composable wrapper that invokes its content lambda or skips it.
 */
package o

import java.util.Collections

class ScrollableRunnable(
    @JvmField val pipeline: ImageProcessingPipeline,
    @JvmField val frame: ImageFrame
) : Runnable {

    override fun run() {
        val pipeline = this.pipeline
        val frame = this.frame
        val closed: Boolean = synchronized(pipeline.lock) {
            pipeline.closed
        }
        if (!closed) {
            val size = android.util.Size(frame.getWidth(), frame.getHeight())
            // When the pipeline is open, pendingInfo must be non-null and its tag bundle must hold
            // at least one key, or this throws before the processing flag is cleared.
            val key = pipeline.pendingInfo.getTagBundle().listKeys().iterator().next() as String
            val tag = (pipeline.pendingInfo.getTagBundle().getTag(key) as Int).toInt()
            val frameWithInfo = FrameWithInfo(frame, size, pipeline.pendingInfo)
            pipeline.pendingInfo = null
            val bundle = FrameBundle(Collections.singletonList(tag), key)
            bundle.addFrame(frameWithInfo)
            try {
                // Exceptions from the processor are caught, so the flag reset and finishProcessing
                // below still run.
                pipeline.processor.process(bundle)
            } catch (e: Exception) {
                e.message
            }
        }
        synchronized(pipeline.lock) {
            pipeline.processing = false
        }
        pipeline.finishProcessing()
    }

    companion object {
        @JvmStatic
        fun provideContent(content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(-1322912246)
            // The bits under 0xe record the content lambda's state: 4 when the composer reports it
            // changed, 2 when it is the same.
            val dirty = if ((changed and 0xe) == 0) {
                (if (restartComposer.changed(content)) 4 else 2) or changed
            } else {
                changed
            }
            // A value of 2 means the content is unchanged, so the previous output is kept.
            if ((dirty and 0xb) == 2 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                content.invoke(restartComposer, dirty and 0xe)
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    provideContent(content, nextComposer, changed or 1)
                }
            }
        }
    }
}
