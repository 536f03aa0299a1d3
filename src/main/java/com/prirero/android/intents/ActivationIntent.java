/*
 * Takes the whole query string of a deep link, upper-cased, as the activation code.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ActivationIntent extends PrireRoIntent {

	public String code = "";

	public ActivationIntent(Intent intent ) {
		super(intent);

        if(uri.getQuery() != null) {
            code = uri.getQuery().toUpperCase();
        }
	}
}
