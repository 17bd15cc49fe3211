/* The reward of an ad as the API sends it: its type and name, and the membership time or traffic it adds. */
package com.at.arknet.marketing.entity;

public final class AdRewardDto {
    public String rewardType;
    public String name;
    public int rewardDurationDays;
    public long rewardTrafficBytes;
    public int rewardDurationHours;
}
