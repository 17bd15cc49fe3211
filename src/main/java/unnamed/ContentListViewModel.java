/* State of a content list screen: whether its toggle is on, as the last ToggleAction set it. */
package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ContentListViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> toggled = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public void onAction(Object action) {
        if (action instanceof ToggleAction) {
            toggled.setValue(((ToggleAction) action).enabled);
        }
    }
}
