/* Sends fragment results through a fragment manager, to the listener registered for their key. */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class ResultSender {
    public final FragmentManager manager;

    public ResultSender(FragmentManager manager) {
        this.manager = manager;
    }

    public void sendResult(String requestKey, Bundle result) {
        manager.setFragmentResult(requestKey, result);
    }
}
