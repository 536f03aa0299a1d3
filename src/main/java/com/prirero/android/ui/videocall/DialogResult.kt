/*
 * A Parcelable result passed back from a dialog. Each no-argument instance gets a fresh random
 * UUID. Because equality includes uuid, two results can be told apart even when both are
 * unhandled.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DialogResult(
    private val uuid: UUID,
    val handled: Boolean
) : Parcelable {

    constructor() : this(UUID.randomUUID(), false)

    /**
     * Keeps the same uuid, so the handled copy still identifies the original result.
     */
    fun markHandled() = DialogResult(uuid, true)

    // Written by hand: the build has no kotlin-parcelize plugin for the @Parcelize it had.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid.toString())
        dest.writeInt(if (handled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DialogResult> {
        override fun createFromParcel(source: Parcel): DialogResult =
            DialogResult(UUID.fromString(source.readString()), source.readInt() == 1)

        override fun newArray(size: Int): Array<DialogResult?> = arrayOfNulls(size)
    }

}
