/*
 * Carries a mutable, nullable body string as row data, extending BaseRowInfo.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class TextRowInfo(var body: String?) : BaseRowInfo()
