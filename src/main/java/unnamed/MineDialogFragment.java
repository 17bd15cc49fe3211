/*
 * The logout confirmation of the settings screen: cancel closes it (MineClickListener 0), logout
 * signs the account out and closes the settings screen behind it (MineClickListener 1).
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MineDialogFragment extends BaseBindingDialogFragment<MineDialogBinding> {

    @Override
    public MineDialogBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return new MineDialogBinding(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.cancelButton.setOnClickListener(new MineClickListener(this, 0));
        binding.logoutButton.setOnClickListener(new MineClickListener(this, 1));
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    /** The activity that shows this dialog, or null once it is detached. */
    public Activity hostActivity() {
        return getActivity();
    }
}
