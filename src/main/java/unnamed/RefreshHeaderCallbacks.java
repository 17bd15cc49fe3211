/*
 * Callbacks a SmartRefreshLayout header implements. They cover setup with the RefreshKernel and
 * heights, pull and release progress, state changes, finish, colour updates, and access to its
 * View and SpinnerStyle.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshHeaderCallbacks {

    SpinnerStyle getSpinnerStyle();

    void onReleasing(SmartRefreshLayout refreshLayout, int height, int maxDragHeight);

    View getView();

    int onFinish(SmartRefreshLayout refreshLayout, boolean success);

    void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPulling(SmartRefreshLayout refreshLayout, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);

}
