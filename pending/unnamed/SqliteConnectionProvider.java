/*
 * Supplies database access through the SupportSQLiteOpenHelper held in the owner's k field, and
 * closes that helper on close.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public final class SqliteConnectionProvider implements a40 {
   public final vg2 openHelperOwner;

   public SqliteConnectionProvider(vg2 openHelperOwner) {
      this.openHelperOwner = openHelperOwner;
   }

   @Override
   public final Object J(boolean flag, sz0 block, Continuation continuation) {
      // Each call opens the writable database, wraps it in a new ok3 and hands it to block with
      // the continuation, returning block's result; flag is not used.
      SupportSQLiteOpenHelper helper = (SupportSQLiteOpenHelper)this.openHelperOwner.k;
      helper.getDatabaseName();
      ok3 connection = new ok3(new kk3(helper.getWritableDatabase()));
      return block.j(connection, continuation);
   }

   @Override
   public final void close() throws IOException {
      ((SupportSQLiteOpenHelper)this.openHelperOwner.k).close();
   }
}
