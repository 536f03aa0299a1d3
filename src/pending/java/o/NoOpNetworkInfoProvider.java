package o;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * Describes an object that can display inspectors anchored to its view.
 */
public interface NoOpNetworkInfoProvider {
    /**
     * Allows adding a listener that will be notified about changes to this inspector container.
     *
     * @param listener A listener that will be notified about changes.
     */
    void addListener(@NonNull Listener listener);

    /**
     * @return Returns true if the passed inspector view is the one currently displayed.
     */
    boolean isCurrentInspector(@NonNull PropertyInspector inspector);

    /**
     * @param animated When true, the inspector will be shown with an animation.
     * @return true, if the inspector was shown or false, if this inspector is already displayed.
     */
    boolean showInspector(@NonNull PropertyInspector inspector, boolean animated);

    /**
     * Hides a previously shown inspector.
     *
     * @return True if an inspector was hidden, false if no inspector was shown.
     */
    @UiThread
    boolean hideInspector(boolean animated);

    /**
     * Extra bottom space, in pixels, added on top of the system bottom inset.
     */
    void setBottomInset(int bottomInset);
    
    /**
     * Whether the inspector should draw under the bottom system bar. If false, the inspector will be placed at the top
     * of the bottom system bar.
     *
     * @param drawUnderBottomInset Whether the inspector should draw under the bottom system bar.
     */
    void setDrawUnderBottomInset(boolean drawUnderBottomInset);

    /**
     * A listener notified when an inspector is shown or hidden.
     */
    interface Listener {
        /**
         * Called when the specified property inspector is being prepared for visibility.
         */
        void onPreparePropertyInspector(PropertyInspector propertyInspector);

        /**
         * Called when the specified property inspector is about to appear on screen.
         */
        void onDisplayPropertyInspector(PropertyInspector propertyInspector);

        /**
         * Called when the specified property inspector is about to disappear off screen.
         */
        void onRemovePropertyInspector(PropertyInspector propertyInspector);
    }
}
