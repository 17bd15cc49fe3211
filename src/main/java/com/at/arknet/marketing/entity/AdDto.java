/*
 * One ad as the API sends it (placement list or single ad); AdRepository turns it into the app's
 * AdItem. reward is what watching it grants, while the daily reward limit allows.
 */
package com.at.arknet.marketing.entity;

public final class AdDto {
    public String adId = "";
    public String adType;
    public String placement;
    public String name;
    public String contentType;
    public String assetUrl;
    public String jumpUrl;
    public int browseDurationSec;
    public String popupMode;
    public String rewardMode;
    public String rewardId;
    public String groupId;
    public String icon;
    public String title;
    public String description;
    public int dailyRewardLimit;
    public AdRewardDto reward;
    public int remainingRewardCount;
    public int weight;
}
