/*
 * Click handler for the write-a-post button. It passes the script info to the view model, with
 * write_a_post_fab as both string arguments.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class WriteAPostAction internal constructor(
    private val fragment: HomeFeedComposeFragment,
    private val info: AppScriptInfo,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleInsertOrUpdate("write_a_post_fab", "write_a_post_fab", info)
    }
}
