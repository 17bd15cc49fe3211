package com.at.arknet.main.entity

import com.squareup.moshi.JsonClass

/**
 * 通信域名数据。
 *
 * [domains] 对应 JSON `domains`。
 * [rootDomains] 对应 JSON `rootDomains`。
 */
@JsonClass(generateAdapter = true)
data class CommunicationDomainsData(
    val domains: List<String> = emptyList(),
    val rootDomains: List<String> = emptyList()
)
