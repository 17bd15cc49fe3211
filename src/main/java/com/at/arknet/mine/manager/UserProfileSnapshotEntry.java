/* One user's row of the saved profile snapshot: the last non-blank fields and when they were saved. */
package com.at.arknet.mine.manager;

public final class UserProfileSnapshotEntry {
    public final String userId;
    public final String email;
    public final String name;
    public final String nickname;
    public final String inviteCode;
    public final String headImg;
    /** Save time in epoch milliseconds. */
    public final long updatedAt;

    public UserProfileSnapshotEntry(String userId, String email, String name, String nickname, String inviteCode,
            String headImg, long updatedAt) {
        this.userId = userId;
        this.email = email;
        this.name = name;
        this.nickname = nickname;
        this.inviteCode = inviteCode;
        this.headImg = headImg;
        this.updatedAt = updatedAt;
    }
}
