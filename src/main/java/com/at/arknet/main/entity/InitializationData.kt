package com.at.arknet.main.entity

import com.at.arknet.export.marketing.entity.AdItem

import com.squareup.moshi.JsonClass

/**
 * 初始化接口返回的配置数据。
 */
@JsonClass(generateAdapter = true)
data class InitializationData(
    /** 对应 `navigationEnabled`。 */
    val navigationEnabled: Boolean = true,
    /** 对应 `splashAd`。 */
    val splashAd: AdItem? = null,
    /** 频道官网，对应 `channelWebsiteUrl`。 */
    val channelWebsiteUrl: String = "",
    /** 对应 `telegramEnabled`。 */
    val telegramEnabled: Boolean = false,
    /** 对应 `telegramContent`。 */
    val telegramContent: String = "",
    /** 对应 `telegramGroupName`。 */
    val telegramGroupName: String = "",
    /** 对应 `loginCaptcha`。 */
    val loginCaptcha: LoginCaptchaConfig? = null,
    /** 对应 `registration`。 */
    val registration: RegistrationConfig? = null
)
