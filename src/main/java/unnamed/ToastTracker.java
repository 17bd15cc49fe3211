/*
 * Debug-time helper of AppUtils.showToast; its frames are skipped when showToast looks for the
 * caller to log. kind picks the job it does for other callers.
 */
package unnamed;

public final class ToastTracker {
    public final int kind;

    public ToastTracker(int kind) {
        this.kind = kind;
    }
}
