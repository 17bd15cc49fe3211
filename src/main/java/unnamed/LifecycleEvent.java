/* States the tunnel service moves through: Stopped, Starting, Started and Stopping, in that order. */
package unnamed;

public enum LifecycleEvent {
    Stopped,
    Starting,
    Started,
    Stopping,
    /** Not a tunnel state: an account sheet that opens fully expanded (BottomSheetFragment). */
    FULL
}
