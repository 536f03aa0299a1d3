/*
 * Turns raw sensor angles into the value passed to the fragment's onRotation. It reads the
 * fragment's display on every callback, so it must be enabled only after the fragment has set that
 * display.
 */
package com.prirero.android.fragments.dialogs;

import static android.view.Surface.ROTATION_180;
import static android.view.Surface.ROTATION_270;
import static android.view.Surface.ROTATION_90;

import android.content.Context;

import android.view.OrientationEventListener;

/**
 * Forwards orientation changes to the dialog fragment, adjusted by the
 * current display rotation.
 */
final class OrientationListener extends OrientationEventListener {

    /**
     * Supplies both the display and the onRotation target.
     */
    private OrientationAwareDialogFragment dialogFragment;

    OrientationListener(OrientationAwareDialogFragment dialogFragment, Context context) {
        super(context);
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Adds the display rotation in degrees; ROTATION_0 matches no case. For example, sensor 30
        // with ROTATION_90 gives 120, which getRotationCompensation turns into 240.
        switch (dialogFragment.display.getRotation()) {
            case ROTATION_90:
                orientation += 90;
                break;
            case ROTATION_270: orientation += 270; break;
            case ROTATION_180: orientation += 180; break;
        }

        dialogFragment.onRotation(dialogFragment.getRotationCompensation(orientation));
    }
}
