/*
 * Dialog fragment that builds its content from a view binding: the subclass inflates the binding,
 * which is kept while the view exists. On start the dialog takes the subclass's cancel flags.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingDialogFragment<VB extends ViewBinding> extends DialogFragment {
    public VB binding;

    public abstract VB inflateBinding(LayoutInflater inflater, ViewGroup container);

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(isCancelable());
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
