/*
 * Views of the speed page (fragment_speed): the tunnel state and its detail, the connect button,
 * the chosen node and mode, the plan and usage lines, the invite code, the hint and the status and
 * detail texts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.at.arknetdefault.R;

public final class SpeedFragmentBinding {
    public final View root;
    public final TextView stateView;
    public final TextView stateDetailView;
    public final Button connectButton;
    public final TextView nodeView;
    public final TextView modeView;
    public final TextView planView;
    public final TextView usageView;
    public final TextView inviteCodeView;
    public final TextView hintView;
    public final TextView statusView;
    public final TextView detailView;

    private SpeedFragmentBinding(View root) {
        this.root = root;
        stateView = root.findViewById(R.id.tvVpnState);
        stateDetailView = root.findViewById(R.id.tvVpnDetail);
        connectButton = root.findViewById(R.id.btnConnect);
        nodeView = root.findViewById(R.id.tvNode);
        modeView = root.findViewById(R.id.tvMode);
        planView = root.findViewById(R.id.tvPlan);
        usageView = root.findViewById(R.id.tvUsage);
        inviteCodeView = root.findViewById(R.id.tvInviteCode);
        hintView = root.findViewById(R.id.tvHint);
        statusView = root.findViewById(R.id.tvStatus);
        detailView = root.findViewById(R.id.tvDetail);
    }

    public static SpeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SpeedFragmentBinding(inflater.inflate(R.layout.fragment_speed, parent, false));
    }

    public View getRoot() {
        return root;
    }
}
