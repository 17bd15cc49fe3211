/*
 * A service the Router hands out by path: it is created once and init runs with the application
 * before the first caller gets it.
 */
package unnamed;

import android.content.Context;

public interface IService {
    void init(Context context);
}
