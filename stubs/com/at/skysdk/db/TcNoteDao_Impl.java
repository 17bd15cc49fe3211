/*
 * Stand-in for the outside SDK's (com.at.skysdk) Room DAO of notes, table tc_note. query reads
 * every row on the given connection, oldest first; applyNote / applyNotes store notes (replacing
 * the row of a note's id, a new row when it is 0) and give their row ids; executeWithArgs runs one
 * statement with its arguments bound in order.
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

    public static Object applyNote(TcNoteDao_Impl dao, TcNote note, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO tc_note (id, content, create_time) VALUES (?, ?, ?)");
        try {
            bindId(statement, note.id);
            bindText(statement, 2, note.content);
            statement.bindLong(3, note.createTime);
            statement.step();
        } finally {
            statement.close();
        }
        return lastRowId(connection);
    }

    public static Object applyNotes(TcNoteDao_Impl dao, List<TcNote> notes, SQLiteConnection connection) {
        List<Object> ids = new ArrayList<>();
        for (TcNote note : notes) {
            ids.add(applyNote(dao, note, connection));
        }
        return ids;
    }

    public static Object executeWithArgs(String sql, List<?> args, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg instanceof Number) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else {
                    bindText(statement, i + 1, arg == null ? null : arg.toString());
                }
            }
            statement.step();
        } finally {
            statement.close();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Binds a row id, or null (a new row) when it is 0. */
    static void bindId(SQLiteStatement statement, long id) {
        if (id > 0) {
            statement.bindLong(1, id);
        } else {
            statement.bindNull(1);
        }
    }

    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    static long lastRowId(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT last_insert_rowid()");
        try {
            statement.step();
            return statement.getLong(0);
        } finally {
            statement.close();
        }
    }
}
