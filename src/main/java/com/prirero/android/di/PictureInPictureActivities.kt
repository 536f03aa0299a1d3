package com.prirero.android.di

import kotlinx.coroutines.channels.awaitClose

/** The screens that may go on playing in picture-in-picture. */
enum class PictureInPictureActivities {
    LiveSession,
    VideoCall
}

/** Keeps which screens may enter picture-in-picture; each screen sets the ones it allows when it shows. */
object PictureInPictureManager {
    @Volatile
    var supportedActivities: Set<PictureInPictureActivities> = emptySet()
        private set

    @JvmStatic
    fun setSupportedActivities(activities: Array<PictureInPictureActivities>) {
        supportedActivities = activities.toSet()
    }

    /** Lets [activity] go on in picture-in-picture too. */
    @JvmStatic
    fun register(activity: PictureInPictureActivities) {
        supportedActivities = supportedActivities + activity
    }

    /** Asks the picture-in-picture screen of [activity] (if one runs) to close, by a local broadcast it listens for. */
    @JvmStatic
    fun close(activity: PictureInPictureActivities) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(common.ServiceLocator.context)
            .sendBroadcast(android.content.Intent(ACTION_CLOSE).putExtra(EXTRA_ACTIVITY, activity.name))
    }

    /** The screens asked to close (see [close]), while collected: a local broadcast receiver. */
    val events: kotlinx.coroutines.flow.Flow<PictureInPictureActivities>
        get() = kotlinx.coroutines.flow.callbackFlow {
            val receiver = object : android.content.BroadcastReceiver() {
                override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
                    intent.getStringExtra(EXTRA_ACTIVITY)?.let { name -> trySend(PictureInPictureActivities.valueOf(name)) }
                }
            }
            val broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(common.ServiceLocator.context)
            broadcasts.registerReceiver(receiver, android.content.IntentFilter(ACTION_CLOSE))
            awaitClose { broadcasts.unregisterReceiver(receiver) }
        }

    const val ACTION_CLOSE = "com.prirero.android.pip.CLOSE"
    const val EXTRA_ACTIVITY = "activity"
}

/** The picture-in-picture manager, as the service locator's member. */
fun common.ServiceLocator.getPictureInPictureManager(): PictureInPictureManager = PictureInPictureManager

/** The picture-in-picture manager under the name the chat screen calls it by. */
fun common.ServiceLocator.pictureInPictureManager(): PictureInPictureManager = PictureInPictureManager
