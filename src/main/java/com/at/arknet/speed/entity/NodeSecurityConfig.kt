/*
 * TLS/Reality settings of a node's connect data; each value may be absent.
 */
package com.at.arknet.speed.entity

data class NodeSecurityConfig(
    val serverName: String? = null,
    val publicKey: String? = null,
    val shortId: String? = null,
)
