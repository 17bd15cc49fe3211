/* Builds the SQLite open helper of a database from its configuration. */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperFactory {
    SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);
}
