/*
 * Unresolved resource names for one image entry, as read from JSON.
 */
package com.briravio.howtodraw.models

import androidx.annotation.Keep

@Keep
data class ImageItemJson(
  val imageResName: String,
  val titleResName: String,
  val stepsImagesResName: String,
)
