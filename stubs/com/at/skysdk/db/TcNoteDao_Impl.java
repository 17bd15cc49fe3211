/*
 * Stand-in for the outside SDK's (com.at.skysdk) Room DAO of notes, table tc_note. query reads
 * every row on the given connection, oldest first.
 */
package com.at.skysdk.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.at.skysdk.bean.db.TcNote;

import java.util.ArrayList;
import java.util.List;

public final class TcNoteDao_Impl {

    public static List<TcNote> query(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT id, content, create_time FROM tc_note ORDER BY create_time");
        try {
            List<TcNote> notes = new ArrayList<>();
            while (statement.step()) {
                TcNote note = new TcNote();
                note.id = statement.getLong(0);
                note.content = statement.isNull(1) ? null : statement.getText(1);
                note.createTime = statement.getLong(2);
                notes.add(note);
            }
            return notes;
        } finally {
            statement.close();
        }
    }
}
