/*
 * Reads the resetPasswordToken query parameter from a parsed deep link; token stays empty only
 * without a URI, and an absent parameter makes it null.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {

    public String token = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);

        if ( uri != null) {
            token = uri.getQueryParameter("resetPasswordToken");
        }
    }

}
