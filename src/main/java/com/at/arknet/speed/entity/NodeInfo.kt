/*
 * The node the tunnel connects to, built from a node's identity and its connect data. latency is
 * not known when the node is built and defaults to 0; country is an upper-case code or "UN".
 * toOutboundNode gives the tunnel core the node to switch to, tagged with its node list.
 */
package com.at.arknet.speed.entity

import arknet.mobile.OutboundNode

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
) {
    fun toOutboundNode(): OutboundNode = OutboundNode().also {
        it.tag = toNodeList()
        it.type = protocol
        it.server = publicIp
        it.serverPort = port.toLong()
        it.password = password
        it.security = security
        it.tlsServerName = tlsServerName
    }

    /** The node list as the profile names it (ProfileFactory's nodeList). */
    fun toNodeList(): String = id
}
