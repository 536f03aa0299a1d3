/*
 * Names the three states the scanner's result sheet can be in; the states carry no data.
 */
package com.prirero.android.modules.qrscanner

/** The states of the scanner's result sheet. */
enum class BottomSheetVisibility {
    HIDDEN, COLLAPSED, EXPANDED
}
