/* Shared markers of the flow helpers: NO_VALUE stands for "nothing collected yet". */
package unnamed;

public final class FlowMarkers {
    public static final Object NO_VALUE = new Object();

    private FlowMarkers() {
    }
}
