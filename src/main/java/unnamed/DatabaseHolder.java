/* Keeps the most recently opened database. */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseHolder {
    public volatile SupportSQLiteDatabase database;
}
