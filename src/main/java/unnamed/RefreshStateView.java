/*
 * The header and footer of the app's pull-to-refresh lists (SmartRefreshLayout): a line of text
 * that the list pulls into view while it refreshes or loads its next page, and that tells when the
 * list has nothing more to load.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.at.arknetdefault.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public final class RefreshStateView extends SimpleComponent implements RefreshHeader, RefreshFooter {
    private final TextView label;

    public RefreshStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        label = new TextView(context);
        label.setText(R.string.list_refresh_loading);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        label.setText(noMoreData ? R.string.list_refresh_no_more : R.string.list_refresh_loading);
        return true;
    }
}
