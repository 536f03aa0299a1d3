package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google Fit's entry point (play-services-fitness: a device/fitness service that can't be had here, the
 * library is not served). The clients answer as a phone with no recorded steps does.
 */
public final class Fitness {
    private Fitness() {}

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        // The context and account are ignored here, while the library's clients act for the given
        // account.
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
