/*
 * Binds list rows whose title and image follow the global sync state. Each bind attaches a forever
 * observer to the SyncManager LiveData, keyed by item view in a weak map so that rebinding a
 * recycled view replaces its observer. On each change, the observer renders the syncing or synced
 * templates from the nav doc with the row's render values, then sets the title and loads the
 * image. A Glide listener starts or clears an endless rotation based on the rendered rotation
 * flag.
 */
package o

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import common.Images
import common.RowInflater
import core.TemplateRenderer

class SyncStateRowInflater : RowInflater<RowInflater.ViewHolder, BaseRowInfo>() {

    /**
     * Keys are held weakly, so entries disappear once their item views are collected.
     */
    private val observers = WeakHashMap<ViewGroup, SyncObserver>()

    override fun bind(holder: RowInflater.ViewHolder, info: BaseRowInfo) {
        super.bind(holder, info)
        // Only a weak reference reaches the observer, so the forever subscription does not keep
        // the view alive.
        val container = WeakReference(holder.itemView as ViewGroup)
        val syncState: LiveData<Boolean> = SyncManager.getInstance().getSyncState()

        // Each bind registers a new observer with no owner; the one from this view's previous bind
        // is removed first, and the null-container check in onChanged removes the rest.
        holder.itemView.let { view -> observers.remove(view)?.let { syncState.removeObserver(it) } }
        val observer = SyncObserver(container, syncState, this, info)
        observers[holder.itemView as ViewGroup] = observer
        // If the LiveData already holds a value, observeForever delivers it at once, so the row
        // renders its sync state during bind.
        syncState.observeForever(observer)
    }

    class SyncObserver(
        private val container: WeakReference<ViewGroup>,
        private val syncState: LiveData<Boolean>,
        private val owner: SyncStateRowInflater,
        private val row: BaseRowInfo
    ) : Observer<Boolean> {

        override fun onChanged(value: Boolean) {
            val isSyncing: Boolean = value

            // Stop observing once the row's view is gone
            val container = this.container.get()
            if (container == null) {
                syncState.removeObserver(this)
                return
            }

            val data: RenderValues = row.renderValues
            // This throws if the inflater has no nav doc when the state changes.
            val navDoc: NavDoc = owner.getNavDoc()!!

            val mustacheTemplates: Map<String, Any> = navDoc.mustacheTemplates

            val title: String
            val imageUrl: String
            val imageRotation: String

            // The state picks the template key set. A missing template is passed to the renderer
            // as null.
            if (isSyncing) {
                title = TemplateRenderer.render(mustacheTemplates["syncing_title"] as String?, data)
                imageUrl = TemplateRenderer.render(mustacheTemplates["syncing_img"] as String?, data)
                imageRotation = TemplateRenderer.render(mustacheTemplates["syncing_img_rotating"] as String?, data)
            } else {
                title = TemplateRenderer.render(mustacheTemplates["synced_title"] as String?, data)
                imageUrl = TemplateRenderer.render(mustacheTemplates["synced_img"] as String?, data)
                imageRotation = TemplateRenderer.render(mustacheTemplates["synced_img_rotating"] as String?, data)
            }

            val titleView = container.findViewById<TextView>(com.bayer.ph.bayerspotme.R.id.title)
            if (titleView != null) {
                titleView.text = title
                // The title is hidden whenever its template renders to an empty string.
                titleView.isVisible = title.length > 0
            }

            val imageView = container.findViewById<ImageView>(com.bayer.ph.bayerspotme.R.id.image)
            if (imageView != null) {
                // The image is reloaded on every state change, and a new listener applies that
                // state's rotation.
                Images.load(
                        imageUrl,
                        imageView,
                        ImageLoadListener(imageRotation, imageView))
            }
        }
    }

    class ImageLoadListener(
        private val rotating: String,
        private val imageView: ImageView
    ) : RequestListener<Drawable> {

        /**
         * Returning false leaves failure handling to Glide's normal path.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Only the rendered text "true", in any case, starts rotation; any other value stops
            // it.
            if (rotating.equals("true", ignoreCase = true)) {
                val rotator: Animation = RotateAnimation(0f, 359f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                // With a linear interpolator and infinite repeats, this gives one full turn around
                // the view's centre per second.
                rotator.duration = 1000L
                rotator.interpolator = LinearInterpolator()
                rotator.repeatCount = Animation.INFINITE
                imageView.startAnimation(rotator)
            } else {
                // Clearing the animation removes a rotation left by an earlier syncing render on
                // the same view.
                imageView.animation = null
            }

            imageView.isVisible = true
            // Returning false lets Glide place the drawable into the target as usual.
            return false
        }
    }
}
