/*
 * One proxy node as the node list returns it: its id and display name, whether smart selection may
 * pick it, its current usage ratio (percent) and its weight, and the address and port a speed test
 * pings.
 */
package com.at.arknet.speed.entity

data class NodeDto(
    val nodeId: String,
    val name: String,
    val autoSelect: Boolean = false,
    val usageRatio: Int = 0,
    val weight: Int = 0,
    val publicIp: String = "",
    val testPort: Int = 0,
)
