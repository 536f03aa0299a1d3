/*
 * Lists the screens that can run in picture-in-picture and keeps one process-wide set of those
 * currently allowed. setSupportedActivities replaces the set and register extends it, each time by
 * assigning a new read-only set rather than changing the old one. Close requests are published
 * through o.Injection.getLogger(), and events exposes that same object's sharedFlow.
 */
package com.prirero.android.di

/** The screens that may go on playing in picture-in-picture. */
enum class PictureInPictureActivities {
    LiveSession,
    VideoCall
}

/** Keeps which screens may enter picture-in-picture; each screen sets the ones it allows when it shows. */
object PictureInPictureManager {
    /**
     * Volatile so that a set assigned on one thread is seen by readers on other threads; since
     * sets are only ever replaced, a reader never sees one change.
     */
    @Volatile
    var supportedActivities: Set<PictureInPictureActivities> = emptySet()
        private set

    @JvmStatic
    fun setSupportedActivities(activities: Array<PictureInPictureActivities>) {
        // toSet drops duplicates, so passing the same screen twice leaves one entry.
        supportedActivities = activities.toSet()
    }

    /** Lets [activity] go on in picture-in-picture too. */
    @JvmStatic
    fun register(activity: PictureInPictureActivities) {
        // Adding a screen that is already present leaves the set unchanged.
        supportedActivities = supportedActivities + activity
    }

    /** Asks the picture-in-picture screen of [activity] (if one runs) to close, on the first commit's close bus (o.Logger). */
    @JvmStatic
    fun close(activity: PictureInPictureActivities) = o.Injection.getLogger().publish(activity)

    /** The screens asked to close (see [close]), while collected. */
    val events: kotlinx.coroutines.flow.Flow<PictureInPictureActivities> get() = o.Injection.getLogger().sharedFlow
}

/** The picture-in-picture manager, as the service locator's member. */
fun common.ServiceLocator.getPictureInPictureManager(): PictureInPictureManager = PictureInPictureManager

/** The picture-in-picture manager under the name the chat screen calls it by. */
fun common.ServiceLocator.pictureInPictureManager(): PictureInPictureManager = PictureInPictureManager
