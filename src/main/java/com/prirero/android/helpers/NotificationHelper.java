/*
 * Posts, replaces and removes system notifications. show turns a MessageInfo into a high-priority
 * builder through buildNotification and createBuilder, whose tap reopens PrireRoActivity with
 * event, person, script and message extras. notify then posts it under an id taken from the
 * collapse key or the clock, creating the channel first on Android O and later. The instance is a
 * lazily created singleton reached through Holder, while notify, createBuilder and runAppScript
 * are static. runAppScript adds one parameter to an AppScriptInfo and hands it to the app script
 * executor.
 */
package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;

import java.util.Random;

import androidx.core.app.NotificationCompat;
import androidx.core.os.BuildCompat;

import app.MainApplication;
import common.AppLogger;
import common.ServiceLocator;

public final class NotificationHelper {
    private static String TAG = "NotificationHelper";

    NotificationHelper(byte b) {
        this();
    }

    public static final class Holder {
        /**
         * The holder idiom creates INSTANCE when Holder is first used, not when NotificationHelper
         * loads.
         */
        private static final NotificationHelper INSTANCE = new NotificationHelper((byte) 0);

        public static NotificationHelper getInstance() {
            return INSTANCE;
        }
    }

    public static void notify(Integer notificationId, Notification notification) {
        if (notification == null) {
            return;
        }
        if (notificationId == null) {
            // The cast applies before %, so the clock is truncated to int first and the id may be
            // negative. Two calls in the same millisecond share an id, and the second replaces the
            // first.
            notificationId = (int) System.currentTimeMillis() % Integer.MAX_VALUE;
        }
        NotificationManager notificationManager = (NotificationManager) MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        if (BuildCompat.isAtLeastO()) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The notification's channel id doubles as the channel name. Creating a channel that
            // already exists does not change its importance.
            NotificationChannel channel = new NotificationChannel(notification.getChannelId(), notification.getChannelId(), importance);

            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId.intValue(), notification);
    }

    /**
     * Opens PrireRoActivity, through its notification alias, with the given extras. A random request
     * code gives each PendingIntent its own identity, so extras are not merged with an earlier one.
     */
    public static NotificationCompat.Builder createBuilder(Priority priority, String title, String message, Bundle bundle) {
        MainApplication context = MainApplication.getInstance();
        Intent intent = new Intent().setClassName(context, PrireRoActivity.NOTIFICATION_TARGET);
        intent.setAction("com.prirero.android.notification");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing activity instance to the front and delivers
        // the intent to it, rather than stacking a new one.
        intent.setFlags(67108864 | 603979776 | 0);
        // The PendingIntent is immutable and cancels any current one with the same identity.
        PendingIntent activity = PendingIntent.getActivity(context, new Random().nextInt(Integer.MAX_VALUE), intent, 67108864 | 268435456);
        String bodyShort = message;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MainApplication.getInstance().getNotificationChannelId()).setAutoCancel(true).setContentTitle(title).setContentText(bodyShort).setContentIntent(activity).setSmallIcon(R.drawable.android_notification_icon_prirero).setTicker(bodyShort).setStyle(new NotificationCompat.BigTextStyle().bigText(bodyShort)).setChannelId(MainApplication.getInstance().getNotificationChannelId()).setWhen(System.currentTimeMillis());
        // Priority values match NotificationCompat's levels. MAX also plays the default
        // notification sound, and HIGH vibrates 200 ms off, 200 on, 200 off, 200 on; DEFAULT and
        // LOW add neither.
        builder.setPriority(priority.value);
        if (priority.value == Priority.MAX.value) {
            builder.setSound(RingtoneManager.getDefaultUri(2));
        } else if (priority.value == Priority.HIGH.value) {
            builder.setVibrate(new long[]{200, 200, 200, 200});
        }
        return builder;
    }

    private NotificationHelper() {
    }

    public final void show(String gcmCollapseKey, MessageInfo messageInfo, AppScriptInfo appScript, TargetEventInfo targetEventInfo) {
        if (messageInfo == null) {
            AppLogger.error(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }
        Notification notification = buildNotification(messageInfo, appScript, targetEventInfo).build();
        // The collapse key's hashCode is the id, so messages with the same key replace each other.
        // A null or empty key falls back to a clock-based id.
        notify(!TextUtils.isEmpty(gcmCollapseKey) ? Integer.valueOf(gcmCollapseKey.hashCode()) : null, notification);
    }

    private NotificationCompat.Builder buildNotification(MessageInfo messageInfo, AppScriptInfo appScript, TargetEventInfo targetEventInfo) {
        Bundle bundle;
        // Extras are attached only when there is a target event; without one, the tap opens the
        // activity with no extras.
        if (targetEventInfo != null) {
            bundle = new Bundle();
            bundle.putString("event_id", targetEventInfo.getEventId());
            bundle.putString("person_id", targetEventInfo.getPersonId());
            bundle.putSerializable("app_script", appScript);
            bundle.putSerializable("message_info", messageInfo);
        } else {
            bundle = null;
        }
        // Every message is posted at HIGH priority, so it vibrates.
        return createBuilder(Priority.HIGH, messageInfo.getTitle(), messageInfo.getBody(), bundle);
    }

    public static void runAppScript(AppScriptInfo appScriptInfo, String valueKey, Object valueValue) {
        if (appScriptInfo == null) {
            throw new RuntimeException();
        }
        // The value is added only when key and value are both non-null. It goes into the caller's
        // own params, which stay changed after the call.
        if (!(valueKey == null || valueValue == null)) {
            appScriptInfo.getParams().put(valueKey, valueValue);
        }

        try {
            // Exceptions thrown by the executor are reported and not rethrown, so callers don't
            // see a failed script.
            ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo);
        } catch (Exception e) {
            AppLogger.report(e);
        }
    }

    /** Removes every notification the app has posted (a chat screen opening clears them). */
    public void reset() {
        NotificationManager notificationManager = (NotificationManager) MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /** Removes a posted notification. */
    public void cancel(int notificationId) {
        NotificationManager notificationManager = (NotificationManager) MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public enum Priority {
        MAX(2), HIGH(1), DEFAULT(0), LOW(-1);
        final int value;

        Priority(int value) {
            this.value = value;
        }
    }
}
