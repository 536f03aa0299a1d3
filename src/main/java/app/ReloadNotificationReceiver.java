/*
 * Sends each reload intent to exactly one callback, checked in a fixed order: changed document,
 * then in-app notification, then web-view notification, and otherwise onNotify. Subclasses must
 * implement the document and plain-notify callbacks.
 */
package app;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class ReloadNotificationReceiver extends BaseAppReloadReceiver {
    protected abstract void onDocumentChanged(HashMap<String, Object> document);

    protected abstract void onNotify();

    @Override
    public void handleReloadIntent(Intent intent) {
        if (isDocumentChanged(intent)) {
            onDocumentChanged(getChangedDocument(intent));
        } else if (isInAppNotificationFired(intent)) {
            onNotificationData(getInAppNotificationName(intent), getInAppNotificationData(intent));
        } else if (isWebViewNotificationFired(intent)) {
            onNotificationData(getInAppNotificationName(intent), getWebViewNotificationData(intent));
        } else {
            onNotify();
        }
    }

    /**
     * Receives both notification branches; by default it does nothing, and subclasses override it.
     */
    protected void onNotificationData(String name, HashMap<String, Object> data) {
    }
}
