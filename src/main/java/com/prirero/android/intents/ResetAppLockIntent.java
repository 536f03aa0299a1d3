/*
 * Reads the token query parameter from a parsed deep link; an absent parameter makes token null.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ResetAppLockIntent extends PrireRoIntent {

	public String token = "";

	public ResetAppLockIntent(Intent intent) {
		super(intent);

		if(uri != null){
            token = uri.getQueryParameter("token");
        }
	}

}
