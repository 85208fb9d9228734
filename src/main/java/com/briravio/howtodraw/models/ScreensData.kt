/*
 * One tab's title resource name and its image entries, parsed from JSON.
 */
package com.briravio.howtodraw.models

import androidx.annotation.Keep

@Keep
data class ScreensData(
  val titleResName: String,
  val imageList: List<ImageItemJson>,
)
