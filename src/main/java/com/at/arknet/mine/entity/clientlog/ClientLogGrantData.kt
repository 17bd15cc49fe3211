/*
 * Holds the single upload object carried in a client-log grant payload.
 */
package com.at.arknet.mine.entity.clientlog

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientLogGrantData(
  val upload: ClientLogUpload,
)
