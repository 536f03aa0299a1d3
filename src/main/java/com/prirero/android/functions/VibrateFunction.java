/*
 * Vibrates the device once for 1000 milliseconds through the Vibrator system service of the
 * application context. Any exception, including a null service, is logged and not rethrown.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import app.MainApplication;
import common.AppLogger;

class VibrateFunction extends PrireRoFunction {
    protected static final String TAG = VibrateFunction.class.getSimpleName();

    @Override
    public void execute(final Fragment fragment) {
        try {
            Vibrator v = (Vibrator) MainApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);
        } catch (Exception e) {
            AppLogger.logMessage(TAG, "Unable to perform action!", e);
        }
    }
}
