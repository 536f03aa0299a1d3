/*
 * Hands a uri whose scheme is not prirero to another app. It views the uri's rootUri with
 * ACTION_VIEW and starts it for a result with a fixed request code when some activity resolves it,
 * and otherwise only logs the uri.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import common.AppLogger;

public class SystemFunction extends PrireRoFunction {
    @Override
    public void execute(final Fragment fragment) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, getUri().rootUri);
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.getActivity().startActivityForResult(intent, 27083);
        } else {
            AppLogger.logMessage(TAG, "No external system app registered for URL: " + getUri().rootUri);
        }
    }
}
