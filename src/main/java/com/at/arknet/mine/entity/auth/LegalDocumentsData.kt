package com.at.arknet.mine.entity.auth

import com.squareup.moshi.JsonClass

/**
 * 综合协议文件数据
 *
 * 包含四种协议：
 * - 隐私协议
 * - 用户协议
 * - 账户取消协议
 * - 支付协议
 */
@JsonClass(generateAdapter = true)
data class LegalDocumentsData(
    /** 隐私协议 */
    val privacyPolicyHtml: String? = null,
    /** 用户协议 */
    val userAgreementHtml: String? = null,
    /** 账户取消协议 */
    val cancellationAgreementHtml: String? = null,
    /** 支付协议 */
    val paymentAgreementHtml: String? = null
)
