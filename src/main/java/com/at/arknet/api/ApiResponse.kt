/*
 * The API's answer envelope: a business code (0 is success), a message, the payload, and the HTTP
 * status it came with.
 */
package com.at.arknet.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T? = null,
    val httpCode: Int = 200,
) {
    /** True when the business code is 0 and the HTTP status is 2xx. */
    val isSuccessful: Boolean
        get() = code == 0 && httpCode in 200..299

    fun success(): Boolean = isSuccessful
}
