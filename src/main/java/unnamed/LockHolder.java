/*
 * A private monitor object: AppUtils keeps one in a static field for callers to synchronize on.
 */
package unnamed;

public final class LockHolder {
}
