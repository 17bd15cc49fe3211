/*
 * The answer of the current-user request: the profile and the account's side values (a ticket
 * reply waiting, the channel's website, the bound invite code, the share text, and whether the
 * disconnect protection entry shows).
 */
package com.at.arknet.mine.entity;

public final class CurrentUserData {
    public UserProfile user;
    public Boolean hasPendingReplyTicket;
    public String channelWebsiteUrl;
    public String boundInviteCode;
    public String shareText;
    public Boolean showDisconnectProtection;
}
