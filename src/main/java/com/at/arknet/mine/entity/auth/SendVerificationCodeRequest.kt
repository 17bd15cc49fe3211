/*
 * Asks the server to mail a verification code: the address, what the code is for (type), this
 * device's id and the app ticket of the signed-in session.
 */
package com.at.arknet.mine.entity.auth

data class SendVerificationCodeRequest(
    val email: String,
    val type: String,
    val deviceId: String,
    val appTicket: String,
)
