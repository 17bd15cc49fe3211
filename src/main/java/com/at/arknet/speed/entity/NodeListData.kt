/*
 * The node list: every node group in the order the server sends them.
 */
package com.at.arknet.speed.entity

data class NodeListData(
    val groups: List<NodeGroupDto> = emptyList(),
)
