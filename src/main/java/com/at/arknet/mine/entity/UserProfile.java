/*
 * The signed-in user's profile as the API sends it (inside CurrentUserData); UserInfo.fromProfile
 * maps it for the account screens. A plain Java class, so Moshi reads it by reflection.
 */
package com.at.arknet.mine.entity;

public final class UserProfile {
    public String id;
    public String username;
    public String email;
    public String inviteCode;
    public String headImg;
    public String group;
    public Long expireTime;
}
