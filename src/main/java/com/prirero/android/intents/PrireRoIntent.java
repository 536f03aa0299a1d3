/*
 * Parses the data URI of an incoming intent and classifies it as one of the app's deep links. The
 * parsed URI stays in a protected field, so subclasses read their own query parameters from it
 * once super returns. isPrireRoUri is set when the scheme matches the configured deep-link scheme
 * or the literal prirero scheme, and only then is type chosen from the URI authority.
 */
package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import common.AppLogger;
import common.DeepLinkConfig;

public class PrireRoIntent extends Intent {

    private static final String TAG = "PrireRoIntent";
	protected Uri uri;
	public PrireRoIntentType type;
    public boolean isPrireRoUri = false;

	/**
	 * uri is set only when the given intent carries data, so subclasses must allow for it being
	 * null.
	 */
	public PrireRoIntent(Intent intent){
        if(intent != null && intent.getData() != null){
			try {
				uri = Uri.parse(intent.getData().toString());
                // A URI without a scheme fails both comparisons, because the null scheme is only
                // ever passed as the argument to equals.
                if(	((DeepLinkConfig.instance.getScheme().equals(uri.getScheme())) ||
                        ("prirero".equals(uri.getScheme())))){
                    isPrireRoUri = true;
                } else {
                    // Other schemes stop here, leaving isPrireRoUri false and type null while uri
                    // stays set.
                    return;
                }
				String authority = uri.getAuthority();

                // A URI without an authority makes this String switch throw. The catch logs it,
                // leaving type null with isPrireRoUri already true.
                switch (authority){
                    case "act":
                        type = PrireRoIntentType.ACTIVATION;
                        break;
                    case "invite":
                        type = PrireRoIntentType.INVITATION;
                        break;
                    case "password-reset":
                        type = PrireRoIntentType.PASSWORD_RECOVERY;
                        break;
                    case "resetLock":
                        type = PrireRoIntentType.RESET_EVENT_LOCK;
                        break;
                    case "resetAppLock":
                        type = PrireRoIntentType.RESET_APP_LOCK;
                        break;
                    default:
                        // Any other authority is marked UNKNOW rather than left null.
                        type = PrireRoIntentType.UNKNOW;

                }

			} catch (Exception e) {
				// Failures are only logged, so the object is still built with whatever fields were
				// set before the error.
				AppLogger.logError(TAG, "Unable to parse activation code from intent data", e);
			}
		}
    }

	public enum PrireRoIntentType {
		ACTIVATION,
		INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        UNKNOW

    }

}
