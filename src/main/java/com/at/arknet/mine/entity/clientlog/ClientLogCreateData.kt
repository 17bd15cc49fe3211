/*
 * Holds the single upload target object carried in a client-log create payload.
 */
package com.at.arknet.mine.entity.clientlog

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientLogCreateData(
  val target: ClientLogUploadTarget,
)
