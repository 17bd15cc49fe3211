/*
 * Binder-style callback interface reporting status events, result lists and error codes.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

public interface ServiceEventCallback extends IInterface {
    void onEvent(int status, String result);

    void onResults(ArrayList data, ArrayList file);

    void onError(int code);
}
