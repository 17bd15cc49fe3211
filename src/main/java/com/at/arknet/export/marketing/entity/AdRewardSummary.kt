/*
 * The reward an ad grants when it is watched: its type and name, and the membership time or
 * traffic it adds.
 */
package com.at.arknet.export.marketing.entity

data class AdRewardSummary(
    val rewardType: String? = null,
    val name: String? = null,
    val rewardDurationDays: Int = 0,
    val rewardTrafficBytes: Long = 0L,
    val rewardDurationHours: Int = 0,
)
