/*
 * Log file metadata for a create request; reportMode defaults to "manual" when omitted.
 */
package com.at.arknet.mine.entity.clientlog

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientLogCreateRequest(
  val requestId: String,
  val fileName: String,
  val contentType: String,
  val sizeBytes: Long,
  val sha256: String,
  val reportMode: String? = "manual",
)
