/*
 * One tier's node list on the node selection screen: a row per node (its name), or a single
 * loading row while the tier is being fetched. A tap on a node's row hands the node to onPick.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknet.speed.entity.NodeDto;
import com.at.arknetdefault.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class NodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NodeDto> nodes = new ArrayList<>();
    public boolean loading;
    /** True when the last fetch of this tier failed. */
    public boolean failed;
    public Consumer<NodeDto> onPick;

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setNodes(List<NodeDto> list) {
        nodes.clear();
        nodes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return loading ? 1 : nodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (loading) {
            row.setText(R.string.state_loading);
        } else {
            NodeDto node = nodes.get(position);
            row.setText(node.getName());
            row.setOnClickListener(v -> onPick.accept(node));
        }
    }
}
