/*
 * Supplies database access through the SupportSQLiteOpenHelper held by the owner driver, and
 * closes that helper on close.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPool;
import androidx.room.driver.SupportSQLiteConnectionPool;
import androidx.room.driver.SupportSQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SqliteConnectionProvider implements ConnectionPool {
   public final SupportSQLiteDriver openHelperOwner;

   public SqliteConnectionProvider(SupportSQLiteDriver openHelperOwner) {
      this.openHelperOwner = openHelperOwner;
   }

   @Override
   public final Object useConnection(boolean flag, Function2 block, Continuation continuation) {
      // Each call opens the writable database, wraps it in a new pooled connection (Room's own
      // SupportSQLiteConnectionPool does this) and hands it to block with the continuation,
      // returning block's result; flag is not used.
      SupportSQLiteOpenHelper helper = this.openHelperOwner.getOpenHelper();
      helper.getDatabaseName();
      return new SupportSQLiteConnectionPool(this.openHelperOwner).useConnection(flag, block, continuation);
   }

   @Override
   public final void close() {
      this.openHelperOwner.getOpenHelper().close();
   }
}
