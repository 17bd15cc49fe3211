/* A screen's fragment manager, as its dialogs are shown in it and their results come back through it. */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentHost extends ResultSender {

    public FragmentHost(FragmentManager manager) {
        super(manager);
    }

    public void setResultListener(String requestKey, LifecycleOwner owner, FragmentResultListener listener) {
        manager.setFragmentResultListener(requestKey, owner, listener);
    }
}
