/*
 * Stand-in for the outside SDK's (com.at.skysdk) Room DAO of device users, table device_user.
 * query reads every row on the given connection; applyDeviceUser stores one user (replacing the
 * row of its id, a new row when the id is 0) and gives its row id.
 */
package com.at.skysdk.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.at.skysdk.bean.db.DeviceUser;

import java.util.ArrayList;
import java.util.List;

public final class DeviceUserDao_Impl {

    public static List<DeviceUser> query(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT id, user_id, device_id FROM device_user");
        try {
            List<DeviceUser> users = new ArrayList<>();
            while (statement.step()) {
                DeviceUser user = new DeviceUser();
                user.id = statement.getLong(0);
                user.userId = statement.isNull(1) ? null : statement.getText(1);
                user.deviceId = statement.isNull(2) ? null : statement.getText(2);
                users.add(user);
            }
            return users;
        } finally {
            statement.close();
        }
    }

    public static Object applyDeviceUser(DeviceUserDao_Impl dao, DeviceUser user, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO device_user (id, user_id, device_id) VALUES (?, ?, ?)");
        try {
            TcNoteDao_Impl.bindId(statement, user.id);
            TcNoteDao_Impl.bindText(statement, 2, user.userId);
            TcNoteDao_Impl.bindText(statement, 3, user.deviceId);
            statement.step();
        } finally {
            statement.close();
        }
        return TcNoteDao_Impl.lastRowId(connection);
    }
}
