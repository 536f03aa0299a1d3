package shared

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bayer.ph.bayerspotme.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.PrireRoActivityLoadListener
import com.prirero.android.databinding.InAppNotificationLayoutBinding
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.InAppNotification
import o.InAppNotificationBinder

/**
 * Written from its callers (o.InAppNotificationDispatcher's broadcast, com.prirero.android.PrireRoActivityLoadListener):
 * the launcher's in-app notification sheet (in_app_notification_layout, in a CoordinatorLayout over the screen). It
 * receives the dispatcher's broadcast, puts the title and body in the sheet, loads the style's icon and, once loaded
 * (or failed), shows the sheet through o.InAppNotificationBinder with its image and colours, script and dismiss delay.
 */
class InAppNotifier(private val activity: AppCompatActivity) : BroadcastReceiver(), InAppNotificationView {

    /** Makes the sheet's builder once the icon is there ([bitmap] null when it could not be loaded). */
    fun interface Factory {
        fun create(bitmap: Bitmap?, style: InAppNotificationStyle): InAppNotification.NotificationBuilder
    }

    private val binding: InAppNotificationLayoutBinding

    init {
        val container = CoordinatorLayout(activity)
        activity.findViewById<ViewGroup>(R.id.activity_container)
            .addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding = InAppNotificationLayoutBinding.inflate(activity.layoutInflater, container, true)
        binding.root.visibility = View.GONE
        LocalBroadcastManager.getInstance(activity).registerReceiver(this, IntentFilter(ACTION))
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)
        })
    }

    override fun getBottomSheetLayout(): ViewGroup = binding.inAppNotificationBottomSheet

    override fun getBottomSheetBehavior(): BottomSheetBehavior<View> =
        BottomSheetBehavior.from(binding.inAppNotificationBottomSheet)

    override fun onReceive(context: Context, intent: Intent) {
        val content = intent.getSerializableExtra("data") as InAppNotificationContent
        val style = intent.getSerializableExtra("notification_style") as InAppNotificationStyle
        val action = intent.getSerializableExtra("notification_action") as AppScriptInfo
        val duration = intent.getIntExtra("notification_duration", 0).toLong()
        binding.inAppNotificationTitle.text = content.title
        binding.inAppNotificationSubtitle.text = content.body
        DrawableLoader.load(activity, style.getIcon(), PrireRoActivityLoadListener({ bitmap, sheetStyle ->
            InAppNotificationBinder(this).setImage(bitmap, sheetStyle).setAppInfo(action).setDismissDelay(duration)
        }, style))
    }

    companion object {
        /** The broadcast action the dispatcher's notifications go out under (its own action is a hidden string). */
        @JvmField
        val ACTION: String = InAppNotifier::class.java.name
    }
}
