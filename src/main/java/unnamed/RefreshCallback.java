/*
 * Handed to whoever runs a refresh that the refresh row asked for; invoking it says the refresh has
 * ended. Kind 1: marks done (so a refresh that ends at once never starts the spinner) and, when it
 * belongs to the latest request, stops the spinner and enables the button again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshCallback implements Function0<Unit> {
    public final int position;
    public final BooleanFlag done;
    public final RefreshController item;
    public final int kind;

    public RefreshCallback(int position, BooleanFlag done, RefreshController item, int kind) {
        this.position = position;
        this.done = done;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        done.value = true;
        if (item.refreshing && position == item.clickCount) {
            item.refreshing = false;
            if (item.spinAnimator != null) {
                item.spinAnimator.cancel();
                item.spinAnimator = null;
            }
            item.binding.refreshButton.setRotation(0f);
            item.binding.refreshButton.setAlpha(1f);
            item.binding.refreshButton.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
