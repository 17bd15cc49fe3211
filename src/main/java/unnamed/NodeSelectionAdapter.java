/*
 * A selection tree shown as a list: a row per node from the root down, indented by its depth and
 * checked while its key is selected; tapping a row toggles a selectable node (SwitchingFunction 5).
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class NodeSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Set<String> selectedKeys = new LinkedHashSet<>();
    public SelectionTreeNode rootNode;
    public List<Object> visibleNodes;

    public NodeSelectionAdapter(SelectionTreeNode rootNode) {
        this.rootNode = rootNode;
        FreezableList builder = ki.h();
        if (rootNode != null) {
            collectNodes(builder, rootNode, 0);
        }
        visibleNodes = ki.c(builder);
    }

    /** Lists node and, below it, all of its children one level deeper. */
    public void collectNodes(FreezableList builder, SelectionTreeNode node, int depth) {
        node.depth = depth;
        builder.add(node);
        for (SelectionTreeNode child : node.children) {
            collectNodes(builder, child, depth + 1);
        }
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new CheckedTextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        SelectionTreeNode node = (SelectionTreeNode) visibleNodes.get(position);
        int pad = (int) (12 * row.getResources().getDisplayMetrics().density);
        row.setPadding(pad * (1 + node.depth), pad, pad, pad);
        row.setText(node.label);
        row.setChecked(selectedKeys.contains(node.key));
        SwitchingFunction toggle = new SwitchingFunction(5, this, node);
        row.setOnClickListener(toggle::invoke);
    }
}
