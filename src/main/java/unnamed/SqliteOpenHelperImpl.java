/*
 * A framework SQLite open helper for a database name, opened through the given callback.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Builds a framework SQLite open helper from the context, database name and callback, then
 * forwards each SupportSQLiteOpenHelper call to it unchanged, so this class adds no behaviour of
 * its own.
 */
public final class SqliteOpenHelperImpl implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper delegate;

    public SqliteOpenHelperImpl(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        // The delegate is created once, here, and kept for the object's whole life; the name and
        // callback decide which database file is opened and how creation and upgrades are handled.
        this.delegate = new FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return delegate.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return delegate.getReadableDatabase();
    }

    /**
     * Closing goes to the delegate, so any database it opened is closed along with it.
     */
    @Override
    public void close() {
        delegate.close();
    }
}
