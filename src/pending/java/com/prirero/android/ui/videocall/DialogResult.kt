package com.prirero.android.ui.videocall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * The random UUID makes each new result unequal to earlier ones, so setting it again is a change
 * even when the handled flag matches.
 */
@Parcelize
data class DialogResult(
    private val uuid: UUID,
    val handled: Boolean
) : Parcelable {

    constructor() : this(UUID.randomUUID(), false)

    /**
     * Keeps the same UUID, so the handled copy still identifies the original request.
     */
    fun markHandled() = DialogResult(uuid, true)

}
