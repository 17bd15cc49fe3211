/*
 * Builds the helper from the configuration's context, name and callback only; the configuration's
 * other settings are not passed on.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SqliteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new SqliteOpenHelperImpl(
            configuration.context,
            configuration.name,
            configuration.callback);
    }
}
