/*
 * A started result receiver: the callback and the contract that turns a raw result into its value.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class RegisteredProvider {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public RegisteredProvider(ActivityResultCallback callback, ActivityResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
