/*
 * Connection details fetched for one node: public address and port, protocol, ingress, TLS server
 * name, security mode, password and the optional security config.
 */
package com.at.arknet.speed.entity

data class NodeConnectData(
    val publicIp: String,
    val listenPort: Int,
    val proto: String,
    val ingress: String,
    val tlsServerName: String,
    val security: String,
    val password: String,
    val securityConfig: NodeSecurityConfig? = null,
)
