/*
 * Binder callback that receives the names of invalidated tables, identified by its DESCRIPTOR
 * string.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onTablesInvalidated(String[] strArr) throws RemoteException;
}
