/*
 * One ad as the app consumes it (built from the server's AdDto by AdRepository): what to show
 * (asset, content type, title), where a tap leads (jumpUrl), how long it is shown and what reward it
 * carries. mediaKind and isVideo are read from the content type.
 */
package com.at.arknet.export.marketing.entity

data class AdItem(
    val adId: String,
    val adType: String? = null,
    val placement: String? = null,
    val name: String? = null,
    val contentType: String? = null,
    val assetUrl: String? = null,
    val jumpUrl: String? = null,
    val browseDurationSec: Int = 0,
    val popupMode: String? = null,
    val rewardMode: String? = null,
    val rewardId: String? = null,
    val groupId: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val description: String? = null,
    val dailyRewardLimit: Int = 0,
    val reward: AdRewardSummary? = null,
    val remainingRewardCount: Int = 0,
    val weight: Int = 0,
) {
    /** "video" for a video content type (e.g. "video/mp4" or "video"), otherwise "image". */
    val mediaKind: String
        get() = if (contentType?.trim()?.lowercase()?.startsWith("video") == true) "video" else "image"

    val isVideo: Boolean
        get() = mediaKind == "video"
}
