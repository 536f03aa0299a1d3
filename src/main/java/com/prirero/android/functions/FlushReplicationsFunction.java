/*
 * Asks the replication manager from the service locator to flush; the fragment and any parameters
 * are ignored.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import common.ServiceLocator;

public class FlushReplicationsFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment context) {
        ServiceLocator.getReplicationManager().flush();
    }
}
