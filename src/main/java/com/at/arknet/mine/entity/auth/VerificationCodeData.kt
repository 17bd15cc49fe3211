/*
 * The answer to a verification-code request: whether a code was mailed, and how many seconds to
 * wait before another may be asked for (null when the server sets none).
 */
package com.at.arknet.mine.entity.auth

data class VerificationCodeData(val sent: Boolean = false, val retryAfter: Int? = null)
