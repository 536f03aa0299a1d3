/*
 * Makes the handler callable as a suspend function of an activity; each call passes the delegate
 * held since construction to ResourceEventDelegate.collectResources.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

class PipCloseRequestHandler(private val resources: ResourceEventDelegate) :
    suspend (PictureInPictureActivities) -> Unit {
    /**
     * The activity argument is ignored; every value handed in triggers one collection of the held
     * resources.
     */
    override suspend fun invoke(activity: PictureInPictureActivities) {
        ResourceEventDelegate.collectResources(resources)
    }
}
