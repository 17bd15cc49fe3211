/*
 * Transition state holding the latest NavigationEvent; two instances are equal exactly when their
 * events are equal, and the hash is derived from the event's hash, so equal states hash alike.
 */
package unnamed;

public final class InProgress extends TransitionState {
    public final NavigationEvent latestEvent;

    public InProgress(NavigationEvent latestEvent) {
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        InProgress other = (InProgress) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(
                latestEvent,
                other.latestEvent);
    }

    @Override
    public final int hashCode() {
        return latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        // The printed direction is always -1; it is not a stored field.
        return "InProgress(" +
                "latestEvent=" + latestEvent +
                ", direction=" + -1 +
                ')';
    }
}
