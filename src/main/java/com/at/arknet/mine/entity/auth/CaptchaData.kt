/*
 * A slider captcha as the server sends it: its id, the background and tile images as Base64 (maybe
 * with a data-URL prefix), the tile position and the lifetime in seconds.
 */
package com.at.arknet.mine.entity.auth

data class CaptchaData(
    val captchaId: String,
    val masterImage: String,
    val tileImage: String,
    val tileX: Int,
    val tileY: Int,
    val expiresIn: Long,
)
