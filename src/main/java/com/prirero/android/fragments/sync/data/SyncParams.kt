/*
 * Holds two navigation flags in one shared object; each setter stores its flag and returns the
 * object, so calls chain and each value persists until it is set again.
 */
package com.prirero.android.fragments.sync.data

/**
 * Singleton describing how we got to the [com.prirero.android.fragments.sync.SyncFragment] via navigation
 */
object SyncParams {
    private var isOpenFromEventList: Boolean = false
    private var isInvitation: Boolean = false

    fun openedFromEventList(isOpenFromEventList: Boolean): SyncParams {
        this.isOpenFromEventList = isOpenFromEventList
        return this
    }

    fun isAnInvitation(isInvitation: Boolean): SyncParams {
        this.isInvitation = isInvitation
        return this
    }

    fun isOpenedFromTheEventList() = isOpenFromEventList
    fun isInvitation() = isInvitation
}
