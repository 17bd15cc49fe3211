/*
 * A named group of nodes. threshold is the usage ratio at or above which smart selection skips a
 * node of this group; 0 means no limit.
 */
package com.at.arknet.speed.entity

data class NodeGroupDto(
    val name: String,
    val threshold: Int = 0,
    val nodes: List<NodeDto> = emptyList(),
)
