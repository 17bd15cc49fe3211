/*
 * The reward an ad grants when it is watched: its type and name, and the membership time or
 * traffic it adds. displayValueUnit gives what a dialog shows: days, else hours, else traffic (MB
 * below 1 GB), e.g. ("3", "天") or ("1.5", "GB"); null when it adds nothing.
 */
package com.at.arknet.export.marketing.entity

data class AdRewardSummary(
    val rewardType: String? = null,
    val name: String? = null,
    val rewardDurationDays: Int = 0,
    val rewardTrafficBytes: Long = 0L,
    val rewardDurationHours: Int = 0,
) {
    fun displayValueUnit(): Pair<String, String>? = when {
        rewardDurationDays > 0 -> Pair(rewardDurationDays.toString(), "天")
        rewardDurationHours > 0 -> Pair(rewardDurationHours.toString(), "小时")
        rewardTrafficBytes >= GB -> Pair(trim(rewardTrafficBytes.toDouble() / GB), "GB")
        rewardTrafficBytes > 0 -> Pair(trim(rewardTrafficBytes.toDouble() / MB), "MB")
        else -> null
    }

    private fun trim(value: Double): String = if (value % 1.0 == 0.0) value.toLong().toString() else String.format("%.1f", value)

    private companion object {
        const val MB = 1024L * 1024L
        const val GB = 1024L * MB
    }
}
