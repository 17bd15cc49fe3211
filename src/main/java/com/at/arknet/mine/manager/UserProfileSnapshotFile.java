/* The stored form of the profile snapshot: rows by user id. */
package com.at.arknet.mine.manager;

import java.util.Map;

public final class UserProfileSnapshotFile {
    public final Map<String, UserProfileSnapshotEntry> users;

    public UserProfileSnapshotFile(Map<String, UserProfileSnapshotEntry> users) {
        this.users = users;
    }
}
