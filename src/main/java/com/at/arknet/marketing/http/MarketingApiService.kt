/*
 * The marketing module's API: the app's one API service (ads and their event reports live there),
 * and its answer check.
 */
package com.at.arknet.marketing.http

import com.at.arknet.api.ApiResponse
import com.at.arknet.mine.http.ApiService

typealias MarketingApiService = ApiService

/** True when the business code is 0 and the HTTP status is 2xx. */
fun ApiResponse<*>.isOk(): Boolean = isSuccessful
