/*
 * The node the tunnel connects to, built from a node's identity and its connect data. latency is
 * not known when the node is built and defaults to 0; country is an upper-case code or "UN".
 */
package com.at.arknet.speed.entity

data class NodeInfo(
    val id: String,
    val name: String,
    val type: String,
    val publicIp: String,
    val port: Int,
    val protocol: String,
    val ingress: String,
    val security: String,
    val password: String,
    val serverName: String,
    val publicKey: String,
    val shortId: String,
    val latency: Int = 0,
    val country: String,
    val tlsServerName: String,
)
