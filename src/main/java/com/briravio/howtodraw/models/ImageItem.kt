/*
 * Carries one entry's drawable and string resource ids plus a steps resource name, and writes it
 * to a Parcel for passing between Android components.
 */
package com.briravio.howtodraw.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageItem(
    val imageRes: Int,
    val titleRes: Int,
    val stepsImagesResName: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imageRes)
        out.writeInt(titleRes)
        out.writeString(stepsImagesResName)
    }

    companion object CREATOR : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            // Reads in writeToParcel's order: two ints, then the string; a null string throws.
            return ImageItem(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }
}
