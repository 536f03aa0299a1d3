/*
 * On invocation, passes write_a_post as both arguments and the script info to
 * handleInsertOrUpdate.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class WriteAPostClick(
    private val fragment: HomeFeedComposeFragment,
    private val info: AppScriptInfo,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.handleInsertOrUpdate("write_a_post", "write_a_post", info)
    }
}
