/*
 * Views of the node selection screen, built in code: the smart row and the free and pro node lists
 * inside a state layout (loading, content, empty or error with a retry tap).
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.at.arknetdefault.R;

public final class NodeSelectBinding extends BaseBinding {
    public final StateLayout stateLayout;
    public final TextView smartRow;
    public final RecyclerView freeList;
    public final RecyclerView proList;

    public NodeSelectBinding(Context context) {
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.VERTICAL);
        smartRow = new TextView(context);
        smartRow.setText(R.string.speed_node_smart);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        smartRow.setPadding(pad, pad, pad, pad);
        lists.addView(smartRow);
        freeList = new RecyclerView(context);
        freeList.setLayoutManager(new LinearLayoutManager(context));
        lists.addView(freeList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        proList = new RecyclerView(context);
        proList.setLayoutManager(new LinearLayoutManager(context));
        lists.addView(proList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        stateLayout = new StateLayout(context, lists);
    }

    @Override
    public StateLayout getRoot() {
        return stateLayout;
    }
}
