/*
 * On invocation, hands write_a_post for both arguments, plus the script info, to the view model's
 * write.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class WriteAPostAction(
    private val fragment: HomeFeedComposeFragment,
    private val info: AppScriptInfo,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.write("write_a_post", "write_a_post", info)
    }
}
